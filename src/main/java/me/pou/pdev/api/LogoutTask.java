/*
 * Posts the logout, clears the shared session and account on success, and only then runs the
 * callback.
 */
package me.pou.pdev.api;

import me.pou.pdev.callback.ActionCallback;

import org.apache.http.client.methods.HttpPost;
import org.json.JSONObject;

/**
 * Ends the session on the server, then runs the callback that resets the app.
 */
class LogoutTask extends Thread {
	
	final ApiClient client;
	private final ActionCallback callback;
	
	LogoutTask(ApiClient client, ActionCallback callback) {
		this.client = client;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			JSONObject json = new JSONObject(client.execute(client.post("site/logout"), false));
			if (json.optBoolean("success")) {
				// Clearing both means later requests send no cookie and requestAccount prompts
				// again.
				client.session = "";
				client.account = null;
				callback.run();
			} else {
				JSONObject error = json.optJSONObject("error");
				if (error != null) {
					// The handled result is ignored, so an error type handleError doesn't know
					// shows nothing.
					client.handleError(error, false, true, null);
				}
			}
		} catch (Exception e) {
			client.handleException(e, false);
		}
	}
	
}
