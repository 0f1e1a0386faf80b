package me.pou.pdev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import java.io.File;
import me.pou.pdev.room.RoomView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** App on a fresh install shows the room of a new pet, draws a frame, and gets its state back after a restart. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    @Test
    public void freshInstallShowsNewPetAndRestartKeepsState() throws Exception {
        ActivityController<App> controller = Robolectric.buildActivity(App.class).setup();
        App app = controller.get();
        assertTrue(app.currentView instanceof RoomView);
        assertEquals(1, app.gameState.getRoom());
        assertEquals(200, app.gameState.coinStore.getCoinTotal());
        assertEquals(1, app.gameState.getLevel());
        assertTrue(Start.frame(app.currentView, new File("target/start-test.png")).length() > 0);

        app.gameState.coinStore.goldCoins.add(35);
        App again = restart(controller);
        assertEquals(235, again.gameState.coinStore.getCoinTotal());
        assertTrue(again.currentView instanceof RoomView);
    }

    /** Pauses the app, waits for the save it writes, and starts the app again, as a user's restart does. */
    public static App restart(ActivityController<App> controller) throws Exception {
        controller.pause();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(controller.get());
        for (int i = 0; i < 100 && prefs.getString("state", "").isEmpty(); i++) Thread.sleep(50);
        Thread.sleep(200);
        controller.stop().destroy();
        return Robolectric.buildActivity(App.class).setup().get();
    }
}
