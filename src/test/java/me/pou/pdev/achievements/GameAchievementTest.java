/*
 * Plays one Sad Tap round through GameRound, touching the lit cells each frame until the score
 * reaches 25. The round is then left to end. The test checks the achievement popup, which tier
 * unlocked, the stored record, and that the record and play count survive a restart.
 */
package me.pou.pdev.achievements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import me.pou.pdev.App;
import me.pou.pdev.AppStartTest;
import me.pou.pdev.game.BallView;
import me.pou.pdev.game.GameRound;
import me.pou.pdev.game.sad.SadGameView;
import me.pou.pdev.minigame.GameData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A Sad Tap round scoring 25 unlocks 551 (category 550 = its sort order) on its results screen, not the next tier;
 * its record and the round played survive a restart.
 */
@RunWith(RobolectricTestRunner.class)
public class GameAchievementTest {
    @Test
    public void roundResultUnlocksTheGamesCategory() throws Exception {
        GameRound r = new GameRound(5);
        SadGameView v = (SadGameView) r.view;
        BallView[] cells = GameRound.get(v, "cells");
        // Capped at 3000 frames, so a round that never reaches 25 still stops.
        for (int i = 0; i < 3000 && r.score() < 25; i++) {
            r.step(1);
            for (BallView c : cells) {
                // Only cells whose hit flag is set are touched, at their centre shifted 320 down.
                if (c.hit) v.canHandleTouch(c.getCenterX(), 320 + c.getCenterY());
            }
        }
        int score = r.score();
        // Stops early once a scene appears, so this only runs the round to its end.
        r.step(3000);
        assertTrue(v.scene instanceof AchievementPopup);
        assertEquals(score, r.data.hotStreak.getOffset());
        assertTrue(r.app.gameState.achievements.findById(551).unlocked);
        assertFalse(r.app.gameState.achievements.findById(552).unlocked);

        App again = AppStartTest.restart(r.controller);
        GameData saved = (GameData) again.gameState.games.getGame(5);
        assertEquals(score, saved.hotStreak.getOffset());
        // A points offset of 1 means exactly one round was counted as played.
        assertEquals(1, saved.points.getOffset());
    }
}
