/*
 * After a send succeeds, shows the new message at the top of the guestbook and returns to that
 * screen.
 */
package me.pou.pdev.guestbook;

import me.pou.pdev.callback.ActionCallback;
import me.pou.pdev.widget.ListPanel;

class MessageOptionCallback implements ActionCallback {
	final MessageOption option;

	MessageOptionCallback(MessageOption option) {
		this.option = option;
	}

	@Override
	public void run() {
		// The option's parent is MessageSelectScreen, and that screen's parent is the guestbook
		// NewMessageButton opened it from.
		ListPanel guestbook = option.parent.parent instanceof GuestbookScreen ? (ListPanel) option.parent.parent : null;
		if (guestbook != null) {
			GuestbookMessage message = new GuestbookMessage(0, option.type, option.app.apiClient.account, option.sender);
			guestbook.insertItem(new MessageView(guestbook, message, null), 1);
			option.view.setScene(guestbook);
		}
	}
}
