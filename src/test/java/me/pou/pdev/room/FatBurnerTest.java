/*
 * Sets fullness to 99 and feeds the pet from the room the app starts in, so fullness caps at 100
 * and fat exceeds 10. It then grants and shelves potion 3 and drags it onto the pet in room 3,
 * where fat must reach 0 and the potion balance 0. dragToPet serves both drags.
 */
package me.pou.pdev.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import me.pou.pdev.App;
import me.pou.pdev.potion.Potion;
import me.pou.pdev.scene.GameState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Food eaten past full turns to fat, which the Fat Burner from the lab shelf then burns. */
@RunWith(RobolectricTestRunner.class)
public class FatBurnerTest {
    @Test
    public void overeatingThenTheFatBurner() {
        App app = Robolectric.buildActivity(App.class).setup().get();
        RoomView room = (RoomView) app.currentView;
        GameState state = app.gameState;
        room.setDimensions(480, 800);
        room.layout();
        // One below full, so nearly all of the meal goes past full.
        state.fullness = 99;
        dragToPet(room); // the fridge food
        assertEquals(100, state.fullness, 0);
        assertTrue(state.fat > 10);
        // Closes the first meal's achievement so it does not take the second drag.
        room.releaseScene(); // the first meal's achievement

        Potion burner = (Potion) state.potions.findById(3);
        burner.earned.increment();
        state.shelf.set(3);
        room.setRoom(3);
        dragToPet(room);
        assertEquals(0, state.fat, 0);
        assertEquals(0, burner.getBalance());
    }

    private static void dragToPet(RoomView room) {
        float x = room.width / 2, y = room.height - 80 * App.scaleX;
        room.canHandleTouch(x, y);
        room.handleScroll(x, y, room.pou.posX, room.pou.posY, 0, 0);
        // 60 frames 1/60 s apart run between the drag and the release.
        for (int i = 0; i < 60; i++) room.update(i / 60.0);
        room.endTouch(room.pou.posX, room.pou.posY);
    }
}
