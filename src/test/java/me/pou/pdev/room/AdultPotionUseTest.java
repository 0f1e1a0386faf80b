/*
 * Grants one potion 7, shelves it and opens room 3 at 480x800. It then drags from the shelf spot
 * at the bottom centre to the pet for 30 frames and releases there. The pet's size must go from
 * below 1 to exactly 1, the potion balance must fall to 0, and no shelf entry may still refer to
 * the potion.
 */
package me.pou.pdev.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import me.pou.pdev.App;
import me.pou.pdev.potion.Potion;
import me.pou.pdev.room.shelf.ShelfEntry;
import me.pou.pdev.scene.GameState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Adult Potion dragged from the lab's shelf onto the pet grows it to adult size and leaves the shelf. */
@RunWith(RobolectricTestRunner.class)
public class AdultPotionUseTest {
    @Test
    public void potionSevenGrowsThePetAndLeavesTheShelf() {
        App app = Robolectric.buildActivity(App.class).setup().get();
        RoomView room = (RoomView) app.currentView;
        GameState state = app.gameState;
        Potion adult = (Potion) state.potions.findById(7);
        // A single earned unit means one use must leave a balance of 0.
        adult.earned.increment();
        state.shelf.set(7);
        room.setRoom(3);
        room.setDimensions(480, 800);
        room.layout();
        assertTrue(state.size < 1);

        // 80 px scaled by App.scaleX above the bottom edge.
        float x = room.width / 2, y = room.height - 80 * App.scaleX;  // the shelf's potion, bottom centre
        room.canHandleTouch(x, y);
        // Each step re-aims the scroll at the pet's current position and advances a frame, 1/30 s
        // apart.
        for (int i = 0; i < 30; i++) {
            room.handleScroll(x, y, room.pou.posX, room.pou.posY, 0, 0);
            room.update(i / 30.0);
        }
        room.endTouch(room.pou.posX, room.pou.posY);

        assertEquals(1, state.size, 0);
        assertEquals(0, adult.getBalance());
        for (Object e : state.shelf) assertNotSame(adult, ((ShelfEntry) e).ref.get());
    }
}
