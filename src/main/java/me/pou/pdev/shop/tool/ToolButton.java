/*
 * A shop button that opens one menu selling the state's recipes and cloudSlot lists together,
 * titled with the button's caption.
 */
package me.pou.pdev.shop.tool;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.outside.OutsideView;
import me.pou.pdev.shop.furniture.FurnitureMenu;
import me.pou.pdev.shop.ShopIconButton;
import me.pou.pdev.widget.ListPanel;

/** Opens the garden flowers and rain clouds. */
public class ToolButton extends ShopIconButton {

	public ToolButton(ListPanel parent) {
		super(parent, "garden");
	}

	@Override
	public void onTouch(float x, float y) {
		app.sound.play(Sfx.CLICK);
		// An outside view is switched first, and any other view opens the menu as it is.
		if (view instanceof OutsideView) ((OutsideView) view).setState(3, 0);
		view.setScene(new FurnitureMenu(app, scene, view, parent, caption.text, scene.recipes, scene.cloudSlot));
	}
}
