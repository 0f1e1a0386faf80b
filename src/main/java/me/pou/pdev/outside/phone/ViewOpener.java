/*
 * Listens for the account request made by the phone menu's friends entry and opens the friends
 * screen for the returned account, with the phone menu panel as parent.
 */
package me.pou.pdev.outside.phone;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.server.account.Account;
import me.pou.pdev.server.account.AccountListener;
import me.pou.pdev.server.friends.FriendsScreen;

class ViewOpener implements AccountListener {
	final PhoneItem owner;
	
	private final AppView view;
	private final App app;
	private final GameState item;
	
	ViewOpener(PhoneItem item, AppView view, App app, GameState gs) {
		this.owner = item;
		this.view = view;
		this.app = app;
		this.item = gs;
	}

	@Override
	public void onAccount(Account account) {
		// The same arguments as the direct path in PhoneItem, except that the account comes from
		// the request.
		view.setScene(new FriendsScreen(app, item, view, owner.parent, account, false, null));
	}
}
