/*
 * Row at the end of a guestbook list that asks its GuestbookScreen for the next page; the cast
 * requires that parent.
 */
package me.pou.pdev.guestbook;

import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.TextBox;
import me.pou.pdev.audio.Sfx;

public class LoadMoreButton extends TextBox {
	public LoadMoreButton(ListPanel parent) {
		super(parent, 440, 100, "Load More", true);
	}

	@Override
	public void onTouch(float rx, float ry) {
		app.sound.play(Sfx.CLICK);
		((GuestbookScreen) parent).loadMore();
	}
}
