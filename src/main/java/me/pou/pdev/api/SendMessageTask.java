/*
 * Background thread that posts a message to a recipient. The recipient's id and the target id are
 * both sent in the query string, with no request body. Success runs the callback, and a failed
 * response gives the error handler a SendMessageRetry holding the same arguments.
 */
package me.pou.pdev.api;

import org.apache.http.client.methods.HttpPost;
import org.json.JSONObject;

import me.pou.pdev.callback.ActionCallback;

class SendMessageTask extends Thread {
	
	final ApiClient client;
	private final AccountBase recipient;
	private final int targetId;
	private final ActionCallback callback;
	
	SendMessageTask(ApiClient client, AccountBase recipient, int targetId, ActionCallback callback) {
		this.client = client;
		this.recipient = recipient;
		this.targetId = targetId;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			HttpPost request = client.post("user/send_message?id=" + recipient.id + "&tI=" + targetId);
			String response = client.execute(request, false);
			JSONObject json = new JSONObject(response);
			if (json.optBoolean("success")) {
				callback.run();
			} else {
				ActionCallback retry = new SendMessageRetry(this, recipient, targetId, callback);
				JSONObject error = json.optJSONObject("error");
				if (error != null) {
					client.handleError(error, false, true, retry);
				}
			}
		} catch (Exception e) {
			client.handleException(e, false);
		}
	}
	
}
