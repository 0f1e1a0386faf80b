/*
 * Opens the ball list at its root stages after moving a room view to room 4 or an outside view to
 * state 4, 1.
 */
package me.pou.pdev.g.balls;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.shop.ShopIconButton;
import me.pou.pdev.outside.OutsideView;
import me.pou.pdev.room.RoomView;
import me.pou.pdev.widget.ListPanel;

public class BallsButton extends ShopIconButton {
	public BallsButton(ListPanel parent) {
		super(parent, "balls");
	}
	@Override
	public void onTouch(float x, float y) {
		app.sound.play(Sfx.CLICK);
		if (view instanceof RoomView)
			((RoomView)view).setRoom(4);
		else
			((OutsideView)view).setState(4, 1);
		view.setScene(new BallListScene(app, scene, view, parent, null, null));
	}
}
