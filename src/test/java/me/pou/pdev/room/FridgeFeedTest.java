package me.pou.pdev.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import me.pou.pdev.App;
import me.pou.pdev.food.FoodRoom;
import me.pou.pdev.scene.GameState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Dragging the fridge food onto the pet feeds it: one unit fewer, and fuller. */
@RunWith(RobolectricTestRunner.class)
public class FridgeFeedTest {
    @Test
    public void feedingFromTheFridge() {
        App app = Robolectric.buildActivity(App.class).setup().get();
        RoomView room = (RoomView) app.currentView;
        GameState state = app.gameState;
        room.setRoom(1);
        room.setDimensions(480, 800);
        room.layout();
        state.fullness = 40;
        FoodRoom food = (FoodRoom) state.fridge.current.ref.get();
        int count = food.getCount();
        int shown = state.fridge.current.count;

        float x = room.width / 2, y = room.height - 80 * App.scaleX;
        room.canHandleTouch(x, y);
        room.handleScroll(x, y, room.pou.posX, room.pou.posY, 0, 0);
        room.endTouch(room.pou.posX, room.pou.posY);

        assertEquals(count - 1, food.getCount());
        assertTrue(state.fullness > 40);
        assertSame(food, state.fridge.current.ref.get());  // a new pet has 3 of it: it stays in front
        assertEquals(shown - 1, state.fridge.current.count);
    }
}
