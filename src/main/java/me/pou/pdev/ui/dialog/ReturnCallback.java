/*
 * Coin-choice listener that shows the panel it was given again, whatever the result.
 */
package me.pou.pdev.ui.dialog;

import me.pou.pdev.AppView;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.shop.coins.CoinChoiceListener;

class ReturnCallback implements CoinChoiceListener {
	final Unlockable item;
	private final AppView view;
	private final Panel dialog;
	
	ReturnCallback(Unlockable item, AppView view, Panel dialog) {
		this.item = item;
		this.view = view;
		this.dialog = dialog;
	}
	
	@Override
	public void onCoinsChosen(int success) {
		// The success value is ignored.
		view.setScene(dialog);
	}
}
