/*
 * Tracks a Free Fall goal from the GameData of game 3, comparing its hotStreak offset with the
 * target offset for both the progress fraction and the reached check.
 */
package me.pou.pdev.achievement;

import me.pou.pdev.AppView;
import me.pou.pdev.achievements.Achievement;
import me.pou.pdev.graphics.Counter;
import me.pou.pdev.minigame.GameData;
import me.pou.pdev.scene.GameState;

public class AvoidCloudsAchievement extends Achievement {
    private Counter target;

    public AvoidCloudsAchievement(int id, int target, int categoryId) {
        super(id, 540, categoryId);
        this.target = new Counter(target);
    }

    @Override
    public float getProgress(GameState gs) {
        GameData slide = (GameData) gs.games.getGame(3);
        return (float) slide.hotStreak.getOffset() / target.getOffset();
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getName() {
        // Ids below 545 end the name with " game", so id 544 gives "... in Free Fall game" while
        // id 545 stops at "Free Fall".
        return "Avoided " + target.getOffset() + " clouds in Free Fall" + (this.achievementId < 545 ? " game" : "");
    }

    @Override
    public void onAward(GameState gs, AppView view) { }

    @Override
    public boolean isReached(GameState gs) {
        GameData slide = (GameData) gs.games.getGame(3);
        return slide.hotStreak.getOffset() >= target.getOffset();
    }
}
