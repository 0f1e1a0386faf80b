/*
 * Guestbook row that opens the message picker for the given account.
 */
package me.pou.pdev.guestbook;

import me.pou.pdev.App;
import me.pou.pdev.R;
import me.pou.pdev.api.AccountBase;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.TextImage;
import me.pou.pdev.audio.Sfx;

public class NewMessageButton extends TextImage {
	private AccountBase sender;

	public NewMessageButton(ListPanel parent, AccountBase sender) {
		super(parent, 440, 100, App.getStringById(R.string.new_message), Assets.loadBitmap("dialog/plus.png"), true);
		this.sender = sender;
	}

	@Override
	public void onTouch(float rx, float ry) {
		app.sound.play(Sfx.CLICK);
		// Passing this row's parent, the guestbook, lets MessageOptionCallback find it, insert the
		// sent message and return there after sending.
		view.setScene(new MessageSelectScreen(app, scene, view, parent, sender));
	}
}
