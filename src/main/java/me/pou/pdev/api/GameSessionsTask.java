/*
 * Background thread that fetches the current account's matches for one game. It requests the first
 * page of up to 100 sessions and turns each item into a MatchState whose opponent is built from
 * the item's oI, oN and oT fields. The list is reported with the server's count and paging values,
 * and unclaimed notifications are handled after that. A failed response hands the error handler a
 * GameSessionsRetry.
 */
package me.pou.pdev.api;

import java.util.ArrayList;

import me.pou.pdev.game.match.MatchListCallback;
import me.pou.pdev.game.match.MatchState;
import me.pou.pdev.minigame.GameData;
import me.pou.pdev.callback.ActionCallback;

import org.apache.http.client.methods.HttpGet;
import org.json.JSONArray;
import org.json.JSONObject;

class GameSessionsTask extends Thread {
	
	final ApiClient client;
	private final GameData gameFilter;
	private final MatchListCallback callback;
	
	GameSessionsTask(ApiClient client, GameData gameFilter, MatchListCallback callback) {
		this.client = client;
		this.gameFilter = gameFilter;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			// Paging is fixed at page 1 with 100 per page, so sessions beyond the hundredth are
			// not requested. The URL also needs client.account to be set.
			String url = "user/game_sessions?id=" + client.account.id +
						 "&g=" + gameFilter.getId() + "&p=" + 1 + "&pP=" + 100;
			HttpGet request = client.get(url);
			String response = client.execute(request, false);
			
			JSONObject json = new JSONObject(response);
			if (json.optBoolean("ok")) {
				// When ok is true, items must be present: a missing array makes length() throw,
				// and the exception handler runs instead of the list callback.
				JSONArray items = json.optJSONArray("items");
				int count = items.length();
				ArrayList<MatchState> matches = new ArrayList<MatchState>(count);
				for (int i = 0; i < count; i++) {
					JSONObject o = items.getJSONObject(i);
					// The opponent is always constructed with false as its first argument, whereas
					// the messages and scores tasks compare the id with the current account.
					AccountBase op = new AccountBase(false, o.optInt("oI"), o.optString("oN"),
											  o.optString("oT"));
					// e and c become true only when their value is exactly 1.
					MatchState m = new MatchState(gameFilter, o.optInt("i"), o.optInt("mI"), op,
								  o.optInt("t"), o.optInt("tO"), o.optInt("lT"), o.optInt("e") == 1,
								  o.optInt("c") == 1, o.optInt("wB"), o.optInt("wC"));
					matches.add(m);
				}
				callback.onListReady(matches, json.optInt("count"), json.optInt("page"),
									 json.optInt("perPage"));
				client.handleNotifications(json.optJSONArray("unclaimedNotifications"));
			} else {
				ActionCallback retry = new GameSessionsRetry(this, callback);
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
