package me.pou.pdev.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.Random;
import me.pou.pdev.R;
import me.pou.pdev.game.multiplayer2.LobbyView;
import me.pou.pdev.game.skyhop.SkyHopEntity;
import me.pou.pdev.game.skyhop.SkyHopGameView;
import me.pou.pdev.game.waterhop.WaterHopGameView;
import me.pou.pdev.game.waterhop.WaterHopItem;
import me.pou.pdev.graphics2.TextLabel;
import me.pou.pdev.widget.Panel;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Network rounds between a host App and a joiner App over Wi-Fi sockets. */
public class NetRoundTest extends LocalPlay {
    GameView h, j;

    void round(int type) {
        h = open(type);
        host(h);
        j = open(type);
        join(j);
        await(() -> j.scene instanceof LobbyView);
        start(h, j);
    }

    static void hop(GameView v) {
        if (v instanceof WaterHopGameView) {
            ((WaterHopGameView) v).canHandleTouch(240, 600);
        } else {
            ((SkyHopGameView) v).canHandleTouch(240, 600);
        }
    }

    /** Pause, then the pause menu's exit. */
    static void exit(GameView v) {
        v.handleTap(433, 40);
        v.handleTap(240, v.isSinglePlayer() ? 565 : 520);
    }

    @Test
    public void waterHopFallIsDrawnWhereTheSenderFell() {
        round(19);
        WaterHopItem copy = (WaterHopItem) h.getPlayerById(j.myPlayerId);
        hop(j);
        await(() -> copy.ready);
        step(1, h); // the host's frames lag: its copy has begun only the first hop when the joiner falls
        for (int i = 0; i < 300 && !((TimedRoundView) j).out; i++) {
            hop(j);
            step(35, j);
        }
        await(() -> copy.falling);
        assertEquals(((WaterHopItem) j.remotePlayer).posX, copy.posX, 0.5f);
    }

    @Test
    public void joinerCoinsReachItsBalance() {
        round(19);
        long seed = 0;
        while (new Random(seed + 1).nextFloat() >= 0.25f) {
            seed++; // a course whose second pad carries a coin
        }
        ((TimedRoundView) h).newCourse(seed);
        ((TimedRoundView) j).newCourse(seed);
        int balance = j.saveState.coinStore.goldCoins.getOffset();
        for (int i = 0; i < 2; i++) {
            hop(j);
            step(35, h, j);
        }
        assertEquals(1, j.coinCounter.getOffset());
        step(61 * 60, h, j); // the host's clock runs out, both report, the host sends the results
        await(() -> j.scene instanceof LobbyView);
        assertEquals(balance + 1, j.saveState.coinStore.goldCoins.getOffset());
    }

    @Test
    public void skyHopCopyLandsOnTheSendersLevel() {
        round(20);
        SkyHopEntity copy = (SkyHopEntity) h.getPlayerById(j.myPlayerId);
        hop(j);
        await(() -> copy.ready);
        step(1, h);
        step(31, j); // the joiner lands and reports its level while the host's copy is in the air
        await(() -> copy.position.getOffset() > 0);
        step(31, h);
        assertEquals(1, ((SkyHopEntity) j.remotePlayer).position.getOffset());
        assertEquals(1, copy.position.getOffset());
    }

    @Test
    public void joinerLeavingMidRoundEndsItForTheHost() {
        round(20);
        exit(j);
        await(() -> h.scene instanceof GameOverView);
        assertFalse(h.running);
        String left = h.app.getString(R.string.player_left_game).replace("#", j.remotePlayer.name);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && left.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
    }

    @Test
    public void closesAfterTheHostExitsAreNoDeparture() throws Exception {
        round(20);
        exit(h);
        Panel shown = h.scene;
        assertTrue(shown instanceof GameOverView);
        await(() -> !j.running);
        Thread.sleep(500); // the joiner's close reaches the host
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(shown, h.scene);
    }

    @Test
    public void roundClockIsNotUnderThePauseButton() {
        round(20);
        TextLabel time = ((TimedRoundView) j).timeLabel;
        assertEquals("60", time.text);
        j.handleTap(time.x - 5, time.y - 20);
        assertNull(j.scene);
    }
}
