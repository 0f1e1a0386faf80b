package me.pou.pdev.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import me.pou.pdev.App;
import me.pou.pdev.room.hats.HatsMenu;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.clothes.hats.Hat;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The bedroom: the lamp puts the pet to sleep and wakes it; the closet puts on an owned hat. */
@RunWith(RobolectricTestRunner.class)
public class BedroomTest {
    App app;
    GameState state;
    RoomView room;

    @Before
    public void start() {
        app = Robolectric.buildActivity(App.class).setup().get();
        state = app.gameState;
        room = (RoomView) app.currentView;
        room.setRoom(5);
        room.setDimensions(480, 800);
        room.layout();
    }

    @Test
    public void sleepWithTheLampOffRestoresEnergy() {
        state.energy = 20;
        room.handleTap(240, 765);  // the lamp, bottom centre
        assertFalse(state.lampOn);
        assertTrue(state.sleeping);

        state.updateTime(System.currentTimeMillis() / 1000.0 + 4 * 3600);
        assertEquals(80, state.energy, 0.1);

        room.handleTap(240, 765);
        room.update(1);
        assertTrue(state.lampOn);
        assertFalse(state.sleeping);
    }

    @Test
    public void anOwnedHatFromTheClosetIsWorn() {
        Hat hat = (Hat) state.hats.findById(101);
        hat.earned.increment();
        state.size = 1;
        int bare = room.pou.createOutlineBitmap().getHeight();

        room.handleTap(20, 765);  // the closet, bottom left
        float first = room.barHeight + 80;  // the first tile of a list
        room.handleTap(30, first);  // hats
        assertTrue(room.scene instanceof HatsMenu);
        room.handleTap(30, first);

        assertSame(hat, state.hats.hat);
        assertNull(room.scene);
        assertTrue(room.pou.createOutlineBitmap().getHeight() > bare);
    }
}
