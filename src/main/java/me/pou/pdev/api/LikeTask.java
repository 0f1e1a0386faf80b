/*
 * Background thread that likes or unlikes a player, with the direction choosing user/like or
 * user/unlike. On success it copies the server's like count and likedMe flag into the player and
 * records the new liked state. It then adjusts the current account's own like count and runs the
 * callback. On failure it hands the error handler a LikeRetry.
 */
package me.pou.pdev.api;

import org.apache.http.client.methods.HttpPost;
import org.json.JSONObject;

import me.pou.pdev.callback.ActionCallback;

class LikeTask extends Thread {
	
	final ApiClient client;
	private final boolean like;
	private final AccountBase player;
	private final ActionCallback callback;
	
	LikeTask(ApiClient client, boolean like, AccountBase player, ActionCallback callback) {
		this.client = client;
		this.like = like;
		this.player = player;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			String requestUrl = "user/" + (like ? "" : "un") + "like?id=" + player.id;
			HttpPost request = client.post(requestUrl);
			String response = client.execute(request, false);
			
			JSONObject json = new JSONObject(response);
			if (json.optBoolean("success")) {
				player.likeCount = json.optInt("nL");
				player.liked = like;
				player.likedMe = json.optInt("lM") == 1;
				if (like) {
					// The account's count is changed locally by one per successful call and is not
					// read from the response; for example, two likes raise it by two.
					client.account.likeCount++;
				} else {
					client.account.likeCount--;
				}
				callback.run();
			} else {
				ActionCallback retry = new LikeRetry(this, player, like, callback);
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
