/*
 * Opens a player's guestbook from a list row, switching scenes only after the first page of
 * messages has loaded.
 */
package me.pou.pdev.guestbook;

import me.pou.pdev.api.AccountBase;
import me.pou.pdev.api.FriendsCallback;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.TextImage;
import me.pou.pdev.audio.Sfx;

public class GuestbookButton extends TextImage {
	AccountBase sender;
	FriendsCallback owner;

	public GuestbookButton(ListPanel parent, AccountBase sender, FriendsCallback owner) {
		super(parent, 440, 100, "Guestbook", Assets.loadBitmap("icons/guestbook.png"), true);
		this.sender = sender;
		this.owner = owner;
	}

	@Override
	public void onTouch(float rx, float ry) {
		app.sound.play(Sfx.CLICK);
		// Page 0 requests the first page, and GuestbookOpenCallback builds the screen when it
		// returns.
		app.apiClient.loadGuestbook(sender, 0, new GuestbookOpenCallback(this));
	}
}
