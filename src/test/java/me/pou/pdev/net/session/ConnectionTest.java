package me.pou.pdev.net.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;
import me.pou.pdev.App;
import me.pou.pdev.game.multiplayer.PlayerState;
import me.pou.pdev.net.LocalPlayer;
import me.pou.pdev.net.MultiplayerGame;
import me.pou.pdev.net.wifi.WifiNetwork;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Two link ends over loopback (Wi-Fi host and joiner) trade hellos, then a typed message reaches its handler. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionTest {
    @Test
    public void helloThenTypedMessage() throws Exception {
        App app = Robolectric.buildActivity(App.class).setup().get();
        ServerSocket probe = new ServerSocket(0);
        WifiNetwork.gamePort = probe.getLocalPort();
        probe.close();
        MultiplayerGame game = new MultiplayerGame(app, app.gameState) {
            public String getGameId() { return "test"; }
            public Session createPlayer(int id, String name, JSONObject data, boolean local) {
                return new PlayerState(id, name, data, local) { };
            }
        };
        Session[] host = new Session[1], joiner = new Session[1], from = new Session[1];
        JSONObject[] got = new JSONObject[1];
        app.wifi.startHosting(game, s -> host[0] = s);
        app.wifi.connect(InetAddress.getByName("127.0.0.1"), game, s -> joiner[0] = s, () -> fail("connect failed"));
        await(() -> host[0] != null && joiner[0] != null);
        assertEquals(LocalPlayer.id, host[0].id);
        assertEquals(0, joiner[0].id);
        assertEquals(LocalPlayer.getName(), joiner[0].name);

        host[0].channel.setHandler(311, (s, d) -> { from[0] = s; got[0] = d; });
        joiner[0].channel.send(399, "{}");
        joiner[0].channel.send(311, new JSONObject().put("gI", 20).toString());
        await(() -> got[0] != null);
        assertEquals(20, got[0].getInt("gI"));
        assertSame(host[0], from[0]);

        boolean[] lost = new boolean[1];
        host[0].channel.closeListener = s -> lost[0] = true;
        joiner[0].channel.close();
        await(() -> lost[0]);
        app.wifi.stopHosting();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
