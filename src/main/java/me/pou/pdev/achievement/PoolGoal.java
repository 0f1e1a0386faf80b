/*
 * Defines a Pool achievement that reads the hotStreak offset of the GameData at getGame(18),
 * reporting it as a fraction of the target and treating it as reached at or above the target.
 */
package me.pou.pdev.achievement;

import me.pou.pdev.AppView;
import me.pou.pdev.achievements.Achievement;
import me.pou.pdev.minigame.GameData;
import me.pou.pdev.graphics.Counter;
import me.pou.pdev.scene.GameState;

public class PoolGoal extends Achievement {

    private Counter target;

    public PoolGoal(int achievementId, int target, int points) {
        // The fixed 660 matches a tile number in ChallengeGroup group 5000.
        super(achievementId, 660, points);

        this.target = new Counter(target);
    }

    @Override
    public float getProgress(GameState gameState) {
        return (
            (float) ((GameData)gameState.games.getGame(18)).hotStreak.getOffset() /
            target.getOffset()
        );
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getName() {
        return("Scored " + target.getOffset() + " consec. times in Pool");
    }

    @Override
    public void onAward(GameState gameState, AppView view) {
    }

    @Override
    public boolean isReached(GameState gameState) {
        // Keep getGame(18) in step with getProgress, which reads the same game.
        return (
            ((GameData)gameState.games.getGame(18)).hotStreak.getOffset() >=
            target.getOffset()
        );
    }

}
