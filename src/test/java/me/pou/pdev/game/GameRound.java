package me.pou.pdev.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.os.Looper;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Random;
import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.achievements.Achievement;
import me.pou.pdev.achievements.AchievementPopup;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.minigame.GameData;
import me.pou.pdev.minigame.PlayGamesDialog;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

/** Round tests' harness: a game opened from App as its card opens it, started with Play, run frame by frame. */
public class GameRound {
    public final ActivityController<App> controller = Robolectric.buildActivity(App.class).setup();
    public final App app = controller.get();
    public final GameData data;
    public final GameView view;
    public final int coinsBefore;
    double clock;

    public GameRound(int id) {
        data = (GameData) app.gameState.games.getGame(id);
        view = open(app, data);
        play();
        coinsBefore = balance();
    }

    /** Opens the game as its card does, on its pre-game screen. */
    public static GameView open(App app, GameData data) {
        app.sendGameMessage(data, app.gameState);
        GameView view = (GameView) shown(app);
        assertTrue(view.scene instanceof GameOverView);
        return view;
    }

    /**
     * The host's part once App has switched views: the surface, turned as the game asked, is sized and laid out
     * (surfaceChanged without its render thread).
     */
    public static AppView shown(App app) {
        shadowOf(Looper.getMainLooper()).idle();
        AppView view = app.currentView;
        boolean landscape = app.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        view.setDimensions(landscape ? 800 : 480, landscape ? 480 : 800);
        ReflectionHelpers.callInstanceMethod(view, "layout");
        return view;
    }

    /** Next until the game room, then its Games button. */
    public static PlayGamesDialog games(App app) {
        AppView room = shown(app);
        for (int i = 0; i < 5 && app.gameState.getRoom() != 4; i++) room.handleTap(354, 117);
        Sprite games = get(room, "joystickSprite");
        room.handleTap(games.getCenterX(), games.getCenterY());
        return (PlayGamesDialog) room.scene;
    }

    /** Play on the pre-game or results screen (the results screen takes taps after its first second). */
    public void play() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        GameOverView start = (GameOverView) view.scene;
        view.handleTap(start.playAgainButton.getCenterX(), start.playAgainButton.getCenterY());
        assertNull(view.scene);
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

    /**
     * The results screen is up (after Back closes each achievement the score unlocked over it), the score is the
     * record, and the round's coins, with the achievements' rewards, reached the balance once.
     */
    public void assertOver(int score, int coins) {
        int rewards = 0;
        for (; view.scene instanceof AchievementPopup; view.pauseScene()) {
            rewards += GameRound.<Achievement>get(view.scene, "achievement").progress.getOffset();
        }
        assertTrue(view.scene instanceof GameOverView);
        assertEquals(score, score());
        assertEquals(score, data.hotStreak.getOffset());
        assertEquals(coins, view.coinCounter.getOffset());
        assertEquals(coinsBefore + coins + rewards, balance());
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

    /** A Water Hop river (the seed a round draws) whose second pad carries a coin. */
    public static long coinRiver() {
        long seed = 0;
        while (new Random(seed + 1).nextFloat() >= 0.25f) seed++;
        return seed;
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
