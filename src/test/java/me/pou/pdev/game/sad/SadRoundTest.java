package me.pou.pdev.game.sad;

import static org.junit.Assert.assertEquals;

import me.pou.pdev.game.BallView;
import me.pou.pdev.game.GameRound;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sad Tap: a tap on the sad face scores and clears the round; a tap on a happy face costs half the time bar. */
@RunWith(RobolectricTestRunner.class)
public class SadRoundTest {
    // The 480 px board sits at the bottom of the 800 px screen.
    static void tap(SadGameView v, BallView c) {
        v.canHandleTouch(c.getCenterX(), 320 + c.getCenterY());
    }

    @Test
    public void tappingTheSadFaceScores() {
        GameRound r = new GameRound(5);
        SadGameView v = (SadGameView) r.view;
        for (int i = 1; i <= 3; i++) {
            r.step(1);
            for (BallView c : v.cells) {
                if (c.hit) tap(v, c);
            }
            assertEquals(i, r.score());
        }
        r.step(1);
        // Two happy faces of the live centre 2x2 fill the bar: the round ends at once instead of after about 20 s.
        for (int k = 0; k < 2; k++) {
            for (BallView c : v.cells) {
                if (!c.hit && c.posX >= 2 && c.posX <= 3 && c.posY >= 2 && c.posY <= 3) {
                    tap(v, c);
                    break;
                }
            }
        }
        assertEquals(3, r.score());
        r.step(60);
        // Each cleared round of the first stage pays a coin.
        r.assertOver(3, 3);
    }
}
