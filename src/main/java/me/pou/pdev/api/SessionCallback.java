/*
 * Takes the string result it receives and passes it, with the stored action callback, to the login
 * thread client's verify call.
 */
package me.pou.pdev.api;

import me.pou.pdev.StringCallback;
import me.pou.pdev.callback.ActionCallback;

class SessionCallback implements StringCallback {
	
	final LoginThread service;
	private final ActionCallback callback;
	
	SessionCallback(LoginThread service, ActionCallback callback) {
		this.service = service;
		this.callback = callback;
	}

	@Override
	public void onText(String result) {
		service.client.verify(result, callback);
	}
	
}
