package me.pou.pdev.shop.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.ShopBuyTest;
import me.pou.pdev.ui.dialog.LockedDialog;
import me.pou.pdev.ui.dialog.NotEnoughCoinsDialog;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Widget;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Look pages (Shop, then the customizer or the colours) sell what they show and wear only what is owned; a colour and
 * a sticker after Unlock.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LookBuyTest {
    private App app;
    private AppView view;
    private GameState s;

    @Before
    public void start() {
        app = Robolectric.buildActivity(App.class).setup().get();
        view = app.currentView;
        s = app.gameState;
    }

    /** Opens the room's shop and taps the list items at these indexes, one screen after another. */
    static <T> T open(AppView view, int... path) {
        ShopBuyTest.openShop(view);
        return tap(view, path);
    }

    /** Taps the list items at these indexes, one screen after another, from the list on screen. */
    @SuppressWarnings("unchecked")
    static <T> T tap(AppView view, int... path) {
        for (int i : path) ((Widget) ((ListPanel) view.scene).items.get(i)).onTouch(0, 0);
        return (T) view.scene;
    }

    private void tapUnlock() {
        view.handleTap(view.width / 2f + 20, view.height / 2f + view.width / 2f - 35);
    }

    private void tapBuy(SelectDialog d) {
        view.handleTap(d.buyButton.x + 5, d.buyButton.y + 5);
    }

    private void tapClose(SelectDialog d) {
        view.handleTap(view.width - 40, d.buyButton.y + 30);
    }

    @Test
    public void aCoatIsBoughtThenWorn() {
        s.coinStore.goldCoins.add(1900);
        SelectDialog coat = open(view, 2, 1, 1, 0); // customizer, outfits, coats, the first coat
        tapBuy(coat);
        assertEquals(2100 - 1999, s.coinStore.getCoinTotal());
        assertTrue(coat.node.isOwned());
        assertSame(coat.node, s.outfits.outfit);
        assertNull(view.scene);
        Bitmap frame = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(frame), 1f);
        assertEquals(0xFF121212, frame.getPixel(240, 480)); // the coat's dark cloth over the pet's belly
    }

    @Test
    public void tooFewCoinsOrALockRefuses() {
        SelectDialog coat = open(view, 2, 1, 1, 0);
        tapBuy(coat);
        assertTrue(view.scene instanceof NotEnoughCoinsDialog);
        view.handleTap(25, 180); // its back button: the coat again
        assertSame(coat, view.scene);
        tapClose(coat);
        assertNull(s.outfits.outfit);
        tapBuy((SelectDialog) open(view, 2, 1, 5, 0)); // a jersey: level 70
        assertTrue(view.scene instanceof LockedDialog);
        assertEquals(200, s.coinStore.getCoinTotal());
        assertNull(s.outfits.outfit);
    }

    /** Unlock charges only for the lock: Buy then charges the colour's price. */
    @Test
    public void aLockedColourIsUnlockedThenBought() {
        s.coinStore.goldCoins.add(2500);
        SelectDialog colour = open(view, 1, 1); // body colours, the second: level 5, 699 coins
        tapBuy(colour);
        tapUnlock();
        assertSame(colour, view.scene);
        assertEquals(2700 - 1999, s.coinStore.getCoinTotal());
        tapBuy(colour);
        assertEquals(2700 - 1999 - 699, s.coinStore.getCoinTotal());
        assertTrue(colour.node.isOwned());
    }

    @Test
    public void anEyeColourCloses() {
        Object worn = s.eyeColors.selected;
        tapClose((SelectDialog) open(view, 2, 3, 1)); // customizer, eye colours, the second colour
        assertNull(view.scene);
        assertSame(worn, s.eyeColors.selected);
    }

    @Test
    public void aStickerIsWornAfterUnlock() {
        s.coinStore.goldCoins.add(2900);
        s.size = 1;
        open(view, 2, 13, 0, 0, 0); // customizer, stickers, a pack, a sticker, its first colour: locked
        tapUnlock(); // back on its colours
        ItemPicker sticker = tap(view, 0);
        view.handleTap(sticker.confirmButton.x + 5, sticker.confirmButton.y + 5);
        assertSame(sticker.item, s.stickers.selected);
        assertEquals(3100 - 1999 - 999, s.coinStore.getCoinTotal());
    }
}
