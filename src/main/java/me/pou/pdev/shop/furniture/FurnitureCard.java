/*
 * Lists one furnishing as a picture card. A tap on an owned item applies it and marks the scene
 * changed. Otherwise the tap hands this card to tryUnlock as the action to run once the item is
 * bought.
 */
package me.pou.pdev.shop.furniture;

import me.pou.pdev.R;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.ui.dialog.Action;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.PictureCard;

/** One item of a look list: a tap shows an owned item, or buys it first. */
public class FurnitureCard extends PictureCard implements Action {
	private Furnishing item;

	public FurnitureCard(ListPanel parent, Furnishing item) {
		super(parent, item.loadBitmap(parent.app), "");
		this.item = item;
		refresh();
	}

	private void refresh() {
		// A balance above 0 means owned. An unowned item whose cost counter reads 150 is captioned
		// "150".
		setCaption(item.getBalance() > 0 ? app.getString(R.string.change) : String.valueOf(item.cost.getOffset()));
	}

	@Override
	public void onTouch(float x, float y) {
		app.sound.play(Sfx.CLICK);
		if (item.getBalance() > 0) perform();
		else item.tryUnlock(app, scene, view, parent, this);
	}

	@Override
	public void perform() {
		item.apply(view);
		scene.changed = true;
		refresh();
	}
}
