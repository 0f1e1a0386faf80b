/*
 * Defines a Color Match achievement judged on the hotStreak offset of the GameData at getGame(4)
 * against the target; for id 535 it also supplies an unlock message and unlocks a body color when
 * awarded.
 */
package me.pou.pdev.achievement;

import me.pou.pdev.AppView;
import me.pou.pdev.achievements.Achievement;
import me.pou.pdev.minigame.GameData;
import me.pou.pdev.graphics.Counter;
import me.pou.pdev.scene.GameState;

public class ColorMatchGoal extends Achievement {

    private Counter target;

    public ColorMatchGoal(int achievementId, int target, int points) {
        // The fixed 530 matches a tile number in ChallengeGroup group 5000.
        super(achievementId, 530, points);

        this.target = new Counter(target);
    }

    @Override
    public float getProgress(GameState gameState) {
        return (
            (float) ((GameData)gameState.games.getGame(4)).hotStreak.getOffset() /
            target.getOffset()
        );
    }

    @Override
    public String getDescription() {
        String description = null;

        // Ids other than 535 get a null description.
        switch (achievementId) {
            case 535:
                description = "You just unlocked the White Body Color!";
            break;

        }

        return(description);
    }

    @Override
    public String getName() {
        return(
            "Matched " + target.getOffset() + " Pous in Color Match game"
        );
    }

    @Override
    public void onAward(GameState gameState, AppView view) {
        // This case pairs with the 535 message in getDescription, so both must change together;
        // the unlock goes through bodyColors.findNode(8) with the game state and view.
        switch (achievementId) {
            case 535:
                gameState.bodyColors.findNode(8).unlock(
                    gameState,
                    view
                );
            break;

        }
    }

    @Override
    public boolean isReached(GameState gameState) {
        return (
            ((GameData)gameState.games.getGame(4)).hotStreak.getOffset() >=
            target.getOffset()
        );
    }

}
