/*
 * Drives the room through taps at fixed screen points and checks where each button leads: the help
 * tips shown one after another, the camera's photo saved as a PNG, and potions bought in the lab
 * and fed to the pet until it levels up. JUnit builds a new test instance for each test, so every
 * test gets its own started App activity, and the instance initializer lays out the room before
 * any tap. shownDialog idles the main looper first, so a dialog posted by a tap is showing before
 * it is read.
 */
package me.pou.pdev.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;
import me.pou.pdev.App;
import me.pou.pdev.R;
import me.pou.pdev.potion.PotionMenu;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.scene.menu.LevelUpView;
import me.pou.pdev.snap.SnapDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** The room's own buttons: help tips, the camera, and the lab's shop and shelf. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomButtonsTest {
    private final App app = Robolectric.buildActivity(App.class).setup().get();
    private final RoomView room = (RoomView) app.currentView;
    private final GameState state = app.gameState;
    { room.layout(); }

    private AlertDialog shownDialog() {
        // Runs the tasks queued on the main looper, since a dialog opened from a tap may only be
        // shown once they run.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void helpTipsCycleAndLeadToTheirRoom() {
        // The first dialog is the one shown at start; it must be closed first so the next latest
        // dialog is the tip.
        shownDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick(); // a new pet's welcome: OK
        room.handleTap(433, 117);
        AlertDialog tip = shownDialog();
        assertEquals(app.getString(R.string.kitchen_tip), shadowOf(tip).getMessage().toString());
        // ">" shows the next tip; the bathroom's tip takes the view to the bathroom
        for (int tips : new int[] {R.string.food_tip, R.string.fat_tip, R.string.bathroom_tip}) {
            tip.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            tip = shownDialog();
            assertEquals(app.getString(tips), shadowOf(tip).getMessage().toString());
        }
        assertEquals(2, room.getRoom());
    }

    @Test
    public void photoIsSavedToTheGallery() throws Exception {
        room.handleTap(47, 117);
        assertTrue(room.scene instanceof SnapDialog);
        room.handleTap(240, 727); // Save
        // Searches all of external storage, so the test does not depend on which folder the save
        // used; exactly one match means one save.
        List<File> saved = Files.walk(Environment.getExternalStorageDirectory().toPath()).map(p -> p.toFile())
                .filter(f -> f.getName().matches("4_\\d+\\.png")).collect(Collectors.toList());
        assertEquals(1, saved.size());
        // The saved picture is 800 pixels tall.
        assertEquals(800, BitmapFactory.decodeFile(saved.get(0).getPath()).getHeight());
    }

    @Test
    public void twoMaxPotionsRaiseTheLevel() {
        room.setRoom(3);
        // The Shop button, the same point ShopBuyTest.openShop taps; the next tap must hit the
        // entry that opens the potion menu, as the assertion below checks.
        room.handleTap(425, 730);
        room.handleTap(90, 220);
        assertTrue(room.scene instanceof PotionMenu);
        // the Max Potion, fifth row of the list, bought twice; it lands on the shelf
        room.handleTap(370, 150 + 4 * 115 + 70);
        room.handleTap(370, 150 + 4 * 115 + 70);
        // Ends up holding the total taken just before the second feed, so the last check counts
        // only what that feed adds.
        int coins = 0;
        for (int i = 0; i < 2; i++) {
            // closes the potion list, then the achievement popups the first potion brings
            for (int k = 0; k < 5 && room.scene != null; k++) room.handleTap(430, 115);
            coins = state.coinStore.getCoinTotal();
            // Each feed starts from the same health of 50.
            state.health = 50;
            // Press on the shelf, drag to the pet, run 30 frames, then release over the pet: one
            // potion fed.
            room.canHandleTouch(240, 720);
            room.handleScroll(240, 720, room.pou.posX, room.pou.posY, 0, 0);
            for (int t = 0; t < 30; t++) room.update(t);
            room.endTouch(room.pou.posX, room.pou.posY);
        }
        assertEquals(2, state.getLevel());
        assertEquals(coins + 10 * 2, state.coinStore.getCoinTotal());
        assertTrue(room.scene instanceof LevelUpView);
    }
}
