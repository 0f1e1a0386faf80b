package me.pou.pdev.outside;

import static org.junit.Assert.assertEquals;

import me.pou.pdev.App;
import me.pou.pdev.room.RoomView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** From the hall door: Next goes house, pet, garden, playground, car and back to the house, Prev the other way; the house door leads in. */
@RunWith(RobolectricTestRunner.class)
public class OutsideAreasTest {
    @Test
    public void theAreasInTurn() {
        App app = Robolectric.buildActivity(App.class).setup().get();
        OutsideView v = Outside.open(app);
        assertEquals(1, v.getPetState());
        for (int area : new int[] {2, 3, 4, 5, 1}) {
            Outside.next(v);
            assertEquals(area, v.getPetState());
            Outside.frame(v);
        }
        Outside.tap(v, 126, 117);
        assertEquals(5, v.getPetState());
        Outside.tap(v, 354, 117);
        Outside.run(v, 40);
        RoomView hall = (RoomView) Outside.tap(v, 240, 730);
        assertEquals(6, hall.getRoom());
    }
}
