package me.pou.pdev.shop.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.room.RoomView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.ShopDialog;
import me.pou.pdev.ui.dialog.LockedDialog;
import me.pou.pdev.ui.dialog.NotEnoughCoinsDialog;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Widget;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Look pages (Shop, then the customizer) sell what they show and wear only what is owned; a sticker after Unlock. */
@RunWith(RobolectricTestRunner.class)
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

    /** Opens the shop and taps the list items at these indexes, one screen after another. */
    @SuppressWarnings("unchecked")
    private <T> T open(int... path) {
        view.setScene(new ShopDialog(app, s, view, null, ((RoomView) view).pou));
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
        SelectDialog coat = open(2, 1, 1, 0); // customizer, outfits, coats, the first coat
        tapBuy(coat);
        assertEquals(2100 - 1999, s.coinStore.getCoinTotal());
        assertTrue(coat.node.isOwned());
        assertSame(coat.node, s.outfits.outfit);
        assertNull(view.scene);
    }

    @Test
    public void tooFewCoinsOrALockRefuses() {
        SelectDialog coat = open(2, 1, 1, 0);
        tapBuy(coat);
        assertTrue(view.scene instanceof NotEnoughCoinsDialog);
        tapClose((SelectDialog) open(2, 1, 1, 0));
        assertNull(s.outfits.outfit);
        tapBuy((SelectDialog) open(2, 1, 5, 0)); // a jersey: level 70
        assertTrue(view.scene instanceof LockedDialog);
        assertEquals(200, s.coinStore.getCoinTotal());
        assertNull(s.outfits.outfit);
    }

    @Test
    public void aLockIsOpenedForCoins() {
        s.coinStore.goldCoins.add(1900);
        SelectDialog jersey = open(2, 1, 5, 0);
        tapBuy(jersey);
        tapUnlock();
        assertSame(jersey, view.scene);
        assertEquals(2100 - 1999, s.coinStore.getCoinTotal());
        assertFalse(jersey.node.isLocked(s));
    }

    @Test
    public void anEyeColourCloses() {
        Object worn = s.eyeColors.selected;
        tapClose((SelectDialog) open(2, 3, 1)); // customizer, eye colours, the second colour
        assertNull(view.scene);
        assertSame(worn, s.eyeColors.selected);
    }

    @Test
    public void aStickerIsWornAfterUnlock() {
        s.coinStore.goldCoins.add(2900);
        s.size = 1;
        open(2, 13, 0, 0, 0); // customizer, stickers, a pack, a sticker, its first colour: locked
        tapUnlock();
        ItemPicker sticker = open(2, 13, 0, 0, 0);
        view.handleTap(sticker.confirmButton.x + 5, sticker.confirmButton.y + 5);
        assertSame(sticker.item, s.stickers.selected);
        assertEquals(3100 - 1999 - 999, s.coinStore.getCoinTotal());
    }
}
