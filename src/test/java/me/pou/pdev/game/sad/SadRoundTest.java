package me.pou.pdev.game.sad;

import static org.junit.Assert.assertEquals;

import me.pou.pdev.game.BallView;
import me.pou.pdev.game.GameRound;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sad Tap: a tap on the sad face scores and clears the round; then time runs out. */
@RunWith(RobolectricTestRunner.class)
public class SadRoundTest {
    @Test
    public void tappingTheSadFaceScores() {
        GameRound r = new GameRound(5);
        SadGameView v = (SadGameView) r.view;
        for (int i = 1; i <= 3; i++) {
            r.step(1);
            BallView sad = null;
            for (BallView c : v.cells) {
                if (c.hit) sad = c;
            }
            // The 480 px board sits at the bottom of the 800 px screen.
            v.canHandleTouch(sad.getCenterX(), 320 + sad.getCenterY());
            assertEquals(i, r.score());
        }
        r.step(3000);
        // Each cleared round of the first stage pays a coin.
        r.assertOver(3, 3);
    }
}
