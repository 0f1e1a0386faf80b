/*
 * Posts the new email as a query parameter with no body. On success it updates the cached account
 * before calling back. An unhandled error reopens the email dialog, and each resubmission starts a
 * fresh EmailTask carrying the same callback.
 */
package me.pou.pdev.api;

import java.net.URLEncoder;

import me.pou.pdev.callback.StringCallback;

import org.apache.http.client.methods.HttpPost;
import org.json.JSONObject;

/**
 * Changes the account's email. An email already in use asks again, and the new text comes back
 * through onText.
 */
class EmailTask extends Thread implements me.pou.pdev.StringCallback {
	
	final ApiClient client;
	private final String email;
	private final StringCallback callback;
	
	EmailTask(ApiClient client, String email, StringCallback callback) {
		this.client = client;
		this.email = email;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			HttpPost request = client.post("account/email?e=" + URLEncoder.encode(email));
			JSONObject json = new JSONObject(client.execute(request, false));
			if (json.optBoolean("success")) {
				// The cached account is updated before the callback, so the callback already sees
				// the new email.
				client.account.email = email;
				callback.accept(email);
			} else {
				JSONObject error = json.optJSONObject("error");
				if (error != null && !client.handleError(error, false, true, null)) {
					// Passes this task as the dialog's text receiver, prefilled with the rejected
					// email and flagged when the server answered EmailUsed.
					client.app.showEmailDialog(this, email, error.optString("type").equals("EmailUsed"));
				}
			}
		} catch (Exception e) {
			client.handleException(e, false);
		}
	}

	@Override
	public void onText(String text) {
		client.changeEmail(text, callback);
	}
	
}
