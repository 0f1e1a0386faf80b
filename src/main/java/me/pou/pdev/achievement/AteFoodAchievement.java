/*
 * Tracks a Food Drop goal from the GameData of game 1. Progress is that game's hotStreak offset
 * divided by the target offset, and the achievement is reached once the streak meets or passes the
 * target.
 */
package me.pou.pdev.achievement;

import me.pou.pdev.AppView;
import me.pou.pdev.achievements.Achievement;
import me.pou.pdev.graphics.Counter;
import me.pou.pdev.minigame.GameData;
import me.pou.pdev.scene.GameState;

public class AteFoodAchievement extends Achievement {
    private Counter target;

    public AteFoodAchievement(int id, int target, int categoryId) {
        super(id, 510, categoryId);
        this.target = new Counter(target);
    }

    @Override
    public float getProgress(GameState gs) {
        GameData game = (GameData) gs.games.getGame(1);
        // Float division gives a fraction that is not clamped, so a streak of 30 against a target
        // of 20 returns 1.5.
        return (float) game.hotStreak.getOffset() / target.getOffset();
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getName() {
        return "Ate " + target.getOffset() + " food in Food Drop game";
    }

    @Override
    public void onAward(GameState gs, AppView view) { }

    @Override
    public boolean isReached(GameState gs) {
        GameData game = (GameData) gs.games.getGame(1);
        return game.hotStreak.getOffset() >= target.getOffset();
    }
}
