/*
 * Builds one card list over every item of the look lists given, in list order, so one menu can
 * sell several lists together, such as soaps and showers.
 */
package me.pou.pdev.shop.furniture;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.ItemList;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Panel;

/** One card per item of the given look lists. */
public class FurnitureMenu extends ListPanel {
	private ItemList[] lists;

	public FurnitureMenu(App app, GameState scene, AppView view, Panel parent, String title, ItemList... lists) {
		super(app, scene, view, parent, true, title);
		this.lists = lists;
	}

	@Override
	protected ArrayList createItems() {
		ArrayList items = new ArrayList();
		for (ItemList list : lists) {
			// Each item is cast to Furnishing, so only lists of furnishings can be passed in.
			for (Object item : list) items.add(new FurnitureCard(this, (Furnishing) item));
		}
		return items;
	}
}
