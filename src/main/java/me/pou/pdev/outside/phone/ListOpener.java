/*
 * Receives the first guestbook page when the scene already holds an account and opens the
 * guestbook screen for that account.
 */
package me.pou.pdev.outside.phone;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.guestbook.GuestbookScreen;
import me.pou.pdev.guestbook.ListCallback;

class ListOpener implements ListCallback {
	final PhoneItem owner;
	
	private final AppView view;
	private final App app;
	private final GameState item;
	
	ListOpener(PhoneItem item, AppView view, App app, GameState gs) {
		this.owner = item;
		this.view = view;
		this.app = app;
		this.item = gs;
	}

	@Override
	public void onLoaded(ArrayList list, int more) {
		// The account comes from the scene (item.account), which PhoneItem checked for null before
		// starting this load.
		view.setScene(new GuestbookScreen(app, item, view, owner.parent, item.account, list, more, null));
	}
}
