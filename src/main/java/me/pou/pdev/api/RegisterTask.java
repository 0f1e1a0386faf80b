/*
 * Posts the email to registration and, only on success, runs a login for it before returning. A
 * failed registration is reported through handleError without any further dialog.
 */
package me.pou.pdev.api;

import java.net.URLEncoder;

import me.pou.pdev.callback.ActionCallback;

import org.apache.http.client.methods.HttpPost;
import org.json.JSONObject;

/**
 * Registers a new account for the email and then logs in with it on the same thread.
 */
class RegisterTask extends Thread {
	
	final ApiClient client;
	private final String email;
	private final ActionCallback callback;
	
	RegisterTask(ApiClient client, String email, ActionCallback callback) {
		this.client = client;
		this.email = email;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			HttpPost request = client.post("site/register?e=" + URLEncoder.encode(email));
			JSONObject json = new JSONObject(client.execute(request, false));
			if (json.optBoolean("success")) {
				// Calling run rather than start keeps the login on this thread, so it begins only
				// after registration has succeeded. It logs in with an empty password, like
				// ApiClient.login.
				new LoginThread(client, email, "", callback).run();
			} else {
				JSONObject error = json.optJSONObject("error");
				if (error != null) {
					// The handled result is ignored, so an unknown error type shows nothing.
					client.handleError(error, false, true, null);
				}
			}
		} catch (Exception e) {
			client.handleException(e, false);
		}
	}
	
}
