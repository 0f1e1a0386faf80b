/*
 * Background thread that uploads the local state of a match to the server. It signs the replay
 * together with the game version and puts the turn, finish, give-up and winner fields in the query
 * string. The replay itself goes in a UTF-8 body. On success the action callback runs. Otherwise
 * the listener receives true only for a NotYourTurn error, and false for other unhandled errors or
 * any exception.
 */
package me.pou.pdev.api;

import java.net.URLEncoder;

import me.pou.pdev.game.match.MatchState;
import me.pou.pdev.callback.ActionCallback;
import me.pou.pdev.callback.BooleanCallback;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONObject;

class GameSessionEditTask extends Thread {
	
	final ApiClient client;
	private final MatchState session;
	private final ActionCallback callback;
	private final BooleanCallback listener;
	
	GameSessionEditTask(ApiClient client, MatchState session, ActionCallback callback, BooleanCallback listener) {
		this.client = client;
		this.session = session;
		this.callback = callback;
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			int version = session.match.getGameType().getVersion();
			// checksum over the replay data and the game version
			String signature = client.app.encode(session.replayData + version);
			// Booleans are sent as 1 or 0, so a finished match that nobody gave up yields e=1 and
			// c=0.
			String requestUrl = "game/session/edit?id=" + session.ownerIndex +
								"&v=" + version +
								"&ch=" + URLEncoder.encode(signature) +
								"&tO=" + session.turnSlot +
								"&e=" + (session.finished ? 1 : 0) +
								"&c=" + (session.gaveUp ? 1 : 0) +
								"&wB=" + session.winnerSlot +
								"&wC=" + session.winningLength;
			
			HttpPost request = client.post(requestUrl);
			request.setEntity(new ByteArrayEntity(session.replayData.getBytes("UTF-8")));
			
			String response = client.execute(request, false);
			JSONObject json = new JSONObject(response);
			if (json.optBoolean("success")) {
				callback.run();
			} else {
				JSONObject error = json.optJSONObject("error");
				// When handleError returns true it has dealt with the error and the listener is
				// not told. A response with no error object also leaves the listener silent.
				if (error != null && !client.handleError(error, false, true, null)) {
					String type = error.optString("type");
					if (type.equals("NotYourTurn")) {
						listener.onChange(true);
					} else {
						listener.onChange(false);
					}
				}
			}
		} catch (Exception e) {
			client.handleException(e, false);
			// After the exception is handled, the listener is still told the edit did not go
			// through.
			listener.onChange(false);
		}
	}
	
}
