/*
 * One selectable message in MessageSelectScreen; a touch sends that message number to the account,
 * and the callback then returns to the guestbook.
 */
package me.pou.pdev.guestbook;

import me.pou.pdev.api.AccountBase;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.TextBox;
import me.pou.pdev.audio.Sfx;

public class MessageOption extends TextBox {
	int type;
	AccountBase sender;
	// shared by all options, so only one message is sent per selection list
	private static boolean sent;

	public MessageOption(ListPanel parent, int type, AccountBase sender) {
		// The label is the message text, with the account's name filled in for number 1.
		super(parent, 440, 100, GuestbookMessage.getText(type, sender, parent.app), true);
		this.type = type;
		this.sender = sender;
		sent = false;
	}

	@Override
	public void onTouch(float rx, float ry) {
		if (!sent) {
			sent = true;
			app.sound.play(Sfx.CLICK);
			app.apiClient.sendMessage(sender, type, new MessageOptionCallback(this));
		}
	}
}
