package me.pou.pdev.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.food.FoodPanel;
import me.pou.pdev.food.FoodRoom;
import me.pou.pdev.potion.Potion;
import me.pou.pdev.room.RoomView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.soaps.SoapItem;
import me.pou.pdev.shop.wallpapers.Wallpaper;
import me.pou.pdev.ui.dialog.LockedDialog;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Widget;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * From the room's Shop: a food, a potion, a wallpaper and a soap bought go to the fridge, the shelf, the wall and
 * the bathroom; a locked food opens the unlock panel.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopBuyTest {
    private App app;
    private RoomView room;
    private GameState s;

    @Before
    public void start() {
        app = Robolectric.buildActivity(App.class).setup().get();
        room = (RoomView) app.currentView;
        s = app.gameState;
    }

    /** Gives the room the host's 480x800 surface, as Start does, and taps its Shop button at the bottom right. */
    public static ShopDialog openShop(AppView room) {
        room.surfaceChanged(room.getHolder(), 0, 480, 800);
        room.surfaceDestroyed(room.getHolder());
        room.handleTap(425, 730);
        return (ShopDialog) room.scene;
    }

    /** Opens the shop and taps the list items at these indexes; the last one on its buy icon. */
    private void buy(int... path) {
        openShop(room);
        for (int i = 0; i < path.length; i++) {
            Widget w = (Widget) ((ListPanel) room.scene).items.get(path[i]);
            w.onTouch(i < path.length - 1 ? 0 : w.width - 30, i < path.length - 1 ? 0 : w.height - 20);
        }
    }

    @Test
    public void aFoodGoesToTheFridge() {
        Object before = s.fridge.current.ref.get();
        buy(0, 0, 0); // food, a category, its first
        FoodRoom food = (FoodRoom) s.fridge.current.ref.get(); // shown first in the fridge
        assertTrue(food != before);
        assertEquals(200 - food.getPrice(), s.coinStore.getCoinTotal());
    }

    @Test
    public void aLockedFoodOpensTheUnlockPanelAndIsNotBought() {
        buy(0, 0); // food, a category
        for (Object o : ((ListPanel) room.scene).items) {
            FoodRoom food = o instanceof FoodPanel ? ReflectionHelpers.getField(o, "room") : null;
            if (food != null && food.isLocked(s)) {
                int count = food.getCount();
                Widget w = (Widget) o;
                w.onTouch(w.width - 30, w.height - 20);
                assertTrue(room.scene instanceof LockedDialog);
                assertEquals(200, s.coinStore.getCoinTotal());
                assertEquals(count, food.getCount());
                return;
            }
        }
        throw new AssertionError("no locked food at level 1");
    }

    @Test
    public void aPotionGoesToTheShelf() {
        buy(3, 0); // potions, the first
        assertEquals(3, room.getRoom());
        Potion potion = (Potion) s.shelf.current.ref.get(); // shown on the lab's shelf
        assertEquals(200 - potion.cost.getOffset(), s.coinStore.getCoinTotal());
        assertEquals(1, potion.getBalance());
    }

    @Test
    public void aWallpaperHangsInTheKitchen() {
        buy(4, 6); // decor, the first plain colour
        Wallpaper pink = (Wallpaper) s.wallpapers.findById(7);
        assertEquals(100, s.coinStore.getCoinTotal());
        assertSame(pink, s.wallpapers.kitchen);
        room.releaseScene();
        Bitmap frame = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        room.draw(new Canvas(frame), 1f);
        assertEquals(0xFF000000 | pink.color, frame.getPixel(5, 300)); // the wall, left of the pet
    }

    @Test
    public void aSoapGoesToTheBathroom() {
        SoapItem soap = (SoapItem) s.soaps.get(1);
        buy(5, 1); // bathroom, the second soap
        assertEquals(2, room.getRoom());
        assertEquals(200 - soap.cost.getOffset(), s.coinStore.getCoinTotal());
        assertEquals(1, soap.getBalance());
        assertSame(soap, s.soaps.selected);
    }
}
