/*
 * Checks what a new App instance restores from the preferences the previous one left behind. In
 * the first test, the saved state and its check are written by hand, and then the state is
 * altered. In the second, sound is switched off through the settings screen before the same
 * activity is restarted.
 */
package me.pou.pdev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import me.pou.pdev.settings.SettingsScreen;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** What App reads back from its preferences on the next start: a save whose check fails, and the sound setting. */
@RunWith(RobolectricTestRunner.class)
public class SavedPrefsTest {
    @Test
    public void aTamperedSaveIsRefused() {
        App app = Robolectric.buildActivity(App.class).setup().get();
        app.gameState.coinStore.goldCoins.add(35);
        String state = app.gameState.serialize(false);
        // The check covers "4", the untampered state and the session, so the saved version 4
        // matches and only the stored state differs from what was checked.
        String check = app.encode("4" + state + app.apiClient.session);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("version", 4).putInt("revision", 177)
                .putString("state", state.replace(":235,", ":99999,")).putString("check", check).commit();

        App again = Robolectric.buildActivity(App.class).setup().get();
        // Neither the 99999 written nor the coin added before saving comes back: the refused save
        // leaves a total of 200.
        assertEquals(200, again.gameState.coinStore.getCoinTotal());
    }

    @Test
    public void soundOffStaysOffAfterARestart() throws Exception {
        ActivityController<App> controller = Robolectric.buildActivity(App.class).setup();
        App app = controller.get();
        AppView view = app.currentView;
        // Laid out first so the tap coordinates below land on the settings widgets.
        view.layout();
        app.onKeyDown(KeyEvent.KEYCODE_MENU, null);
        assertTrue(view.scene instanceof SettingsScreen);
        // This point must hit the sound control, since volume has to read 0 right after.
        view.handleTap(400, 190);
        assertEquals(0, app.sound.volume, 0);

        // Restarting the same controller makes the next instance read the preferences this one
        // saved.
        App again = AppStartTest.restart(controller);
        assertEquals(0, again.sound.volume, 0);
    }
}
