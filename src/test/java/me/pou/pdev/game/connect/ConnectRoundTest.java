package me.pou.pdev.game.connect;

import static org.junit.Assert.assertEquals;

import me.pou.pdev.game.GameRound;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Connect: paths drawn between every pair of ends that fill the board win it; then time runs out. */
@RunWith(RobolectricTestRunner.class)
public class ConnectRoundTest {
    @Test
    public void fillingTheBoardScoresThenTimeRunsOut() {
        GameRound r = new GameRound(14);
        ConnectGameView v = (ConnectGameView) r.view;
        r.step(1);
        // The dealt board is replaced by a known one: each row's ends in the row's own colour.
        for (ConnectCell c : v.cells) {
            c.endpoint = c.posY == 0 || c.posY == 4;
            c.frameIndex = -1;
            if (c.endpoint) c.setFrame(c.posX);
        }
        // Each row is dragged from its left end to its right; the 480 px board sits at the bottom.
        for (int row = 0; row < 5; row++) {
            for (int col = 0; col < 5; col++) {
                ConnectCell c = v.cells[row * 5 + col];
                v.onTouchHeld(c.getCenterX(), 320 + c.getCenterY());
            }
            v.endTouch(0, 0);
        }
        assertEquals(1, r.score());
        r.step(20000);
        r.assertOver(1, 2);
    }
}
