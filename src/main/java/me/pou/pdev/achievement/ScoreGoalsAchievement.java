/*
 * Tracks a streak of consecutive goals from the GameData of game 15. Progress is its hotStreak
 * offset over the target offset, and reaching the target marks the achievement.
 */
package me.pou.pdev.achievement;

import me.pou.pdev.AppView;
import me.pou.pdev.achievements.Achievement;
import me.pou.pdev.graphics.Counter;
import me.pou.pdev.minigame.GameData;
import me.pou.pdev.scene.GameState;

public class ScoreGoalsAchievement extends Achievement {
    private Counter target;

    public ScoreGoalsAchievement(int id, int target, int categoryId) {
        super(id, 630, categoryId);
        this.target = new Counter(target);
    }

    @Override
    public float getProgress(GameState gs) {
        // The cast throws ClassCastException if game 15 is not a GameData.
        GameData game = (GameData) gs.games.getGame(15);
        // The fraction is not clamped, so a streak of 12 against a target of 10 reports 1.2.
        return (float) game.hotStreak.getOffset() / target.getOffset();
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getName() {
        return "Scored " + target.getOffset() + " consecutive Goals";
    }

    @Override
    public void onAward(GameState gs, AppView view) { }

    @Override
    public boolean isReached(GameState gs) {
        GameData game = (GameData) gs.games.getGame(15);
        return game.hotStreak.getOffset() >= target.getOffset();
    }
}
