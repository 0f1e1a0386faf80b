package me.pou.pdev.shop.toy;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.room.RoomView;
import me.pou.pdev.shop.furniture.FurnitureMenu;
import me.pou.pdev.shop.ShopIconButton;
import me.pou.pdev.widget.ListPanel;

/** Opens the soaps and showers of the bathroom. */
public class ToyButton extends ShopIconButton {

	public ToyButton(ListPanel parent) {
		super(parent, "bathroom");
	}

	@Override
	public void onTouch(float x, float y) {
		app.sound.play(Sfx.CLICK);
		// The bathroom is shown first, where soaps and showers are used.
		if (view instanceof RoomView) ((RoomView) view).setRoom(2);
		view.setScene(new FurnitureMenu(app, scene, view, parent, caption.text, scene.soaps, scene.showers));
	}
}
