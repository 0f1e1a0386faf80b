package me.pou.pdev.game.popper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import me.pou.pdev.game.BallView;
import me.pou.pdev.game.GameRound;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pet Popper: a shot that joins two balls of its colour pops them, 3 points a ball; shots up the middle fill the board. */
@RunWith(RobolectricTestRunner.class)
public class PopperRoundTest {
    PopperGameView v;

    int same(int row, int col) {
        BallView b = v.cells[row * 8 + col];
        return b.occupied && b.frameIndex == v.shooter.frameIndex ? 1 : 0;
    }

    /** Aims from the shooter towards (x, y) on the screen and lets go; the board's top is at y 260. */
    void shoot(GameRound r, float x, float y) {
        v.canHandleTouch(240, 500);
        v.onTouchHeld(x, y);
        v.endTouch(x, y);
        r.step(90);
    }

    @Test
    public void shotsPopGroupsUntilTheBoardIsFull() {
        GameRound r = new GameRound(7);
        v = (PopperGameView) r.view;
        for (int shot = 0; shot < 50 && r.score() == 0; shot++) {
            // At the lowest ball of the column with most of the shooter's colour at its end.
            BallView target = v.cells[4 * 8 + 3];
            for (int c = 0, best = -1; c <= 7; c++) {
                int row = 8;
                while (row > 0 && !v.cells[row * 8 + c].occupied) row--;
                int points = same(row, c) * (1 + (row > 0 ? same(row - 1, c) : 0));
                if (points > best) {
                    best = points;
                    target = v.cells[row * 8 + c];
                }
            }
            shoot(r, target.getCenterX(), 260 + target.getCenterY());
        }
        assertTrue("first pop " + r.score(), r.score() >= 9);
        for (int shot = 0; shot < 300 && v.scene == null; shot++) {
            shoot(r, 240, 300);
        }
        assertEquals(0, r.score() % 3);
        r.assertOver(r.score());
    }
}
