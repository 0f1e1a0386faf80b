/*
 * Lets a dialog refresh a PoolButton after its state changes by rerunning updateDisplay on the
 * button it holds.
 */
package me.pou.pdev.pool;

import me.pou.pdev.shop.dialog.Refreshable;

class PoolButtonCallback implements Refreshable {

	final PoolButton button;

	PoolButtonCallback(PoolButton button) {
		this.button = button;
	}

	@Override
	public void refresh() {
		button.updateDisplay();
	}
}
