/*
 * Background thread that refreshes an existing match from the server. It requests the session by
 * owner index and game version. On success it overwrites the match's move count, turn, finish,
 * winner, replay and board size in place, then runs the callback. Unclaimed notifications in the
 * same response are passed on afterwards, and errors go to the handler with no retry.
 */
package me.pou.pdev.api;

import me.pou.pdev.game.match.MatchState;
import me.pou.pdev.callback.ActionCallback;

import org.apache.http.client.methods.HttpGet;
import org.json.JSONObject;

class GameSessionInfoTask extends Thread {
	
	final ApiClient client;
	private final MatchState session;
	private final ActionCallback callback;
	
	GameSessionInfoTask(ApiClient client, MatchState session, ActionCallback callback) {
		this.client = client;
		this.session = session;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			String url = "game/session/info?id=" + session.ownerIndex +
						 "&v=" + session.match.getGameType().getVersion();
			HttpGet request = client.get(url);
			String response = client.execute(request, false);
			JSONObject json = new JSONObject(response);
			if (json.optBoolean("ok")) {
				// Every field is replaced, and optInt yields 0 for a missing key; so an absent e
				// or c clears finished or gaveUp, since only exactly 1 sets them.
				session.moveCount = json.optInt("t");
				session.turnSlot = json.optInt("tO");
				session.lastMove = json.optInt("lT");
				session.finished = json.optInt("e") == 1;
				session.gaveUp = json.optInt("c") == 1;
				session.winnerSlot = json.optInt("wB");
				session.winningLength = json.optInt("wC");
				session.replayData = json.optString("s");
				session.boardSize = json.optInt("v");
				
				// The callback runs before notifications are processed, so it already sees the
				// updated session.
				callback.run();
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
