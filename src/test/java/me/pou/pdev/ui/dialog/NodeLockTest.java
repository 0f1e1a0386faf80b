package me.pou.pdev.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import me.pou.pdev.g.balls.Ball;
import me.pou.pdev.g.balls.BallEntity;
import me.pou.pdev.g.balls.Stage;
import me.pou.pdev.scene.GameState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A node is locked by its kind's level, not its coin price, until it is unlocked. */
@RunWith(RobolectricTestRunner.class)
public class NodeLockTest {
    @Test
    public void lockFollowsLevelNotPrice() {
        GameState state = new GameState(false);
        Node ball = new BallEntity(new Ball(new Stage(100), 101, "l1"), null);
        assertEquals(5, ball.getUnlockLevel());
        assertEquals(99, ball.getPrice());
        assertTrue(ball.isLocked(state));
        ball.free = true;
        assertFalse(ball.isLocked(state));
    }
}
