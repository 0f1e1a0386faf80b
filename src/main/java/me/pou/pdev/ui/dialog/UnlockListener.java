package me.pou.pdev.ui.dialog;

import me.pou.pdev.widget.Panel;
import me.pou.pdev.shop.coins.CoinChoiceListener;

/**
 * Runs after a coin screen closes. It re-checks the current state because the lock or balance may
 * have changed meanwhile; the success argument is not read.
 */
class UnlockListener implements CoinChoiceListener {
	final LockedDialog dialog;
	private final Panel parentDialog;
	
	UnlockListener(LockedDialog dialog, Panel parentDialog) {
		this.dialog = dialog;
		this.parentDialog = parentDialog;
	}
	
	@Override
	public void onCoinsChosen(int success) {
		if (!dialog.item.state.locked) {
			dialog.view.releaseScene();
		} else if (dialog.scene.coinStore.getCoinTotal() >= Unlockable.getMaxCount()) {
			dialog.unlock();
		} else {
			dialog.view.setScene(parentDialog);
		}
	}
}
