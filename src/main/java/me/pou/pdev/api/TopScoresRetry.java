/*
 * Retry action for a failed leaderboard load. When run, it asks the task's client to load scores
 * for the same game id and period with the same receiver.
 */
package me.pou.pdev.api;

import me.pou.pdev.callback.ActionCallback;

class TopScoresRetry implements ActionCallback {
	
	final TopScoresTask task;
	private final int gameId;
	private final String period;
	private final AccountRecord callback;
	
	TopScoresRetry(TopScoresTask task, int gameId, String period, AccountRecord callback) {
		this.task = task;
		this.gameId = gameId;
		this.period = period;
		this.callback = callback;
	}

	@Override
	public void run() {
		task.client.loadScores(gameId, period, callback);
	}
	
}
