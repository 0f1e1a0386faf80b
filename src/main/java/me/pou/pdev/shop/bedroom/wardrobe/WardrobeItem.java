/*
 * A shop button that plays a click and opens the closet dialog for the avatar of the room view the
 * button sits in.
 */
package me.pou.pdev.shop.bedroom.wardrobe;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.room.RoomView;
import me.pou.pdev.room.closet.ClosetDialog;
import me.pou.pdev.shop.ShopIconButton;
import me.pou.pdev.widget.ListPanel;

/** Opens the closet of the bedroom it is shown in. */
public class WardrobeItem extends ShopIconButton {

	public WardrobeItem(ListPanel parent) {
		super(parent, "wardrobe");
	}

	@Override
	public void onTouch(float x, float y) {
		app.sound.play(Sfx.CLICK);
		// The cast assumes a RoomView; any other view throws a ClassCastException here.
		view.setScene(new ClosetDialog(app, scene, view, parent, ((RoomView) view).pou));
	}
}
