package me.pou.pdev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import me.pou.pdev.shop.coins.CoinPack;
import me.pou.pdev.ui.dialog.Action;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A pack bought for money goes through the store stand-ins, ends unpaid and unlocks nothing. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseUnpaidTest {
    @Test
    public void paidPackEndsUnpaid() {
        App app = Robolectric.buildActivity(App.class).setup().get();
        assertTrue(app.usingPlayBilling);
        CoinPack pack = new CoinPack(99, "1,000", 1000, "0.99", 0, "me.pou.coins.test", "1,000 coins", false);
        pack.cost.resetTo(-1);
        int coins = app.gameState.coinStore.getCoinTotal();
        final boolean[] done = {false};
        pack.tryUnlock(app, app.gameState, app.currentView, null, new Action() {
            public void perform() {
                done[0] = true;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(App.pendingSku.isEmpty());
        assertFalse(done[0]);
        assertEquals(0, pack.spent.getOffset());
        assertEquals(coins, app.gameState.coinStore.getCoinTotal());
    }
}
