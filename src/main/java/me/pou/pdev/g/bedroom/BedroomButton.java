/*
 * Switches the room view to room 5 and opens BedroomScene; the view is cast to RoomView without a
 * check, so it must be one.
 */
package me.pou.pdev.g.bedroom;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.shop.ShopIconButton;
import me.pou.pdev.room.RoomView;
import me.pou.pdev.widget.ListPanel;

public class BedroomButton extends ShopIconButton {
	public BedroomButton(ListPanel parent) {
		super(parent, "bedroom");
	}
	@Override
	public void onTouch(float x, float y) {
		app.sound.play(Sfx.CLICK);
		RoomView rv = (RoomView)view;
		rv.setRoom(5);
		view.setScene(new BedroomScene(app, scene, view, parent));
	}
}
