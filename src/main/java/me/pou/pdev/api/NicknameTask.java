/*
 * Posts the new nickname as a query parameter. On success it writes the name into both the cached
 * account and the App. An unhandled error reopens the nickname dialog, whose resubmission starts
 * another task with the same callback, so the callback runs at most once, after the name the
 * server accepts.
 */
package me.pou.pdev.api;

import java.net.URLEncoder;

import me.pou.pdev.StringCallback;
import me.pou.pdev.callback.ActionCallback;

import org.apache.http.client.methods.HttpPost;
import org.json.JSONObject;

/**
 * Changes the account's nickname. A taken or invalid nickname asks again, and the new text comes
 * back through onText.
 */
class NicknameTask extends Thread implements StringCallback {
	
	final ApiClient client;
	private final String nickname;
	private final ActionCallback callback;
	
	NicknameTask(ApiClient client, String nickname, ActionCallback callback) {
		this.client = client;
		this.nickname = nickname;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			HttpPost request = client.post("account/nickname?n=" + URLEncoder.encode(nickname));
			JSONObject json = new JSONObject(client.execute(request, false));
			if (json.optBoolean("success")) {
				client.account.name = nickname;
				client.app.nickname = nickname;
				// A null callback is allowed here, for callers that only need the stored name
				// updated.
				if (callback != null) {
					callback.run();
				}
			} else {
				JSONObject error = json.optJSONObject("error");
				if (error != null && !client.handleError(error, false, true, null)) {
					String type = error.optString("type");
					// The dialog gets separate flags for NicknameInvalid and NicknameTaken. Any
					// other unhandled type reopens it with both flags false.
					client.app.showNicknameDialog(this, nickname, type.equals("NicknameInvalid"), type.equals("NicknameTaken"));
				}
			}
		} catch (Exception e) {
			client.handleException(e, false);
		}
	}

	@Override
	public void onText(String text) {
		client.changeNickname(text, callback);
	}
	
}
