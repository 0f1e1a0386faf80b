/*
 * Draws one guestbook row with the sender's avatar, name and message text, and opens that sender's
 * account on touch. The avatar arrives later through ImageCallback, so draw skips it until it is
 * set.
 */
package me.pou.pdev.guestbook;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;

import me.pou.pdev.api.AccountBase;
import me.pou.pdev.api.FriendsCallback;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.graphics2.TextBlock;
import me.pou.pdev.graphics2.TextLabel;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Widget;
import me.pou.pdev.audio.Sfx;

public class MessageView extends Widget {
	private GuestbookMessage message;
	private FriendsCallback owner;
	Sprite image;
	private TextLabel title;
	private TextBlock body;
	private Paint linePaint;

	public MessageView(ListPanel parent, GuestbookMessage message, FriendsCallback owner) {
		super(parent, 440, 100);
		this.message = message;
		this.owner = owner;
		final AccountBase sender = message.sender;
		// An empty URL makes no request, so that row has no avatar.
		if (!sender.avatarUrl.equals("")) {
			parent.app.apiClient.loadImage(sender.avatarUrl, new ImageCallback(this));
		}
		title = new TextLabel(sender.name, 28, Color.WHITE, 6, Color.BLACK, parent.app.typeface);
		title.setPosition(110*scale, 25*scale);

		// The text comes from the message number. It wraps at 300 scaled units and sits 10 scaled
		// units below the name.
		body = new TextBlock(GuestbookMessage.getText(message.index, message.recipient, parent.app), 300*scale,
				Layout.Alignment.ALIGN_NORMAL, 30, Color.WHITE, 4, Color.BLACK, parent.app.typeface);
		body.setPosition(title.x, title.y+10*scale);
		linePaint = new Paint();
		linePaint.setColor(0xff333333);
	}

	@Override
	public void update(double elapsed) {
	}

	@Override
	public void onTouch(float rx, float ry) {
		// Touching one's own message does nothing. Otherwise an owner callback gets the account,
		// or, without one, the app visits it by id.
		if (!message.sender.isMe) {
			app.sound.play(Sfx.CLICK);
			if (owner != null) {
				owner.onSelected(message.sender);
			} else {
				app.apiClient.visitAccount(message.sender.id);
			}
		}
	}

	@Override
	public void draw(Canvas canvas) {
		if (image != null) {
			image.draw(canvas);
		}
		title.draw(canvas);
		body.draw(canvas);
		// Divider along the bottom edge.
		canvas.drawLine(0, height, width, height, linePaint);
	}
}
