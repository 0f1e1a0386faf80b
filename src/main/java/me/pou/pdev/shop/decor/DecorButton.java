/*
 * A shop button that plays a click and opens a furniture menu of the game state's wallpapers,
 * titled with the button's caption.
 */
package me.pou.pdev.shop.decor;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.shop.furniture.FurnitureMenu;
import me.pou.pdev.shop.ShopIconButton;
import me.pou.pdev.widget.ListPanel;

/** Opens the wallpapers, hung in the room shown. */
public class DecorButton extends ShopIconButton {

	public DecorButton(ListPanel parent) {
		super(parent, "wallpapers");
	}

	@Override
	public void onTouch(float x, float y) {
		app.sound.play(Sfx.CLICK);
		view.setScene(new FurnitureMenu(app, scene, view, parent, caption.text, scene.wallpapers));
	}
}
