/*
 * Action given to the client's error handler when listing matches fails. When run, it answers the
 * list callback with no matches, a count of 0, page 1 and a page size of 1.
 */
package me.pou.pdev.api;

import java.util.ArrayList;

import me.pou.pdev.game.match.MatchListCallback;
import me.pou.pdev.game.match.MatchState;
import me.pou.pdev.callback.ActionCallback;

class GameSessionsRetry implements ActionCallback {
	
	final GameSessionsTask task;
	private final MatchListCallback callback;
	
	GameSessionsRetry(GameSessionsTask task, MatchListCallback callback) {
		this.task = task;
		this.callback = callback;
	}

	@Override
	public void run() {
		// reports an empty list instead of retrying
		callback.onListReady(new ArrayList<MatchState>(), 0, 1, 1);
	}
	
}
