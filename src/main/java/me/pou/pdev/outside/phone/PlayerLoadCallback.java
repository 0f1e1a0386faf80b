/*
 * First step of the guestbook path when the scene had no account: once the account arrives it
 * loads the guestbook page at offset 0 and hands both to ListLoadCallback.
 */
package me.pou.pdev.outside.phone;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.server.account.Account;
import me.pou.pdev.server.account.AccountListener;

class PlayerLoadCallback implements AccountListener {
	final PhoneItem owner;
	
	private final App app;
	private final AppView view;
	private final GameState item;
	
	PlayerLoadCallback(PhoneItem item, App app, AppView view, GameState gs) {
		this.owner = item;
		this.app = app;
		this.view = view;
		this.item = gs;
	}

	@Override
	public void onAccount(Account account) {
		// The fetched account is passed on to ListLoadCallback, which needs it to open the screen.
		app.apiClient.loadGuestbook(account, 0, new ListLoadCallback(this, view, app, item, account));
	}
}
