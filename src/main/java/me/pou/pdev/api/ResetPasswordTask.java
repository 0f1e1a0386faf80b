/*
 * Background thread that requests a password reset for an email address. Success reports 1 to the
 * integer callback. If the server answers EmailNotRegistered and the error handler did not deal
 * with it, an email dialog is shown with the address, and its result goes to
 * ResetPasswordCallback.
 */
package me.pou.pdev.api;

import java.net.URLEncoder;

import me.pou.pdev.IntCallback;
import me.pou.pdev.StringCallback;

import org.apache.http.client.methods.HttpPost;
import org.json.JSONObject;

class ResetPasswordTask extends Thread {
	
	final ApiClient client;
	private final String email;
	private final IntCallback callback;
	
	ResetPasswordTask(ApiClient client, String email, IntCallback callback) {
		this.client = client;
		this.email = email;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			String url = "site/reset_password?e=" + URLEncoder.encode(email);
			HttpPost request = client.post(url);
			String response = client.execute(request, false);
			JSONObject json = new JSONObject(response);
			if (json.optBoolean("success")) {
				callback.onValue(1);
			} else {
				JSONObject error = json.optJSONObject("error");
				// Unhandled error types other than EmailNotRegistered end the task without calling
				// the callback.
				if (error != null && !client.handleError(error, false, true, null)) {
					String type = error.optString("type");
					if (type.equals("EmailNotRegistered")) {
						StringCallback serviceCallback = new ResetPasswordCallback(this);
						client.app.showEmailDialog(serviceCallback, email);
					}
				}
			}
		} catch (Exception e) {
			client.handleException(e, false);
		}
	}
	
}
