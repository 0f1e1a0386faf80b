/*
 * Logs in and renames an account against a GameServer started on a free local port, whose base URL
 * is written to the default shared preferences under apiBaseUrl before the App is built. The test
 * opens the profile and enters anna's email, then a wrong password and then the right one. It then
 * edits the nickname, trying bob's name before a free one. The new name is checked on the row, on
 * the app's account and on the server. answer waits through LocalPlay.await for each new dialog,
 * because dialogs appear only after the server has replied.
 */
package me.pou.pdev.server.account.ui;

import static org.junit.Assert.assertEquals;
import static me.pou.pdev.game.LocalPlay.await;

import android.app.Dialog;
import android.preference.PreferenceManager;
import android.widget.EditText;
import example.app.GameServer;
import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.R;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.scene.menu.phone.AccountItem;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Widget;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Account: a wrong password asks again, and so does a taken nickname; the free one is shown and kept. */
@RunWith(RobolectricTestRunner.class)
public class NicknameRetryTest {
    @Test
    public void retriedNicknameIsTheOneShown() throws Exception {
        // Port 0 lets the server take any free port; getBaseUrl reports the one it got.
        GameServer server = new GameServer(0);
        try {
            // The stored password is the hash, because the server compares the sent value with it
            // as is.
            server.addUser("anna@example.org", Assets.hash("secret"), "Anna");
            // Bob exists only to hold the nickname the first rename attempt collides with.
            server.addUser("bob@example.org", "", "Bob");
            // commit writes at once, so the URL is in place before the activity below starts.
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putString("apiBaseUrl", server.getBaseUrl()).commit();
            App app = Robolectric.buildActivity(App.class).setup().get();
            AppView view = app.currentView;
            view.surfaceChanged(view.getHolder(), 0, 480, 800); // the host's surface, as Start gives it
            view.surfaceDestroyed(view.getHolder());
            view.handleTap(440, 40); // the pet icon: the profile
            // Touches every account entry in the profile list, which opens the email dialog.
            for (Object o : ((ListPanel) view.scene).items) {
                if (o instanceof AccountItem) {
                    ((Widget) o).onTouch(0, 0);
                }
            }
            answer(R.id.emailDialog_email, R.id.emailDialog_confirm, "anna@example.org");
            // The server answers IncorrectUserCredentials, so the password dialog comes back and
            // the next answer fills the new one.
            answer(R.id.passwordDialog_password, R.id.passwordDialog_confirm, "wrong");
            answer(R.id.passwordDialog_password, R.id.passwordDialog_confirm, "secret");
            await(() -> view.scene instanceof AccountScreen);
            NicknameRow row = (NicknameRow) ((AccountScreen) view.scene).items.get(0);
            row.onTouch(row.width - 20, 40);
            // Taken by Bob, so the server refuses it and the input dialog is shown again.
            answer(R.id.inputDialog_input, R.id.inputDialog_confirm, "Bob");
            answer(R.id.inputDialog_input, R.id.inputDialog_confirm, "Cleo");
            // Waits only for the text to leave "Anna"; the check after it then fails if "Bob" ever
            // showed.
            await(() -> !row.valueText.text.equals("Anna"));
            assertEquals("Cleo", row.valueText.text);
            assertEquals("Cleo", row.account.name);
            assertEquals("Cleo", server.getUser(row.account.id).nickname);
        } finally {
            // Stops the server even when an assertion fails.
            server.stop();
        }
    }

    /** Types text into the next dialog that has the input and confirms it. */
    static void answer(int input, int confirm, String text) {
        // Remembered so the wait below skips the dialog that was already open, such as the one
        // just confirmed.
        Dialog before = ShadowDialog.getLatestDialog();
        await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // Checking for the input's view tells this dialog apart from other dialogs that may
            // open.
            return d != null && d != before && d.isShowing() && d.findViewById(input) != null;
        });
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(input)).setText(text);
        d.findViewById(confirm).performClick();
    }
}
