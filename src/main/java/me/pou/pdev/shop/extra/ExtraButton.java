/*
 * A shop button that plays a click and opens a furniture menu over the game state's sceneSlot
 * list, titled with the button's caption.
 */
package me.pou.pdev.shop.extra;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.shop.furniture.FurnitureMenu;
import me.pou.pdev.shop.ShopIconButton;
import me.pou.pdev.widget.ListPanel;

/** Opens the skies of the outside. */
public class ExtraButton extends ShopIconButton {

	public ExtraButton(ListPanel parent) {
		super(parent, "extra");
	}

	@Override
	public void onTouch(float x, float y) {
		app.sound.play(Sfx.CLICK);
		view.setScene(new FurnitureMenu(app, scene, view, parent, caption.text, scene.sceneSlot));
	}
}
