/*
 * Listens for the account request made by the phone menu's account entry and opens the account
 * screen for the returned account, with the phone menu as its parent panel.
 */
package me.pou.pdev.outside.phone;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.server.account.Account;
import me.pou.pdev.server.account.AccountListener;
import me.pou.pdev.server.account.ui.AccountScreen;

class ItemOpener implements AccountListener {
	final PhoneItem owner;
	
	private final AppView view;
	private final App app;
	private final GameState item;
	
	ItemOpener(PhoneItem item, AppView view, App app, GameState gs) {
		this.owner = item;
		this.view = view;
		this.app = app;
		this.item = gs;
	}

	@Override
	public void onAccount(Account account) {
		// owner.parent is the list panel holding the tapped PhoneItem, so closing the account
		// screen can return to the phone menu.
		view.setScene(new AccountScreen(app, item, view, owner.parent, account));
	}
}
