package me.pou.pdev.game;

import me.pou.pdev.callback.ActionCallback;

/**
 * Runs once the room TiredPopup asked for is open, then moves on to the potion.
 */
class TiredPopupCallback implements ActionCallback {
	final TiredPopup popup;

	TiredPopupCallback(TiredPopup popup) {
		this.popup = popup;
	}

	@Override
	public void run() {
		popup.goToNextScreen();
	}
}
