package me.pou.pdev.game.colormatch;

import static org.junit.Assert.assertTrue;

import me.pou.pdev.game.GameRound;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Color Match: rows and columns are dragged round until one lines up three of a colour; then time runs out. */
@RunWith(RobolectricTestRunner.class)
public class ColorMatchRoundTest {
    @Test
    public void aDragThatMatchesScoresThenTimeRunsOut() {
        GameRound r = new GameRound(4);
        ColorMatchGameView v = (ColorMatchGameView) r.view;
        // The 480x504 board (80x72 cells) sits at the bottom of the 800 px screen.
        for (int move = 0; move < 13 * 5 && r.score() == 0; move++) {
            int line = move % 13, shift = move / 13 + 1;
            float x = line < 7 ? 40 : 40 + 80 * (line - 7), y = 296 + 36 + (line < 7 ? 72 * line : 0);
            float toX = line < 7 ? x + 80 * shift : x, toY = line < 7 ? y : y + 72 * shift;
            v.canHandleTouch(x, y);
            v.handleScroll(x, y, toX, toY, x - toX, y - toY);
            v.endTouch(toX, toY);
            r.step(30);
        }
        assertTrue("score " + r.score(), r.score() >= 3);
        r.step(10000);
        r.assertOver(r.score());
    }
}
