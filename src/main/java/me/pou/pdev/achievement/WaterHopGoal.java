/*
 * Defines a Water Hop distance achievement: the hotStreak offset of the GameData at getGame(19) is
 * divided by the target for progress and compared with >= for completion.
 */
package me.pou.pdev.achievement;

import me.pou.pdev.AppView;
import me.pou.pdev.achievements.Achievement;
import me.pou.pdev.minigame.GameData;
import me.pou.pdev.graphics.Counter;
import me.pou.pdev.scene.GameState;

public class WaterHopGoal extends Achievement {

    private Counter target;

    public WaterHopGoal(int achievementId, int target, int points) {
        // The fixed 670 matches a tile number in ChallengeGroup group 5000.
        super(achievementId, 670, points);

        this.target = new Counter(target);
    }

    @Override
    public float getProgress(GameState gameState) {
        // Example: 25 against a target offset of 50 gives 0.5.
        return (
            (float) ((GameData)gameState.games.getGame(19)).hotStreak.getOffset() /
            target.getOffset()
        );
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getName() {
        return(
            "Reached " + target.getOffset() + " m. in Water Hop"
        );
    }

    @Override
    public void onAward(GameState gameState, AppView view) {
    }

    @Override
    public boolean isReached(GameState gameState) {
        return (
            ((GameData)gameState.games.getGame(19)).hotStreak.getOffset() >=
            target.getOffset()
        );
    }

}
