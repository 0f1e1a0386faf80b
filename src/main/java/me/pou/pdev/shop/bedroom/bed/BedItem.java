/*
 * A shop button that plays a click and opens a furniture menu titled with the bedroom string. The
 * menu lists the game state's pillows and then its lamps, with this button's list as its parent.
 */
package me.pou.pdev.shop.bedroom.bed;

import me.pou.pdev.R;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.shop.ShopIconButton;
import me.pou.pdev.shop.furniture.FurnitureMenu;
import me.pou.pdev.widget.ListPanel;

/** Opens the pillows and lamps of the bedroom. */
public class BedItem extends ShopIconButton {

	public BedItem(ListPanel parent) {
		super(parent, "bed");
	}

	@Override
	public void onTouch(float x, float y) {
		app.sound.play(Sfx.CLICK);
		view.setScene(new FurnitureMenu(app, scene, view, parent, app.getString(R.string.bedroom), scene.pillows, scene.lamps));
	}
}
