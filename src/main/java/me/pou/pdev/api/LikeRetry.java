/*
 * Retry action for a failed like or unlike. When run, it asks the task's client to issue the same
 * like call again with the original player, direction and callback.
 */
package me.pou.pdev.api;

import me.pou.pdev.callback.ActionCallback;

class LikeRetry implements ActionCallback {
	
	final LikeTask task;
	private final AccountBase player;
	private final boolean like;
	private final ActionCallback callback;
	
	LikeRetry(LikeTask task, AccountBase player, boolean like, ActionCallback callback) {
		this.task = task;
		this.player = player;
		this.like = like;
		this.callback = callback;
	}

	@Override
	public void run() {
		task.client.like(player, like, callback);
	}
	
}
