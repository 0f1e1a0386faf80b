/*
 * Lists the coin store as a scrollable panel. createItems adds one CoinPackButton for each
 * category-1 item in the scene's CoinStore, all sharing the listener passed in. A FreeCoinsButton
 * comes first, but only while festivalBonusCoins is below the free-coin limit.
 */
package me.pou.pdev.shop.coins;

import java.util.ArrayList;
import java.util.Iterator;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.R;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.scene.GameState;

public class CoinsScreen extends ListPanel {
    private CoinChoiceListener listener;

    public CoinsScreen(App app, GameState scene, AppView view, Panel parent, CoinChoiceListener listener) {
        super(app, scene, view, parent, true, app.getString(R.string.coins_title));
        this.listener = listener;
    }

    @Override
    public ArrayList createItems() {
        ArrayList items = new ArrayList();
        Iterator it = this.scene.coinStore.listByCategory(1).iterator();
        // The iterator was created before this check, so the free button still ends up at the top
        // of the list.
        if (this.scene.coinStore.festivalBonusCoins.getOffset() < CoinStore.getFreeCoinLimit()) {
            items.add(new FreeCoinsButton(this));
        }
        while (it.hasNext()) {
            items.add(new CoinPackButton(this, (CoinPack) it.next(), this.listener));
        }
        return items;
    }
}
