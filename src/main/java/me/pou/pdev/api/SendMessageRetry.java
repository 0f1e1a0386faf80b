/*
 * Retry action for a failed message send. When run, it has the task's client send again to the
 * same recipient with the same target id and callback.
 */
package me.pou.pdev.api;

import me.pou.pdev.callback.ActionCallback;

class SendMessageRetry implements ActionCallback {
	
	final SendMessageTask task;
	private final AccountBase recipient;
	private final int targetId;
	private final ActionCallback callback;
	
	SendMessageRetry(SendMessageTask task, AccountBase recipient, int targetId, ActionCallback callback) {
		this.task = task;
		this.recipient = recipient;
		this.targetId = targetId;
		this.callback = callback;
	}

	@Override
	public void run() {
		task.client.sendMessage(recipient, targetId, callback);
	}
	
}
