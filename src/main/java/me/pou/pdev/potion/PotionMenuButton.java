/*
 * Shop button that plays a click, switches a RoomView to room 3, and then opens the potion list on
 * the current view, whatever its type.
 */
package me.pou.pdev.potion;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.room.RoomView;
import me.pou.pdev.shop.ShopIconButton;

public class PotionMenuButton extends ShopIconButton {

	public PotionMenuButton(ListPanel menu) {
		super(menu, "potions");
	}

	@Override
	public void onTouch(float x, float y) {
		app.sound.play(Sfx.CLICK);

		if (view instanceof RoomView) {
			((RoomView) view).setRoom(3);
		}

		view.setScene(new PotionMenu(app, scene, view, parent));
	}
}
