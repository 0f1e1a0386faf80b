/*
 * Receives a token string and forwards it, together with the stored name and action callback, to
 * the login thread's client through sendNamed.
 */
package me.pou.pdev.api;

import me.pou.pdev.StringCallback;
import me.pou.pdev.callback.ActionCallback;

class NamedCallback implements StringCallback {
	
	final LoginThread service;
	private final String name;
	private final ActionCallback callback;
	
	NamedCallback(LoginThread service, String name, ActionCallback callback) {
		this.service = service;
		this.name = name;
		this.callback = callback;
	}

	@Override
	public void onText(String token) {
		service.client.sendNamed(name, token, callback);
	}
	
}
