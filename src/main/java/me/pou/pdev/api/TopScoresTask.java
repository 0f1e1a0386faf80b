/*
 * Background thread that loads a leaderboard for one game and period. Each item becomes an account
 * carrying its name, like count, score and like flags, marked as the current user when its id
 * matches. The list goes to the receiver with 0 as the second argument. A failed response gives
 * the error handler a TopScoresRetry.
 */
package me.pou.pdev.api;

import java.util.ArrayList;

import me.pou.pdev.callback.ActionCallback;

import org.apache.http.client.methods.HttpGet;
import org.json.JSONArray;
import org.json.JSONObject;

class TopScoresTask extends Thread {
	
	final ApiClient client;
	private final int gameId;
	private final String period;
	private final AccountRecord callback;
	
	TopScoresTask(ApiClient client, int gameId, String period, AccountRecord callback) {
		this.client = client;
		this.gameId = gameId;
		this.period = period;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			HttpGet request = client.get("site/top_scores?g=" + gameId + "&d=" + period);
			String response = client.execute(request, false);
			
			JSONObject json = new JSONObject(response);
			if (json.optBoolean("ok")) {
				JSONArray array = json.optJSONArray("items");
				int count = array.length();
				// With no account the id is -1, so an entry is marked as the current user only if
				// its own id is also -1.
				int myId = client.account != null ? client.account.id : -1;
				ArrayList<AccountBase> scores = new ArrayList<AccountBase>(count);
				for (int i = 0; i < count; i++) {
					JSONObject o = array.getJSONObject(i);
					int id = o.optInt("i");
					AccountBase player = new AccountBase(myId == id, id, o.optString("n"), o.optString("t"));
					player.likeCount = o.optInt("l");
					player.score = o.optInt("s");
					// iL and lM become true only when their value is exactly 1; absent keys read
					// as 0 and give false.
					player.liked = o.optInt("iL") == 1;
					player.likedMe = o.optInt("lM") == 1;
					scores.add(player);
				}
				callback.onScoresLoaded(scores, 0);
			} else {
				ActionCallback retry = new TopScoresRetry(this, gameId, period, callback);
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
