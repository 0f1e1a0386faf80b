/*
 * A shop button that plays a click and opens the playground menu, titled with the button's
 * caption.
 */
package me.pou.pdev.shop.flower;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.outside.OutsideView;
import me.pou.pdev.shop.ShopIconButton;
import me.pou.pdev.widget.ListPanel;

/** Opens the playground: pools, goals and floats. */
public class FlowerButton extends ShopIconButton {

	public FlowerButton(ListPanel parent) {
		super(parent, "playground");
	}

	@Override
	public void onTouch(float x, float y) {
		app.sound.play(Sfx.CLICK);
		// Only an outside view is switched to state 4, 1 before the menu opens.
		if (view instanceof OutsideView) ((OutsideView) view).setState(4, 1);
		view.setScene(new PlaygroundMenu(app, scene, view, parent, caption.text));
	}
}
