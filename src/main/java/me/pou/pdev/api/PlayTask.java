/*
 * Background thread that asks the server to start or resume a match with a player in a given game
 * and version. A successful reply becomes a MatchState whose opponent is the requested player. The
 * listener then receives that state, and unclaimed notifications are handled afterwards. Errors go
 * to the error handler without a retry.
 */
package me.pou.pdev.api;

import me.pou.pdev.game.match.MatchState;
import me.pou.pdev.game.match.MatchStateListener;
import me.pou.pdev.minigame.GameData;

import org.apache.http.client.methods.HttpPost;
import org.json.JSONObject;

class PlayTask extends Thread {
	
	final ApiClient client;
	private final AccountBase player;
	private final GameData game;
	private final MatchStateListener listener;
	
	PlayTask(ApiClient client, AccountBase player, GameData game,
			 MatchStateListener listener) {
		this.client = client;
		this.player = player;
		this.game = game;
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			String requestUrl = "user/play?id=" + player.id +
								"&g=" + game.getId() +
								"&v=" + game.getGameType().getVersion();
			HttpPost request = client.post(requestUrl);
			String response = client.execute(request, false);
			
			JSONObject json = new JSONObject(response);
			if (json.optBoolean("ok")) {
				MatchState m = new MatchState(game, json.optInt("i"),
							json.optInt("mI"), player, json.optInt("t"),
							json.optInt("tO"), json.optInt("lT"),
							json.optInt("e") == 1, json.optInt("c") == 1,
							json.optInt("wB"), json.optInt("wC"));
				
				String replay = json.optString("s");
				// optString returns an empty string for a missing key, so without a replay the
				// match keeps the replay and board size the constructor gave it.
				if (!replay.equals("")) {
					m.replayData = replay;
					m.boardSize = json.optInt("v");
				}
				listener.onStateChanged(m);
				client.handleNotifications(json.optJSONArray("unclaimedNotifications"));
			} else {
				JSONObject error = json.optJSONObject("error");
				if (error != null) {
					client.handleError(error, false, true, null);
				}
			}
		} catch (Exception e) {
			client.handleException(e, false);
		}
	}
	
}
