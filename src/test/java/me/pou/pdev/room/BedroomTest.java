package me.pou.pdev.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import me.pou.pdev.App;
import me.pou.pdev.room.hats.HatsMenu;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.clothes.hats.Hat;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The bedroom: the lamp puts the pet to sleep and wakes it; the closet puts on an owned hat, drawn in its colour. */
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
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anOwnedHatFromTheClosetIsWorn() {
        Hat hat = (Hat) state.hats.findById(616);  // a cap, its red picture shaded green (colour 16)
        hat.earned.increment();
        state.size = 1;
        int before = greenPixels();

        room.handleTap(20, 765);  // the closet, bottom left
        float first = room.barHeight + 80;  // the first tile of a list
        room.handleTap(30, first);  // hats
        assertTrue(room.scene instanceof HatsMenu);
        room.handleTap(30, first);

        assertSame(hat, state.hats.hat);
        assertNull(room.scene);
        assertTrue("green pixels: " + before + " -> " + greenPixels(), greenPixels() > before + 2000);
    }

    /** Pixels of the bedroom's picture that are clearly green. */
    int greenPixels() {
        Bitmap frame = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        room.draw(new Canvas(frame), 0);
        int[] px = new int[480 * 800];
        frame.getPixels(px, 0, 480, 0, 0, 480, 800);
        int green = 0;
        for (int c : px) if (Color.green(c) > 2 * Color.red(c) && Color.green(c) > 2 * Color.blue(c)) green++;
        return green;
    }
}
