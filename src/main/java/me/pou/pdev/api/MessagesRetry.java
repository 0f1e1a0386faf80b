/*
 * Retry action for a failed guestbook load. When run, it asks the task's client to load the same
 * player's guestbook at the same page with the original listener.
 */
package me.pou.pdev.api;

import me.pou.pdev.guestbook.ListCallback;
import me.pou.pdev.callback.ActionCallback;

class MessagesRetry implements ActionCallback {
	
	final MessagesTask task;
	private final AccountBase player;
	private final int page;
	private final ListCallback listener;
	
	MessagesRetry(MessagesTask task, AccountBase player, int page, ListCallback listener) {
		this.task = task;
		this.player = player;
		this.page = page;
		this.listener = listener;
	}

	@Override
	public void run() {
		task.client.loadGuestbook(player, page, listener);
	}
	
}
