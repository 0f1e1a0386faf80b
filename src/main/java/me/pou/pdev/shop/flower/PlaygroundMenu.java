/*
 * A furniture menu over the goal and floater lists with a pools button placed before them.
 */
package me.pou.pdev.shop.flower;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.pool.PoolMenuButton;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.furniture.FurnitureMenu;
import me.pou.pdev.widget.Panel;

/** The pools menu, then the goals and floats of the playground. */
public class PlaygroundMenu extends FurnitureMenu {

	public PlaygroundMenu(App app, GameState scene, AppView view, Panel parent, String title) {
		super(app, scene, view, parent, title, scene.goalSlot, scene.floaterSlot);
	}

	@Override
	protected ArrayList createItems() {
		ArrayList items = super.createItems();
		// Index 0 puts the pools button ahead of the entries the furniture menu has already built.
		items.add(0, new PoolMenuButton(this));
		return items;
	}
}
