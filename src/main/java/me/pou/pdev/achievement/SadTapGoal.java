/*
 * Defines a Sad Tap achievement judged on the hotStreak offset of the GameData at getGame(5)
 * against the target; id 555 also announces and performs a body color unlock.
 */
package me.pou.pdev.achievement;

import me.pou.pdev.AppView;
import me.pou.pdev.achievements.Achievement;
import me.pou.pdev.minigame.GameData;
import me.pou.pdev.graphics.Counter;
import me.pou.pdev.scene.GameState;

public class SadTapGoal extends Achievement {

    private Counter target;

    public SadTapGoal(int achievementId, int target, int points) {
        // The fixed 550 matches a tile number in ChallengeGroup group 5000.
        super(achievementId, 550, points);

        this.target = new Counter(target);
    }

    @Override
    public float getProgress(GameState gameState) {
        return (
            (float) ((GameData)gameState.games.getGame(5)).hotStreak.getOffset() /
            target.getOffset()
        );
    }

    @Override
    public String getDescription() {
        String description = null;

        // Only id 555 gets a message, and its text must stay consistent with the unlock in
        // onAward.
        switch (achievementId) {
            case 555:
                description = "You just unlocked the Black Body Color!";
            break;

        }

        return(description);
    }

    @Override
    public String getName() {
        return(
            "Tapped " + target.getOffset() + " sad Pous in Sad Tap"
        );
    }

    @Override
    public void onAward(GameState gameState, AppView view) {
        switch (achievementId) {
            case 555:
                // Unlocks through bodyColors.findNode(15), passing the game state and view, the
                // same route ColorMatchGoal takes with node 8.
                gameState.bodyColors.findNode(15).unlock(
                    gameState,
                    view
                );
            break;

        }
    }

    @Override
    public boolean isReached(GameState gameState) {
        return (
            ((GameData)gameState.games.getGame(5)).hotStreak.getOffset() >=
            target.getOffset()
        );
    }

}
