/*
 * Posts the hash of the typed password and, on success, hands the typed text itself to the
 * callback. A failure goes through handlePasswordError, where a wrong password shows its dialog.
 */
package me.pou.pdev.api;

import java.net.URLEncoder;

import me.pou.pdev.callback.StringCallback;
import me.pou.pdev.graphics.Assets;

import org.apache.http.client.methods.HttpPost;
import org.json.JSONObject;

/**
 * Checks the account's current password; a correct one is passed on to the callback.
 */
class PasswordCheckTask extends Thread {
	
	final ApiClient client;
	private final String password;
	private final StringCallback callback;
	
	PasswordCheckTask(ApiClient client, String password, StringCallback callback) {
		this.client = client;
		this.password = password;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			HttpPost request = client.post("account/check_password?p=" + URLEncoder.encode(Assets.hash(password)));
			JSONObject json = new JSONObject(client.execute(request, false));
			if (json.optBoolean("success")) {
				// The callback receives the password as typed, not its hash.
				callback.accept(password);
			} else {
				client.handlePasswordError(json);
			}
		} catch (Exception e) {
			client.handleException(e, false);
		}
	}
	
}
