package me.pou.pdev.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import me.pou.pdev.App;
import me.pou.pdev.potion.Potion;
import me.pou.pdev.room.shelf.ShelfEntry;
import me.pou.pdev.scene.GameState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The hat, sticker and neckwear dialogs use the Adult Potion through RoomView.applyAdultPotion. */
@RunWith(RobolectricTestRunner.class)
public class AdultPotionUseTest {
    @Test
    public void potionSevenGrowsThePetAndLeavesTheShelf() {
        App app = Robolectric.buildActivity(App.class).setup().get();
        RoomView room = (RoomView) app.currentView;
        GameState state = app.gameState;
        Potion adult = (Potion) state.potions.findById(7);
        adult.earned.increment();
        state.shelf.set(7);
        assertTrue(state.size < 1);

        room.setRoom(3);
        room.applyAdultPotion();

        assertEquals(1, state.size, 0);
        assertEquals(0, adult.getBalance());
        for (Object e : state.shelf) {
            assertTrue(((ShelfEntry) e).ref.get() != adult);
        }
    }
}
