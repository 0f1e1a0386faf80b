package me.pou.pdev.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import me.pou.pdev.AppView;
import me.pou.pdev.R;
import me.pou.pdev.game.multiplayer2.LobbyView;
import me.pou.pdev.game.skyhop.SkyHopEntity;
import me.pou.pdev.game.skyhop.SkyHopGameView;
import me.pou.pdev.game.waterhop.WaterHopGameView;
import me.pou.pdev.game.waterhop.WaterHopItem;
import me.pou.pdev.graphics2.Button;
import me.pou.pdev.graphics2.TextLabel;
import me.pou.pdev.net.session.Connection;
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
            ((WaterHopGameView) v).canHandleTouch(400, 300);
        } else {
            ((SkyHopGameView) v).canHandleTouch(400, 300);
        }
    }

    /** Pause (the top right button), then the pause menu's exit. */
    static void exit(GameView v) {
        v.handleTap(v.width - 47, 40);
        Button exit = GameRound.get(v.scene, "exitButton");
        v.handleTap(v.centerX, exit.getTop() + exit.height / 2);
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

    /** Host and joiner each pick up a coin: it reaches each balance, and both results screens show that balance. */
    @Test
    public void coinsReachBothBalancesAndTheirResults() throws Exception {
        round(19);
        long seed = GameRound.coinRiver();
        ((TimedRoundView) h).newCourse(seed);
        ((TimedRoundView) j).newCourse(seed);
        int hosts = h.saveState.coinStore.getCoinTotal(), joiners = j.saveState.coinStore.getCoinTotal();
        for (int i = 0; i < 2; i++) {
            hop(h);
            hop(j);
            step(35, h, j);
        }
        assertEquals(1, h.coinCounter.getOffset());
        assertEquals(1, j.coinCounter.getOffset());
        step(61 * 60, h, j); // the host's clock runs out, both report, the host sends the results
        await(() -> j.scene instanceof LobbyView);
        assertTrue(h.scene instanceof LobbyView);
        assertEquals(hosts + 1, h.saveState.coinStore.getCoinTotal());
        assertEquals(joiners + 1, j.saveState.coinStore.getCoinTotal());
        // The coin badge (AppView's own label, not the round's counter) shows the balance.
        Field badge = AppView.class.getDeclaredField("coinLabel");
        badge.setAccessible(true);
        assertEquals(String.valueOf(hosts + 1), ((TextLabel) badge.get(h)).text);
        assertEquals(String.valueOf(joiners + 1), ((TextLabel) badge.get(j)).text);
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
    public void closesAfterTheHostExitsAreNoDeparture() {
        round(20);
        Connection link = h.getPlayerById(j.myPlayerId).channel;
        exit(h);
        Panel shown = h.scene;
        assertTrue(shown instanceof GameOverView);
        // The joiner leaves on the host's notice; its close reaches the host and ends the host's link.
        await(() -> GameRound.<Boolean>get(link, "closed"));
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
