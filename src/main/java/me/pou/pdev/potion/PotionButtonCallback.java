/*
 * Lets LockedDialog refresh a PotionButton after an unlock by rerunning its updateDisplay.
 */
package me.pou.pdev.potion;

import me.pou.pdev.shop.dialog.Refreshable;

class PotionButtonCallback implements Refreshable {

	final PotionButton button;

	PotionButtonCallback(PotionButton button) {
		this.button = button;
	}

	@Override
	public void refresh() {
		button.updateDisplay();
	}
}
