/*
 * Builds the garden cloud items: catalog creates ids 1 to 3 priced 0, 200 and 400, and show passes
 * the chosen cloud on to the outside view.
 */
package me.pou.pdev.items.garden.clouds;

import me.pou.pdev.AppView;
import me.pou.pdev.outside.OutsideView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.furniture.Furnishing;
import me.pou.pdev.shop.furniture.FurnitureList;

/** The garden rain cloud. */
public class CloudItem extends Furnishing {

	public CloudItem(int id, int cost) {
		super(36, id, cost, "clouds");
	}

	/**
	 * The cast means show only works when the view is an OutsideView.
	 */
	@Override
	protected void show(AppView view) {
		((OutsideView) view).setCloud(this);
	}

	/**
	 * The cost is 200 times the loop index, so the first cloud is free.
	 */
	public static FurnitureList<CloudItem> catalog(GameState state) {
		FurnitureList<CloudItem> list = new FurnitureList<CloudItem>(state, "clouds");
		for (int i = 0; i < 3; i++) list.addItem(new CloudItem(i + 1, 200 * i));
		list.reset();
		return list;
	}
}
