/*
 * Defines a Sky Jump distance achievement judged on the hotStreak offset of the GameData at
 * getGame(2) against the target, with a title that varies for id 521.
 */
package me.pou.pdev.achievement;

import me.pou.pdev.AppView;
import me.pou.pdev.achievements.Achievement;
import me.pou.pdev.minigame.GameData;
import me.pou.pdev.graphics.Counter;
import me.pou.pdev.scene.GameState;

public class SkyJumpGoal extends Achievement {

    private Counter target;

    public SkyJumpGoal(int achievementId, int target, int points) {
        // The fixed 520 matches a tile number in ChallengeGroup group 5000.
        super(achievementId, 520, points);

        this.target = new Counter(target);
    }

    @Override
    public float getProgress(GameState gameState) {
        return (
            (float) ((GameData)gameState.games.getGame(2)).hotStreak.getOffset() /
            target.getOffset()
        );
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getName() {
        // Only id 521 gets the trailing game suffix, e.g. Reached 100 meters in Sky Jump game for
        // a target offset of 100.
        return(
            "Reached " + target.getOffset() + " meters in Sky Jump" +
            (achievementId == 521 ? " game" : "")
        );
    }

    @Override
    public void onAward(GameState gameState, AppView view) {
    }

    @Override
    public boolean isReached(GameState gameState) {
        return (
            ((GameData)gameState.games.getGame(2)).hotStreak.getOffset() >=
            target.getOffset()
        );
    }

}
