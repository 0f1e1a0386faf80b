/*
 * openTheKitchen opens room 1 at 480x800 with fullness 40. It also records the fridge's front
 * food, its count and the drag start. feedingFromTheFridge drags through the view's touch methods
 * and checks the food count, fullness and the fridge's front entry. The other test sends raw
 * MotionEvents in which the lift on the pet and the next press both land before one frame, and the
 * food must still be eaten.
 */
package me.pou.pdev.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import me.pou.pdev.App;
import me.pou.pdev.food.FoodRoom;
import me.pou.pdev.scene.GameState;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Dragging the fridge food onto the pet feeds it: one unit fewer, and fuller. */
@RunWith(RobolectricTestRunner.class)
public class FridgeFeedTest {
    App app;
    RoomView room;
    GameState state;
    FoodRoom food;
    int count;
    float x, y;

    @Before
    public void openTheKitchen() {
        app = Robolectric.buildActivity(App.class).setup().get();
        room = (RoomView) app.currentView;
        state = app.gameState;
        room.setRoom(1);
        room.setDimensions(480, 800);
        room.layout();
        state.fullness = 40;
        // The food in the fridge's front entry, whose count each test compares after a feed.
        food = (FoodRoom) state.fridge.current.ref.get();
        count = food.getCount();
        x = room.width / 2;
        // Bottom centre, 80 scaled px up, where the dragged food starts.
        y = room.height - 80 * App.scaleX;
    }

    @Test
    public void feedingFromTheFridge() {
        // The entry's own count must drop by one alongside the food's count.
        int shown = state.fridge.current.count;

        room.canHandleTouch(x, y);
        room.handleScroll(x, y, room.pou.posX, room.pou.posY, 0, 0);
        room.endTouch(room.pou.posX, room.pou.posY);

        assertEquals(count - 1, food.getCount());
        assertTrue(state.fullness > 40);
        assertSame(food, state.fridge.current.ref.get());  // a new pet has 3 of it: it stays in front
        assertEquals(shown - 1, state.fridge.current.count);
    }

    @Test
    public void aReleaseThatTheNextPressOvertakesStillFeeds() {
        // Updates at 0, 0.02 and 0.04 s mark the frames between the events.
        touch(MotionEvent.ACTION_DOWN, x, y);
        room.update(0);
        touch(MotionEvent.ACTION_MOVE, room.pou.posX, room.pou.posY);
        room.update(0.02);
        // the finger lifts on the pet and comes down again before the next frame
        touch(MotionEvent.ACTION_UP, room.pou.posX, room.pou.posY);
        // The press at y 100 comes before the 0.04 frame, so the earlier release on the pet must
        // already count as a feed.
        touch(MotionEvent.ACTION_DOWN, x, 100);
        room.update(0.04);

        assertEquals(count - 1, food.getCount());
    }

    /**
     * Builds an event with zero times and meta state and passes it to onTouchEvent.
     */
    void touch(int action, float tx, float ty) {
        room.onTouchEvent(MotionEvent.obtain(0, 0, action, tx, ty, 0));
    }
}
