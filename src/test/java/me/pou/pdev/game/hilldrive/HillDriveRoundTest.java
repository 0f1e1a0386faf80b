package me.pou.pdev.game.hilldrive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import me.pou.pdev.App;
import me.pou.pdev.game.GameOverView;
import me.pou.pdev.minigame.GameData;
import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Holding gas drives the car; a coin it meets is credited once; the pet's body touching the ground ends the round. */
@RunWith(RobolectricTestRunner.class)
public class HillDriveRoundTest {
    @Test
    public void gasMovesTheCarAndACrashEndsTheRound() {
        App app = Robolectric.buildActivity(App.class).setup().get();
        GameData d = (GameData) app.gameState.games.getGame(21);
        HillDriveGameView v = (HillDriveGameView) d.getGameType().createGameView(app, app.gameState, d);
        v.setDimensions(480, 800);
        v.restartGame();
        assertNull(v.scene);
        float startX = v.chassis.getPosition().x;
        double clock = 0;
        for (int i = 0; i < 60; i++) {
            v.onTouchHeld(400, 600);
            v.update(clock += 1 / 60.0);
        }
        v.endTouch(400, 600);
        float driven = v.chassis.getPosition().x - startX;
        assertTrue("driven " + driven, driven > 2);
        assertNull(v.scene);

        // A coin of the road ahead brought onto the car is picked up and credited at once.
        int balance = app.gameState.coinStore.getCoinTotal();
        Body coin = v.chassis.getWorld().getBodyList();
        while (!(coin.getUserData() instanceof Wheel)) {
            coin = coin.getNext();
        }
        int worth = ((Wheel) coin.getUserData()).variant;
        coin.setTransform(v.chassis.getWorldCenter().sub(((CircleShape) coin.getFixtureList().getShape()).m_p), 0);
        v.update(clock += 1 / 60.0);
        v.update(clock += 1 / 60.0);
        assertEquals(balance + worth, app.gameState.coinStore.getCoinTotal());

        v.head.setTransform(new Vec2(v.head.getPosition().x, 0.2f), 0);
        for (int i = 0; i < 5 && v.scene == null; i++) {
            v.update(clock += 1 / 60.0);
        }
        assertTrue(v.scene instanceof GameOverView);
        assertTrue(d.hotStreak.getOffset() >= (int) driven - 1);
        // The results screen adds no coin of its own.
        assertEquals(balance + worth, app.gameState.coinStore.getCoinTotal());
    }
}
