/*
 * A shop button that plays a click and opens a furniture menu of the house looks. The menu covers
 * the game state's vase, rim, center and side lists, in that order, and is titled with the
 * caption.
 */
package me.pou.pdev.shop.cloud;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.outside.OutsideView;
import me.pou.pdev.shop.furniture.FurnitureMenu;
import me.pou.pdev.shop.ShopIconButton;
import me.pou.pdev.widget.ListPanel;

/** Opens the house looks: roof, walls and the pictures on its front. */
public class CloudButton extends ShopIconButton {

	public CloudButton(ListPanel parent) {
		super(parent, "house");
	}

	@Override
	public void onTouch(float x, float y) {
		app.sound.play(Sfx.CLICK);
		// Only an outside view is switched to state 1, 0 first.
		if (view instanceof OutsideView) ((OutsideView) view).setState(1, 0);
		view.setScene(new FurnitureMenu(app, scene, view, parent, caption.text, scene.vase, scene.rim, scene.center, scene.side));
	}
}
