package me.pou.pdev.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.os.Looper;
import java.lang.reflect.Field;
import me.pou.pdev.App;
import me.pou.pdev.minigame.GameData;
import org.robolectric.Robolectric;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** Round tests' harness: a game opened from App as its card opens it, started with Play, run frame by frame. */
public class GameRound {
    public final App app;
    public final GameData data;
    public final GameView view;
    public final int coinsBefore;
    double clock;

    public GameRound(int id) {
        app = Robolectric.buildActivity(App.class).setup().get();
        data = (GameData) app.gameState.games.getGame(id);
        view = open(app, data);
        GameOverView start = (GameOverView) view.scene;
        view.handleTap(start.playAgainButton.getCenterX(), start.playAgainButton.getCenterY());
        assertNull(view.scene);
        coinsBefore = balance();
    }

    /** Opens the game as its card does, on its pre-game screen. */
    public static GameView open(App app, GameData data) {
        app.sendGameMessage(data, app.gameState);
        shadowOf(Looper.getMainLooper()).idle();
        GameView view = (GameView) app.currentView;
        view.layout();
        assertTrue(view.scene instanceof GameOverView);
        return view;
    }

    /** Runs up to n frames while the round lasts. */
    public void step(int n) {
        for (int i = 0; i < n && view.scene == null; i++) {
            view.update(clock += 1 / 60.0);
        }
    }

    public int score() {
        return view.scoreCounter.getOffset();
    }

    public int balance() {
        return app.gameState.coinStore.getCoinTotal();
    }

    /** The results screen is up, the score is the record, and the round's coins reached the balance once. */
    public void assertOver(int score, int coins) {
        assertTrue(view.scene instanceof GameOverView);
        assertEquals(score, score());
        assertEquals(score, data.hotStreak.getOffset());
        assertEquals(coins, view.coinCounter.getOffset());
        assertEquals(coinsBefore + coins, balance());
    }

    /** The round is over and the coins it shows reached the balance once. */
    public void assertOver(int score) {
        assertOver(score, view.coinCounter.getOffset());
    }

    /** Tilts the device sideways by x (m/s^2 on the accelerometer's x axis), as App passes it on. */
    public void tilt(float x) {
        Sensor s = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        app.onSensorChanged(SensorEventBuilder.newBuilder(s, new float[] {x, 0, 9.8f}).build());
    }

    /** A field the game keeps private, as a player reads it off the screen. */
    @SuppressWarnings("unchecked")
    public static <T> T get(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
