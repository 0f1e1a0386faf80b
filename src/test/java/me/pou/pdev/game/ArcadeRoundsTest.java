package me.pou.pdev.game;

import static me.pou.pdev.game.TapRoundsTest.open;
import static me.pou.pdev.game.TapRoundsTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.view.MotionEvent;
import me.pou.pdev.App;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.game.cliffdash.Rock;
import me.pou.pdev.game.cliffjump.Block;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.minigame.GameData;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A round of Cloud Pass, Cliff Jump, Cliff Dash and Hoops, opened from the game list on the landscape screen and
 * steered by touches as a player does, looking where the coins and the dangers are: the score rises, each coin
 * reaches the balance once as it is picked up, and the round ends with its score as the record.
 */
@RunWith(RobolectricTestRunner.class)
public class ArcadeRoundsTest {
    App app;
    double clock;
    int balance;
    boolean held;

    @Before
    public void start() {
        app = Robolectric.buildActivity(App.class).setup().get();
        balance = app.gameState.coinStore.getCoinTotal();
    }

    /** Puts the finger down or lifts it, then runs a frame. */
    void hold(GameView v, boolean down) {
        if (down != held) touch(v, down ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, 400, 300);
        held = down;
        v.update(clock += 1 / 60.0);
    }

    void swipe(GameView v, float dy) {
        touch(v, MotionEvent.ACTION_DOWN, 400, 300);
        touch(v, MotionEvent.ACTION_MOVE, 400, 300 + dy);
        touch(v, MotionEvent.ACTION_UP, 400, 300 + dy);
        v.update(clock += 1 / 60.0);
    }

    /** After the first coin the player stops steering; the round ends, and the results screen credits nothing. */
    void endsWithOneCredit(GameView v, int id, int ticks) {
        int coins = v.coinCounter.getOffset();
        assertTrue(coins > 0);
        assertEquals(balance + coins, app.gameState.coinStore.getCoinTotal());
        int before = 0;
        for (int i = 0; i < ticks && v.scene == null; i++) {
            before = v.scoreCounter.getOffset();
            hold(v, false);
        }
        assertTrue(v.scene instanceof GameOverView);
        // The record is the score of the frame that ended the round.
        int record = ((GameData) app.gameState.games.getGame(id)).hotStreak.getOffset();
        assertTrue(record > 0 && record >= before && record <= v.scoreCounter.getOffset());
        assertEquals(balance + v.coinCounter.getOffset(), app.gameState.coinStore.getCoinTotal());
    }

    @Test
    public void cloudPassFliesToACoin() {
        GameView v = open(app, 16);
        AvatarView pet = getField(v, "physics");
        Sprite[] clouds = getField(v, "clouds");
        float[] gaps = getField(v, "cloudOffsets");
        while (v.coinCounter.getOffset() == 0 && v.scene == null) {
            Sprite coin = getField(v, "target");
            float aim = coin == null ? 240 : coin.getCenterY(), top = 0, bottom = 480;
            // The pet keeps inside the gaps of the clouds around it.
            for (int i = 0; i < clouds.length; i++) {
                if (clouds[i].x > 200 && clouds[i].x < 440) {
                    bottom = Math.min(bottom, clouds[i].y - 25);
                    top = Math.max(top, clouds[i].y - gaps[i] + 25);
                }
            }
            // Lift and fall both change the speed by 0.15 a frame: the pet brakes in time to stop at the aim.
            hold(v, pet.posY + pet.offsetY * Math.abs(pet.offsetY) / 0.3f > Math.max(top, Math.min(bottom, aim)));
        }
        endsWithOneCredit(v, 16, 600);
    }

    @Test
    public void cliffJumpJumpsGapsAndRocks() {
        GameView v = open(app, 17);
        Sprite buggy = getField(v, "buggy");
        Sprite rock = getField(v, "rock");
        while (v.coinCounter.getOffset() == 0 && v.scene == null) {
            float speed = getField(v, "scrollSpeed"), bottom = buggy.y + buggy.height;
            boolean under = false, edge = false;
            Block next = null;
            // The buggy spans x 110 to 160; it jumps at the end of a block or before a rock, and jumps again
            // when it sinks toward the next block's top before it is over it.
            for (Block b : (Block[]) getField(v, "blocks")) {
                under |= b.x < 160 && b.x + b.width > 110;
                edge |= b.x < 110 && b.x + b.width > 110 && b.x + b.width < 110 + 2 * speed;
                if (b.x > 110 && (next == null || b.x < next.x)) next = b;
            }
            if (!(boolean) getField(v, "falling")) {
                hold(v, edge || rock.x > 100 && rock.x < 160 + 4 * speed);
            } else if (buggy.velocityY > 0 && !under && next != null && bottom > next.y - 20 && (int) getField(v, "jumpsLeft") > 0) {
                hold(v, false);
                hold(v, true);
                hold(v, false);
            } else {
                hold(v, held && (boolean) getField(v, "jumpHeld"));
            }
        }
        endsWithOneCredit(v, 17, 3000);
    }

    @Test
    public void cliffDashChangesLanesToRocksAndCoins() {
        GameView v = open(app, 22);
        float[] lanes = getField(v, "laneYs");
        while (v.coinCounter.getOffset() == 0 && v.scene == null) {
            float at = -(float) getField(v, "scrollX");
            int want = -1;
            for (Rock r : (Rock[]) getField(v, "rocks")) if (r.x > at && r.x < at + 300) want = 0;
            for (Sprite c : (Sprite[]) getField(v, "coins")) {
                for (int l = 0; l < 3; l++) if (want < 0 && c.x > at - 40 && c.x < at + 400 && c.y + 2 * c.height == lanes[l]) want = l;
            }
            int lane = getField(v, "laneIndex");
            if (want >= 0 && want != lane && (boolean) getField(v, "steerable")) swipe(v, want > lane ? 80 : -80);
            else v.update(clock += 1 / 60.0);
        }
        endsWithOneCredit(v, 22, 6000);
    }

    @Test
    public void hoopsThrowsIntoTheNet() {
        GameView v = open(app, 26);
        v.update(clock += 1 / 60.0);
        float x0 = getField(v, "aimOriginX"), y0 = getField(v, "aimOriginY");
        // A flight of k physics steps of 1/60 s under 300 px/s^2 (semi-implicit Euler) ends above the rim's middle.
        int k = 190;
        float t = k / 60f, vx = (665 - x0) / t, vy = (265 - y0 - 300 / 3600f * k * (k + 1) / 2) / t;
        touch(v, MotionEvent.ACTION_DOWN, x0 - vx / 3, y0 - vy / 3);
        touch(v, MotionEvent.ACTION_UP, x0 - vx / 3, y0 - vy / 3);
        for (int i = 0; i < 400 && v.coinCounter.getOffset() == 0; i++) v.update(clock += 1 / 60.0);
        assertEquals(3, v.scoreCounter.getOffset());
        assertEquals(2, v.coinCounter.getOffset());
        endsWithOneCredit(v, 26, 8000);
    }
}
