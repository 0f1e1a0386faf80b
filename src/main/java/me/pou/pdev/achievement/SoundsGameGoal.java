/*
 * Defines a Pou Sounds achievement judged on the hotStreak offset of the GameData at getGame(6)
 * against the target; id 565 also announces and unlocks two outfit nodes when awarded.
 */
package me.pou.pdev.achievement;

import android.util.SparseArray;

import me.pou.pdev.AppView;
import me.pou.pdev.achievements.Achievement;
import me.pou.pdev.minigame.GameData;
import me.pou.pdev.graphics.Counter;
import me.pou.pdev.scene.GameState;

public class SoundsGameGoal extends Achievement {

    private Counter target;

    public SoundsGameGoal(int achievementId, int target, int points) {
        // The fixed 560 matches a tile number in ChallengeGroup group 5000.
        super(achievementId, 560, points);

        this.target = new Counter(target);
    }

    @Override
    public float getProgress(GameState gameState) {
        return (
            (float) ((GameData)gameState.games.getGame(6)).hotStreak.getOffset() /
            target.getOffset()
        );
    }

    @Override
    public String getDescription() {
        String description = null;

        switch (achievementId) {
            case 565:
                description = "You just unlocked the Bee Animal Outfits!";
            break;

        }

        return(description);
    }

    @Override
    public String getName() {
        return(
            "Won round " + target.getOffset() + " in Pou Sounds game"
        );
    }

    @Override
    public void onAward(GameState gameState, AppView view) {
        switch (achievementId) {
            case 565:
                // Two fresh raw SparseArrays are created for each award and passed to both
                // getNodeWithCache lookups, so the second call receives the same objects as the
                // first.
                SparseArray discounts = new SparseArray();
                SparseArray group = new SparseArray();
                // Outfits 511 and 512 are each fetched and unlocked with the game state and view,
                // matching the plural message in getDescription.
                gameState.outfits.getNodeWithCache(511, discounts, group).unlock(gameState, view);
                gameState.outfits.getNodeWithCache(512, discounts, group).unlock(gameState, view);
            break;

        }
    }

    @Override
    public boolean isReached(GameState gameState) {
        return (
            ((GameData)gameState.games.getGame(6)).hotStreak.getOffset() >=
            target.getOffset()
        );
    }

}
