/*
 * A furniture item for the picture on both sides of the house front. show sets it as the house's
 * side sprites, and catalog builds the list of its three choices and resets that list before
 * returning it.
 */
package me.pou.pdev.items.vase.side;

import me.pou.pdev.AppView;
import me.pou.pdev.outside.OutsideView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.furniture.Furnishing;
import me.pou.pdev.shop.furniture.FurnitureList;

/** The picture on both sides of the house front. */
public class ShadowStyle extends Furnishing {

	public ShadowStyle(int id, int cost) {
		super(43, id, cost, "house/sides");
	}

	@Override
	protected void show(AppView view) {
		((OutsideView) view).house.setSideSprites(this);
	}

	public static FurnitureList<ShadowStyle> catalog(GameState state) {
		FurnitureList<ShadowStyle> list = new FurnitureList<ShadowStyle>(state, "sides");
		// Ids run 1 to 3 and cost 150 times the index, so the prices are 0, 150 and 300.
		for (int i = 0; i < 3; i++) list.addItem(new ShadowStyle(i + 1, 150 * i));
		list.reset();
		return list;
	}
}
