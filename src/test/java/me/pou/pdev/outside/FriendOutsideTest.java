/*
 * Builds a fresh friend state with an account, sends its room to the app and taps the friend
 * room's door to reach a FriendOutsideView. Next is then tapped twice to reach the garden, which
 * is area 3. On the way a tap low in the centre must keep the same view, and rain must leave the
 * friend's wellness and 200 coins unchanged. Two Prev taps then return to area 1, whose door opens
 * a FriendRoomView.
 */
package me.pou.pdev.outside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.api.AccountBase;
import me.pou.pdev.room.FriendRoomView;
import me.pou.pdev.scene.GameState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A friend's outside, reached from the friend's room: no walk or rain on the friend's state, and its door leads back to the friend's room. */
@RunWith(RobolectricTestRunner.class)
public class FriendOutsideTest {
    @Test
    public void aVisitKeepsToTheFriendsOutside() {
        App app = Robolectric.buildActivity(App.class).setup().get();
        GameState friend = new GameState(false);
        friend.reset();
        friend.account = new AccountBase(false, 7, "Ann", "");
        app.sendRoomMessage(friend.getRoom(), friend);
        // The room message is handled on the main looper, so the looper is idled before the new
        // current view is read.
        ShadowLooper.idleMainLooper();
        AppView room = Outside.size(app.currentView);
        FriendOutsideView v = (FriendOutsideView) Outside.tap(room, 240, 740);

        Outside.next(v);
        // On area 2 this tap must not change screens.
        Outside.tap(v, 240, 735);
        assertSame(v, app.currentView);
        Outside.next(v);
        // Four rain moves over the flowers, as in the garden test, but on the friend's state.
        GardenTest.rain(v, 100, 4);
        assertEquals(0, friend.stats.wellness.getOffset());
        assertEquals(200, friend.coinStore.getCoinTotal());

        // Two Prev taps go from area 3 through area 2 back to area 1.
        Outside.tap(v, 126, 117);
        Outside.tap(v, 126, 117);
        assertEquals(1, v.getPetState());
        assertTrue(Outside.tap(v, 240, 730) instanceof FriendRoomView);
    }
}
