/*
 * Last step of the guestbook path when no account was cached: receives the first guestbook page
 * and opens it for the account that PlayerLoadCallback fetched just before.
 */
package me.pou.pdev.outside.phone;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.server.account.Account;
import me.pou.pdev.guestbook.GuestbookScreen;
import me.pou.pdev.guestbook.ListCallback;

class ListLoadCallback implements ListCallback {
	final PlayerLoadCallback owner;
	
	private final AppView view;
	private final App app;
	private final GameState item;
	/**
	 * The account that PlayerLoadCallback passes in; the scene's account field is not used here.
	 */
	private final Account result;
	
	ListLoadCallback(PlayerLoadCallback item, AppView view, App app, GameState gs, Account account) {
		this.owner = item;
		this.view = view;
		this.app = app;
		this.item = gs;
		this.result = account;
	}

	@Override
	public void onLoaded(ArrayList list, int more) {
		// owner.owner.parent goes from PlayerLoadCallback to its PhoneItem, then to the phone menu
		// panel; list and more pass through unchanged.
		view.setScene(new GuestbookScreen(app, item, view, owner.owner.parent, result, list, more, null));
	}
}
