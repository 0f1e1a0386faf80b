/*
 * Tracks how many full heals the player has made by reading gs.stats.feeding rather than any
 * minigame, and compares its offset with the target offset.
 */
package me.pou.pdev.achievement;

import me.pou.pdev.AppView;
import me.pou.pdev.achievements.Achievement;
import me.pou.pdev.graphics.Counter;
import me.pou.pdev.scene.GameState;

public class FullHealAchievement extends Achievement {
    private Counter target;

    public FullHealAchievement(int id, int target, int categoryId) {
        super(id, 300, categoryId);
        this.target = new Counter(target);
    }

    @Override
    public float getProgress(GameState gs) {
        return (float) gs.stats.feeding.getOffset() / target.getOffset();
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getName() {
        // Only id 301 gets the wording "for 1st time"; every other id names the target offset,
        // such as "Fully healed 10 times" for an offset of 10.
        return "Fully healed " + ((achievementId == 301) ? "for 1st time" : target.getOffset() + " times");
    }

    @Override
    public void onAward(GameState gs, AppView view) { }

    @Override
    public boolean isReached(GameState gs) {
        return gs.stats.feeding.getOffset() >= target.getOffset();
    }
}
