/*
 * Runs lobby flows between Apps of one test over local sockets, using LocalPlay's open, host and
 * join. Messages arrive through socket threads and the main looper, so each test waits with await
 * for the other App's scene or dialog to change. answer fills and confirms the input dialog that
 * password prompts show, and awaitMessage waits for an alert carrying a given string.
 */
package me.pou.pdev.game.multiplayer2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import me.pou.pdev.R;
import me.pou.pdev.game.GameOverView;
import me.pou.pdev.game.GameView;
import me.pou.pdev.game.LocalPlay;
import me.pou.pdev.game.multiplayer3.MultiplayerMenu;
import me.pou.pdev.net.LocalPlayer;
import me.pou.pdev.net.session.Session;
import me.pou.pdev.widget.Widget;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Lobbies of local play: Apps find, join, are refused and removed over Wi-Fi sockets. */
public class LocalLobbyTest extends LocalPlay {

    /** Types text into the next input dialog and confirms it. */
    static Dialog answer(Dialog before, String text) {
        // Waits for a showing dialog, other than before, that has the input field; passing the
        // last answered dialog keeps it from being answered twice.
        await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.inputDialog_input) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.inputDialog_input)).setText(text);
        // The confirmed dialog is returned so the next answer waits for a different one.
        d.findViewById(R.id.inputDialog_confirm).performClick();
        return d;
    }

    static void awaitMessage(GameView v, int id) {
        String text = v.app.getString(id);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && text.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
    }

    @Test
    public void hostAndJoinOverWifi() {
        LobbyView lobby = host(open(20));
        GameView j = open(20);
        join(j);
        await(() -> j.scene instanceof LobbyView);
        assertEquals(lobby.title.text, ((LobbyView) j.scene).title.text);
        // The host's first session carries the id that join raised LocalPlayer.id to, and item 1
        // of the lobby is its slot.
        assertEquals(LocalPlayer.id, ((Session) lobby.players.get(0)).id);
        assertSame(lobby.players.get(0), ((PlayerSlotView) lobby.items.get(1)).player);
    }

    @Test
    public void wrongThenRightPassword() {
        GameView h = open(19);
        LobbyView lobby = host(h);
        press(h, "passwordIcon");
        answer(null, "pond");
        assertEquals("pond", lobby.game.password);
        GameView j = open(19);
        join(j);
        // The joiner's prompt is newer than the host's dialog; a wrong answer brings a second
        // prompt, and the right one lets the joiner in as the only player.
        Dialog wrong = answer(ShadowDialog.getLatestDialog(), "lake");
        answer(wrong, "pond");
        await(() -> j.scene instanceof LobbyView);
        assertEquals(1, lobby.players.size());
    }

    @Test
    public void hostRemovesAPlayer() {
        LobbyView lobby = host(open(20));
        GameView j = open(20);
        join(j);
        await(() -> j.scene instanceof LobbyView);
        ((Widget) lobby.items.get(1)).onTouch(0, 0);
        // Touching the slot asks for confirmation; idling the looper makes the alert exist before
        // its positive button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> j.scene instanceof GameOverView);
        awaitMessage(j, R.string.removed_from_game);
        assertTrue(lobby.players.isEmpty());
    }

    @Test
    public void fullLobbyRefusesOneMore() {
        LobbyView lobby = host(open(24));
        GameView first = open(24);
        join(first);
        await(() -> first.scene instanceof LobbyView);
        GameView second = open(24);
        join(second);
        // The second joiner is told the game is full and sent back to the multiplayer menu, while
        // the host's list keeps its one player.
        awaitMessage(second, R.string.game_full);
        assertTrue(second.scene instanceof MultiplayerMenu);
        assertEquals(1, lobby.players.size());
    }
}
