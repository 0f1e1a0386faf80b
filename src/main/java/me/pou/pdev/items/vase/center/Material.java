/*
 * A furniture item for the picture in the middle of the house front. show puts it on the outside
 * view's house, and catalog builds the list of its three choices and resets that list before
 * returning it.
 */
package me.pou.pdev.items.vase.center;

import me.pou.pdev.AppView;
import me.pou.pdev.outside.OutsideView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.furniture.Furnishing;
import me.pou.pdev.shop.furniture.FurnitureList;

/** The picture in the middle of the house front. */
public class Material extends Furnishing {

	public Material(int id, int cost) {
		super(42, id, cost, "house/centers");
	}

	@Override
	protected void show(AppView view) {
		((OutsideView) view).house.setCenterPicture(this);
	}

	public static FurnitureList<Material> catalog(GameState state) {
		FurnitureList<Material> list = new FurnitureList<Material>(state, "centers");
		// Ids run 1 to 3 and cost 150 times the index, so the prices are 0, 150 and 300 and the
		// first picture is free.
		for (int i = 0; i < 3; i++) list.addItem(new Material(i + 1, 150 * i));
		list.reset();
		return list;
	}
}
