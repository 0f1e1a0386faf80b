/*
 * Billing callback that completes a paid unlock once onPurchased is called.
 */
package me.pou.pdev.ui.dialog;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.billing.BillingCallback;
import me.pou.pdev.scene.GameState;

class PurchaseCallback implements BillingCallback {
	final Unlockable item;
	private final App app;
	private final GameState scene;
	private final AppView view;
	private final Action onComplete;
	
	PurchaseCallback(Unlockable item,
			App app,
			GameState scene,
			AppView view,
			Action onComplete) {
		this.item = item;
		this.app = app;
		this.scene = scene;
		this.view = view;
		this.onComplete = onComplete;
	}
	
	@Override
	public boolean onPurchased() {
		// Returns false and does nothing when the item uses coins and already has a positive
		// balance.
		if (item.usesCoins() && item.getBalance() > 0) {
			return false;
		}
		
		// 1.5 seconds
		App.vibrate(1500);
		app.sound.play(Sfx.BUY);
		// Passing true for payCoins counts the unlock as spent.
		item.applyUnlock(app, scene, view, true);
		onComplete.perform();
		
		return true;
	}
}
