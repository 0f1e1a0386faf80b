/*
 * Runs after tryUnlock: writes the new balance into the row's count label as x<count>, including
 * x0, and sets the buy icon's alpha to 0.
 */
package me.pou.pdev.potion;

import me.pou.pdev.ui.dialog.Action;

class PotionRefreshCallback implements Action {

	final PotionButton button;

	PotionRefreshCallback(PotionButton button) {
		this.button = button;
	}

	@Override
	public void perform() {
		button.countLabel.text = "x" + button.potion.getBalance();
		button.statusIcon.setAlpha(0);
	}
}
