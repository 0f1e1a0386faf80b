/*
 * Tracks distance goals in the GameData of game 21 by comparing its hotStreak offset with the
 * target offset. Ids 691 and 692 also carry a reward: each returns a description and, when
 * awarded, unlocks item 2 or item 3 of that game's Hill Drive bonus. Their getDescription and
 * onAward branches must stay in step.
 */
package me.pou.pdev.achievement;

import me.pou.pdev.AppView;
import me.pou.pdev.achievements.Achievement;
import me.pou.pdev.graphics.Counter;
import me.pou.pdev.minigame.GameData;
import me.pou.pdev.scene.GameState;

public class HillDriveAchievement extends Achievement {
    private Counter target;

    public HillDriveAchievement(int id, int target, int categoryId) {
        super(id, 690, categoryId);
        this.target = new Counter(target);
    }

    @Override
    public float getProgress(GameState gs) {
        GameData game = (GameData) gs.games.getGame(21);
        return (float) game.hotStreak.getOffset() / target.getOffset();
    }

    @Override
    public String getDescription() {
        if (achievementId == 691) {
            return "You unlocked the Snow Terrain!";
        } else if (achievementId == 692) {
            return "You unlocked the Mud Terrain!";
        }
        return null;
    }

    @Override
    public String getName() {
        return "Reached " + target.getOffset() + " m. in Hill Drive";
    }

    @Override
    public void onAward(GameState gs, AppView view) {
        // Every other id leaves onAward with no effect and getDescription returning null.
        if (achievementId == 691) {
            ((GameData) gs.games.getGame(21)).getHillDriveBonus().getItem(2).unlock(gs, view);
        } else if (achievementId == 692) {
            ((GameData) gs.games.getGame(21)).getHillDriveBonus().getItem(3).unlock(gs, view);
        }
    }

    @Override
    public boolean isReached(GameState gs) {
        GameData game = (GameData) gs.games.getGame(21);
        return game.hotStreak.getOffset() >= target.getOffset();
    }
}
