/*
 * Takes text from a string prompt and passes it to the API client's login, with no completion
 * callback.
 */
package me.pou.pdev.room;

import me.pou.pdev.StringCallback;
import me.pou.pdev.callback.ActionCallback;

class MessageCallback implements StringCallback {
	final RoomView view;
	
	MessageCallback(RoomView view) {
		this.view = view;
	}

	@Override
	public void onText(String message) {
		view.app.apiClient.login(message, (ActionCallback) null);
	}
}
