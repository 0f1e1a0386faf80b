/*
 * A shop button that plays a click and opens the garage menu. The menu is titled with this
 * button's caption and carries the bouquet it was built with, so the wheels entry can redraw it.
 */
package me.pou.pdev.shop.bouquet;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.outside.Bouquet;
import me.pou.pdev.outside.OutsideView;
import me.pou.pdev.shop.ShopIconButton;
import me.pou.pdev.widget.ListPanel;

/** Opens the garage of the car drawn by bouquet. */
public class BouquetButton extends ShopIconButton {
	private Bouquet bouquet;

	public BouquetButton(ListPanel parent, Bouquet bouquet) {
		super(parent, "car");
		this.bouquet = bouquet;
	}

	@Override
	public void onTouch(float x, float y) {
		app.sound.play(Sfx.CLICK);
		// Only an outside view is switched to state 5, 0 before the menu opens; other views are
		// left as they are.
		if (view instanceof OutsideView) ((OutsideView) view).setState(5, 0);
		view.setScene(new CarMenu(app, scene, view, parent, caption.text, bouquet));
	}
}
