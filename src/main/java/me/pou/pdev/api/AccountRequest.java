package me.pou.pdev.api;

import me.pou.pdev.StringCallback;
import me.pou.pdev.callback.ActionCallback;
import me.pou.pdev.server.account.AccountListener;

/**
 * Logs in with the entered email and then hands the account to the listener.
 */
class AccountRequest implements StringCallback, ActionCallback {
	
	final ApiClient client;
	private final AccountListener listener;
	
	AccountRequest(ApiClient client, AccountListener listener) {
		this.client = client;
		this.listener = listener;
	}

	@Override
	public void onText(String email) {
		client.login(email, this);
	}

	@Override
	public void run() {
		listener.onAccount(client.account);
	}
	
}
