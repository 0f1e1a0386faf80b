package me.pou.pdev.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import me.pou.pdev.App;
import me.pou.pdev.scene.GameState;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Back after hours away: the health lost, the bathroom wash and the dust balls that gathered. */
@RunWith(RobolectricTestRunner.class)
public class TimeAwayTest {
    App app;
    GameState state;
    RoomView room;
    double clock, now;

    @Before
    public void start() {
        app = Robolectric.buildActivity(App.class).setup().get();
        state = app.gameState;
        room = (RoomView) app.currentView;
    }

    void away(double hours, int toRoom) {
        state.updateTime(now = System.currentTimeMillis() / 1000.0 + hours * 3600);
        room.setRoom(toRoom);
        room.setDimensions(480, 800);
        room.layout();
    }

    /** Presses at (x0, y0), then holds the finger wiggling around (x, y) for some frames. */
    void drag(float x0, float y0, float x, float y, int frames) {
        room.canHandleTouch(x0, y0);
        for (int i = 0; i < frames; i++) {
            float wx = x + (i % 2 == 0 ? -10 : 10);
            room.onTouchHeld(wx, y);
            room.handleScroll(x0, y0, wx, y, 0, 0);
            room.update(clock += 0.016);
        }
        room.endTouch(x, y);
    }

    @Test
    public void healthDropsOnlyForTheHoursStarving() {
        away(30, 1);
        // fullness runs out after 25 of the 30 hours
        assertEquals(75, state.health, 0.1);
    }

    /** The shower's drops pop the soap bubbles; the last one popped finishes the wash and pays the first-wash achievement; a clean pet is not washed again. */
    @Test
    public void rinsingTheSoapedPetFinishesTheWash() {
        away(20, 2);
        assertEquals(60, state.dirt, 0.1);
        float px = room.pou.posX, py = room.pou.posY;
        drag(240, 765, px, py, 30);  // the soap, at the bottom centre
        int coins = state.coinStore.getCoinTotal();
        // the shower, bottom left, held above the pet for 20 frames: too short for the newest
        // bubble to fade out on its own (it loses at most 10 of its 250 alpha a frame), so only
        // the drops' pop can clear them all
        drag(20, 765, px - 60, py - 100, 20);
        assertEquals(0, state.dirt, 0);
        assertEquals(1, state.stats.cleaning.getOffset());
        assertTrue(state.achievements.findById(201).unlocked);
        assertEquals(coins + 1 + 50, state.coinStore.getCoinTotal());  // the wash's coin and achievement 201's 50
        // Back closes the achievement that opened under the shower; an hour later soap and shower pay a coin each again
        room.pauseScene();
        state.updateTime(now + 3600);
        coins = state.coinStore.getCoinTotal();
        drag(240, 765, px, py, 30);
        drag(20, 765, px - 60, py - 100, 20);
        assertEquals(coins + 2, state.coinStore.getCoinTotal());
        assertEquals(2, state.stats.cleaning.getOffset());
        // a minute after that the pet is clean but for a sliver: no lather, so no coin and no wash
        state.updateTime(now + 3660);
        drag(240, 765, px, py, 30);
        drag(20, 765, px - 60, py - 100, 20);
        assertEquals(coins + 2, state.coinStore.getCoinTotal());
        assertEquals(2, state.stats.cleaning.getOffset());
    }

    @Test
    public void tappingADustBallGivesACoin() {
        away(5, 2);
        assertEquals(2, state.particleCount);
        int coins = state.coinStore.getCoinTotal();
        // the dust lies on an arc under the pet
        for (float x = 8; x < 480 && state.coinStore.getCoinTotal() == coins; x += 8) {
            float d = (x - room.pou.posX) / 240;
            room.handleTap(x, room.pou.posY + 140 - 50 * d * d);
        }
        assertEquals(coins + 1, state.coinStore.getCoinTotal());
        assertEquals(1, state.particleCount);
    }
}
