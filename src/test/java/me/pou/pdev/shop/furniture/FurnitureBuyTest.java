package me.pou.pdev.shop.furniture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import me.pou.pdev.App;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.soaps.SoapItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Tapping a soap not owned in the shop spends its price, gives it and puts it in the bathroom. */
@RunWith(RobolectricTestRunner.class)
public class FurnitureBuyTest {
    @Test
    public void buyingASoapSpendsCoins() {
        App app = Robolectric.buildActivity(App.class).setup().get();
        GameState state = app.gameState;
        FurnitureMenu menu = new FurnitureMenu(app, state, app.currentView, null, "soaps", state.soaps);
        app.currentView.setScene(menu);
        SoapItem soap = (SoapItem) state.soaps.get(1);
        int coins = state.coinStore.getCoinTotal();

        ((FurnitureCard) menu.items.get(1)).onTouch(0, 0);

        assertEquals(coins - soap.cost.getOffset(), state.coinStore.getCoinTotal());
        assertEquals(1, soap.getBalance());
        assertSame(soap, state.soaps.selected);
    }
}
