/*
 * Turns the first loaded page into a GuestbookScreen and switches to it, reusing the button's app,
 * scene, view, parent, account and owner.
 */
package me.pou.pdev.guestbook;

import java.util.ArrayList;

class GuestbookOpenCallback implements ListCallback {
	final GuestbookButton button;

	GuestbookOpenCallback(GuestbookButton button) {
		this.button = button;
	}

	@Override
	public void onLoaded(ArrayList messages, int page) {
		button.view.setScene(new GuestbookScreen(button.app, button.scene, button.view, button.parent, button.sender, messages, page, button.owner));
	}
}
