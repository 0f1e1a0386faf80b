/*
 * Describes one purchasable coin pack and credits its coins when it is unlocked. The constructor
 * stores the display label, the coin amount (as a Counter), the discount percent and three strings
 * on inherited fields. applyUnlock adds the amount to one of the CoinStore counters, refreshes the
 * coin label, runs the base unlock and then starts a state save. CoinPackButton reads label,
 * discount and sku to draw the row, and CoinPackCallback reads amount to report the choice.
 */
package me.pou.pdev.shop.coins;

import android.graphics.Bitmap;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.graphics.Counter;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.ui.dialog.Unlockable;

public class CoinPack extends Unlockable {
    public String label;
    public Counter amount;
    public int discount;

    public CoinPack(int id, String label, int amount, String price, int discount, String sku, String desc, boolean fb) {
        // The third base argument is 1 when fb is true and 2 otherwise; the other numbers are
        // passed through unchanged.
        super(3, id, fb ? 1 : 2, 0, 1);
        this.label = label;
        this.amount = new Counter(amount);
        // sku receives the price argument, and this is the text CoinPackButton shows next to the
        // money icon, e.g. "1.99" or "+ 2,000".
        this.sku = price;
        this.discount = discount;
        this.skuType = sku;
        this.skuTag = desc;
    }

    @Override
    public Bitmap loadBitmap(App app) {
        return null;
    }

    @Override
    public void applyUnlock(App app, GameState scene, AppView view, boolean ad) {
        // The ad flag decides which counter is credited: bonusCoins when true, goldCoins
        // otherwise; both feed getCoinTotal.
        if (ad) {
            scene.coinStore.bonusCoins.add(this.amount.getOffset());
        } else {
            scene.coinStore.goldCoins.add(this.amount.getOffset());
        }
        // view may be null, so the on-screen coin label is only refreshed when a view is present.
        if (view != null) {
            view.updateCoinLabel();
        }
        super.applyUnlock(app, scene, view, ad);
        // Saving comes after crediting and the base unlock, so the stored state already contains
        // the new coins.
        app.startSaveState(true, false, true, false, null);
    }
}
