/*
 * A shop button that plays a click and opens a furniture menu of the game state's phoneSlot list,
 * titled with the caption.
 */
package me.pou.pdev.shop.furniture;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.shop.ShopIconButton;
import me.pou.pdev.widget.ListPanel;

/** Opens the phones that stand outside. */
public class FurnitureButton extends ShopIconButton {

	public FurnitureButton(ListPanel parent) {
		super(parent, "phone");
	}

	@Override
	public void onTouch(float x, float y) {
		app.sound.play(Sfx.CLICK);
		view.setScene(new FurnitureMenu(app, scene, view, parent, caption.text, scene.phoneSlot));
	}
}
