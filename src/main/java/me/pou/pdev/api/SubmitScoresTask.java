/*
 * Background thread that uploads the client's pending scores. With nothing queued, it only runs
 * the callback, if one is given. Otherwise it wraps the scores in a JSON object under "scores",
 * signs that text with the session, posts it, and clears the queue only after the server reports
 * success.
 */
package me.pou.pdev.api;

import java.net.URLEncoder;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONObject;

import me.pou.pdev.callback.ActionCallback;

class SubmitScoresTask extends Thread {
	
	final ApiClient client;
	private final ActionCallback callback;
	
	SubmitScoresTask(ApiClient client, ActionCallback callback) {
		this.client = client;
		this.callback = callback;
	}

	@Override
	public void run() {
		// The callback may be null, so each call to it is guarded.
		if (client.scores.isEmpty()) {
			if (callback != null) {
				callback.run();
			}
			return;
		}
		try {
			JSONObject postBody = new JSONObject();
			postBody.put("scores", client.scores.toJson());
			
			String content = postBody.toString();
			// the body is signed together with the session token
			String signature = client.app.encode(content + client.session);
			String url = "account/scores?c=" + URLEncoder.encode(signature);
			HttpPost request = client.post(url);
			request.setEntity(new ByteArrayEntity(content.getBytes("UTF-8")));
			
			String response = client.execute(request, false);
			JSONObject json = new JSONObject(response);
			if (json.optBoolean("success")) {
				// Clearing only on success keeps the scores queued for SubmitScoresRetry or a
				// later upload.
				client.scores.clear();
				if (callback != null) {
					callback.run();
				}
			} else {
				ActionCallback retry = new SubmitScoresRetry(this, callback);
				JSONObject error = json.optJSONObject("error");
				if (error != null) {
					client.handleError(error, false, true, retry);
				}
			}
		} catch (Exception e) {
			// An exception leaves the queue intact and the callback not run.
			client.handleException(e, false);
		}
	}
	
}
