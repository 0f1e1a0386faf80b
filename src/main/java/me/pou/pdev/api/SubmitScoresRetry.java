/*
 * Retry action for a failed score upload. When run, it asks the task's client to submit the
 * pending scores again with the same callback.
 */
package me.pou.pdev.api;

import me.pou.pdev.callback.ActionCallback;

class SubmitScoresRetry implements ActionCallback {
	
	final SubmitScoresTask task;
	private final ActionCallback callback;
	
	SubmitScoresRetry(SubmitScoresTask task, ActionCallback callback) {
		this.task = task;
		this.callback = callback;
	}

	@Override
	public void run() {
		task.client.submitScores(callback);
	}
	
}
