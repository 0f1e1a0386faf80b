/*
 * Adds 1000 gold coins, opens the outside from the hall and buys from five shop categories, using
 * Next to reach areas 3, 4 and 5 for the later buys. buy keeps a frame, opens the shop list and
 * touches the button of the given class. It then touches each pick index in turn, closes scenes
 * until none is left and requires the new frame to differ. The final total requires the five buys
 * to cost 200, 150, 50, 250 and 100 coins, 750 in all.
 */
package me.pou.pdev.outside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;
import me.pou.pdev.App;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.bouquet.BouquetButton;
import me.pou.pdev.shop.cloud.CloudButton;
import me.pou.pdev.shop.flower.FlowerButton;
import me.pou.pdev.shop.furniture.FurnitureButton;
import me.pou.pdev.shop.tool.ToolButton;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Widget;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A roof, a phone, a flower, a goal and car wheels bought in the outside shop: each is paid for and changes the outside's picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OutsideShopTest {
    static void buy(OutsideView v, Class<?> part, int... picks) {
        int[] before = Outside.frame(v);
        v.handleTap(425, 730);
        // The picks read v.scene afresh each time, so they index whatever list this touch leaves
        // open.
        for (Object b : ((ListPanel) v.scene).items) if (part.isInstance(b)) ((Widget) b).onTouch(0, 0);
        for (int p : picks) ((Widget) ((ListPanel) v.scene).items.get(p)).onTouch(0, 0);
        while (v.scene != null) v.pauseScene();
        assertFalse(part.getSimpleName(), Arrays.equals(before, Outside.frame(v)));
    }

    @Test
    public void partsBoughtShowOutside() {
        App app = Robolectric.buildActivity(App.class).setup().get();
        GameState s = app.gameState;
        // The 1000 extra coins cover the 750 that the five buys cost.
        s.coinStore.goldCoins.add(1000);
        int coins = s.coinStore.getCoinTotal();
        OutsideView v = Outside.open(app);
        buy(v, CloudButton.class, 1);
        buy(v, FurnitureButton.class, 1);
        Outside.next(v);
        Outside.next(v);
        buy(v, ToolButton.class, 1);
        Outside.next(v);
        buy(v, FlowerButton.class, 2);
        Outside.next(v);
        // Two picks, item 0 and then item 3, each priced into the final total.
        buy(v, BouquetButton.class, 0, 3);
        assertEquals(coins - 200 - 150 - 50 - 250 - 100, s.coinStore.getCoinTotal());
    }
}
