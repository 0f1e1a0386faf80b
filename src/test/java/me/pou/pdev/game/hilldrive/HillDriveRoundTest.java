package me.pou.pdev.game.hilldrive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import me.pou.pdev.game.GameRound;
import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Holding gas drives the car; a coin it meets is credited once; the pet's body touching the ground ends the round. */
@RunWith(RobolectricTestRunner.class)
public class HillDriveRoundTest {
    @Test
    public void gasMovesTheCarAndACrashEndsTheRound() {
        GameRound r = new GameRound(21);
        HillDriveGameView v = (HillDriveGameView) r.view;
        float startX = v.chassis.getPosition().x;
        for (int i = 0; i < 60; i++) {
            v.onTouchHeld(700, 300);
            r.step(1);
        }
        v.endTouch(700, 300);
        float driven = v.chassis.getPosition().x - startX;
        assertTrue("driven " + driven, driven > 2);
        assertNull(v.scene);

        // A coin of the road ahead brought onto the car is picked up and credited at once.
        int balance = r.balance();
        Body coin = v.chassis.getWorld().getBodyList();
        while (!(coin.getUserData() instanceof Wheel)) {
            coin = coin.getNext();
        }
        int worth = ((Wheel) coin.getUserData()).variant;
        coin.setTransform(v.chassis.getWorldCenter().sub(((CircleShape) coin.getFixtureList().getShape()).m_p), 0);
        r.step(2);
        assertEquals(balance + worth, r.balance());

        v.head.setTransform(new Vec2(v.head.getPosition().x, 0.2f), 0);
        r.step(5);
        // The record is the distance; the results screen adds no coin of its own.
        assertTrue(r.score() >= (int) driven - 1);
        r.assertOver(r.score());
    }
}
