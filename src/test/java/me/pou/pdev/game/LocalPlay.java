package me.pou.pdev.game;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import me.pou.pdev.App;
import me.pou.pdev.game.multiplayer2.LobbyView;
import me.pou.pdev.game.multiplayer2.MultiplayerScreen;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.minigame.GameData;
import me.pou.pdev.net.LocalPlayer;
import me.pou.pdev.net.wifi.WifiNetwork;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Widget;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Apps of one test, each a device, playing over real Wi-Fi sockets on 127.0.0.1 and free ports. */
@RunWith(RobolectricTestRunner.class)
public abstract class LocalPlay {
    protected double clock;

    @Before
    public void freePorts() throws Exception {
        WifiNetwork.probeAddress = "127.0.0.1";
        try (ServerSocket s = new ServerSocket(0); DatagramSocket d = new DatagramSocket(0)) {
            WifiNetwork.gamePort = s.getLocalPort();
            WifiNetwork.discoveryPort = d.getLocalPort();
        }
    }

    /** A new App on the pre-game screen of game type, opened as its card does, its PvP button tapped. */
    protected GameView open(int type) {
        App app = Robolectric.buildActivity(App.class).setup().get();
        GameView v = GameRound.open(app, (GameData) app.gameState.games.getGame(type));
        press(v, "pvpButton");
        assertTrue(v.scene instanceof MultiplayerScreen);
        return v;
    }

    /** Taps the shown screen's button of that name. */
    protected static void press(GameView v, String button) {
        Sprite s = GameRound.get(v.scene, button);
        v.handleTap(s.getCenterX(), s.getCenterY());
    }

    protected static void tap(GameView v, int item) {
        ((Widget) ((ListPanel) v.scene).items.get(item)).onTouch(0, 0);
    }

    /** Create: the host's lobby. */
    protected static LobbyView host(GameView v) {
        tap(v, 0);
        return (LobbyView) v.scene;
    }

    /** Join as another device: the search finds the host's lobby by a probe, and a tap connects. */
    protected void join(GameView v) {
        LocalPlayer.id++;
        tap(v, 1);
        ListPanel menu = (ListPanel) v.scene;
        await(() -> {
            v.update(clock += 2.1);
            return !menu.items.isEmpty();
        });
        ((Widget) menu.items.get(0)).onTouch(0, 0);
    }

    /** The host taps start once the lobby takes touches; the round goes after its real 2 s. */
    protected static void start(GameView h, GameView j) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        press(h, "passwordButton");
        await(() -> h.finished && j.finished);
    }

    /** Frames of the given views in turn, the messages between them delivered after each. */
    protected void step(int frames, GameView... views) {
        for (int i = 0; i < frames; i++) {
            clock += 1 / 60.0;
            for (GameView v : views) {
                v.update(clock);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
