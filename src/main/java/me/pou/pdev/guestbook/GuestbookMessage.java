/*
 * Holds one guestbook entry and maps a message number to text from the app's string resources.
 */
package me.pou.pdev.guestbook;

import me.pou.pdev.App;
import me.pou.pdev.api.AccountBase;

public class GuestbookMessage {
	public int kind;
	public int index;
	public AccountBase sender;
	public AccountBase recipient;

	public GuestbookMessage(int kind, int index, AccountBase sender, AccountBase recipient) {
		this.kind = kind;
		this.index = index;
		this.sender = sender;
		this.recipient = recipient;
	}

	/**
	 * Reads the resource named msg_ plus the number, so 3 gives msg_3. Only for 1 is each #
	 * replaced by the recipient's name.
	 */
	public static final String getText(int kind, AccountBase recipient, App app) {
		String s = app.getStringByName("msg_"+kind);
		if (kind == 1) {
			s = s.replace("#", recipient.name);
		}
		return s;
	}

	public final boolean isIndexValid() {
		return index > 0 && index <= 18;
	}
}
