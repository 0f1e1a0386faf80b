/*
 * Sends hashes of both passwords as query parameters and marks the cached account as having a
 * password on success. Any failure, including a wrong old password, is reported through
 * handlePasswordError.
 */
package me.pou.pdev.api;

import java.net.URLEncoder;

import me.pou.pdev.callback.ActionCallback;
import me.pou.pdev.graphics.Assets;

import org.apache.http.client.methods.HttpPost;
import org.json.JSONObject;

/**
 * Sets a new password. The old one is checked by the server when the account already has one.
 */
class PasswordChangeTask extends Thread {
	
	final ApiClient client;
	private final String oldPassword;
	private final String newPassword;
	private final ActionCallback callback;
	
	PasswordChangeTask(ApiClient client, String oldPassword, String newPassword, ActionCallback callback) {
		this.client = client;
		this.oldPassword = oldPassword;
		this.newPassword = newPassword;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			// Both values pass through Assets.hash first, so the typed passwords never appear in
			// the URL.
			HttpPost request = client.post("account/password?o=" + URLEncoder.encode(Assets.hash(oldPassword))
					+ "&p=" + URLEncoder.encode(Assets.hash(newPassword)));
			JSONObject json = new JSONObject(client.execute(request, false));
			if (json.optBoolean("success")) {
				// Set before the callback so it already sees hasPassword as true.
				client.account.hasPassword = true;
				callback.run();
			} else {
				client.handlePasswordError(json);
			}
		} catch (Exception e) {
			client.handleException(e, false);
		}
	}
	
}
