/*
 * First uploads the thumbnail, when one is given, and keeps the returned thumb id. Then it posts
 * the state text as the body, together with the shared flag, the thumb id and a check value
 * computed over the state plus the current session. The silent flag is passed to every error path,
 * so a background save can fail without dialogs or toasts.
 */
package me.pou.pdev.api;

import java.net.URLEncoder;

import me.pou.pdev.billing.google.util.ThumbEncoder;
import me.pou.pdev.callback.ActionCallback;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONObject;

/**
 * Saves the game state on the server (version 4, revision 177), after uploading the thumbnail when
 * one is given. shared lets other players visit the state.
 */
class SaveStateTask extends Thread {
	
	final ApiClient client;
	private final String state;
	private final byte[] thumb;
	private final boolean shared;
	private final boolean silent;
	private final ActionCallback callback;
	
	SaveStateTask(ApiClient client, String state, byte[] thumb, boolean shared, boolean silent, ActionCallback callback) {
		this.client = client;
		this.state = state;
		this.thumb = thumb;
		this.shared = shared;
		this.silent = silent;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			String thumbParam = "";
			if (thumb != null) {
				// The image bytes become text through ThumbEncoder. That text is both the request
				// body and the input of the c check value.
				String content = ThumbEncoder.encode(thumb);
				HttpPost request = client.post("store/thumb?c=" + URLEncoder.encode(client.app.encode(content)));
				request.setEntity(new ByteArrayEntity(content.getBytes("UTF-8")));
				JSONObject json = new JSONObject(client.execute(request, false));
				if (json.optBoolean("success")) {
					// A failed thumbnail upload is not reported; thumbParam stays empty and the
					// state is saved without a thumb id.
					thumbParam = "&t=" + URLEncoder.encode(json.optString("thumbId"));
				}
			}
			HttpPost request = client.post("account/state?v=4&r=177&s=" + (shared ? 1 : 0) + thumbParam
					+ "&c=" + URLEncoder.encode(client.app.encode(state + client.session)));
			request.setEntity(new ByteArrayEntity(state.getBytes("UTF-8")));
			JSONObject json = new JSONObject(client.execute(request, false));
			// The callback runs only when the state request succeeds, whatever happened to the
			// thumbnail.
			if (json.optBoolean("success")) {
				callback.run();
			} else {
				JSONObject error = json.optJSONObject("error");
				if (error != null) {
					client.handleError(error, silent, true, null);
				}
			}
		} catch (Exception e) {
			client.handleException(e, silent);
		}
	}
	
}
