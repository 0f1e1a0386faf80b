/*
 * Defines a Color Tap achievement judged on the hotStreak offset of the GameData at getGame(12)
 * versus the target. Ids 601 through 605 each carry an unlock message and, in onAward, clear the
 * locked flag of hats looked up by id.
 */
package me.pou.pdev.achievement;

import me.pou.pdev.AppView;
import me.pou.pdev.achievements.Achievement;
import me.pou.pdev.minigame.GameData;
import me.pou.pdev.graphics.Counter;
import me.pou.pdev.scene.GameState;

public class ColorTapGoal extends Achievement {

    private Counter target;

    public ColorTapGoal(int achievementId, int target, int points) {
        // The fixed 600 matches a tile number in ChallengeGroup group 5000.
        super(achievementId, 600, points);

        this.target = new Counter(target);
    }

    @Override
    public float getProgress(GameState gameState) {
        // Example: a streak offset of 20 against a target offset of 80 gives 0.25.
        return (
            (float) ((GameData)gameState.games.getGame(12)).hotStreak.getOffset() /
            target.getOffset()
        );
    }

    @Override
    public String getDescription() {
        String description = null;

        // Each message here must match the hat unlocks for the same id in onAward; any other id
        // yields null.
        switch (achievementId) {
            case 601:
                description = "You just unlocked the Green Mafia Hat!";
            break;
            case 602:
                description = "You just unlocked the Blue Mafia Hat!";
            break;
            case 603:
                description = "You just unlocked the Orange Mafia Hat!";
            break;
            case 604:
                description = "You just unlocked the Rose Mafia Hat!";
            break;
            case 605:
                description = "You just unlocked the Purple Mafia Hats!";
            break;

        }

        return(description);
    }

    @Override
    public String getName() {
        return(
            "Tapped " + target.getOffset() + " Pous in Color Tap game"
        );
    }

    @Override
    public void onAward(GameState gameState, AppView view) {
        // Hats are unlocked by setting locked to false directly, unlike the body color goals,
        // which call unlock with the game state and view.
        switch (achievementId) {
            case 601:
                gameState.hats.findById(113).locked = false;
            break;
            case 602:
                gameState.hats.findById(112).locked = false;
            break;
            case 603:
                gameState.hats.findById(114).locked = false;
            break;
            case 604:
                gameState.hats.findById(115).locked = false;
            break;
            // Id 605 clears two hats, 105 and 106, matching its plural message.
            case 605:
                gameState.hats.findById(105).locked = false;
                gameState.hats.findById(106).locked = false;
            break;

        }
    }

    @Override
    public boolean isReached(GameState gameState) {
        return (
            ((GameData)gameState.games.getGame(12)).hotStreak.getOffset() >=
            target.getOffset()
        );
    }

}
