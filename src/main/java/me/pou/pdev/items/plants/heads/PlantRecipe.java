/*
 * Describes car bodies stored under "cars", each paired with a PlantStats layout. catalog adds two
 * of them, a free id 1 and id 2 at 500. The second has larger wheels set wider apart and deeper
 * seats.
 */
package me.pou.pdev.items.plants.heads;

import me.pou.pdev.AppView;
import me.pou.pdev.items.plants.PlantStats;
import me.pou.pdev.outside.OutsideView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.furniture.Furnishing;
import me.pou.pdev.shop.furniture.FurnitureList;

/** A car body with the layout of its wheels and seats. */
public class PlantRecipe extends Furnishing {
	private PlantStats stats;

	public PlantRecipe(int id, int cost, PlantStats stats) {
		super(45, id, cost, "cars");
		this.stats = stats;
	}

	/**
	 * For id 2 this gives "2", the key that PlantStats.render turns into "cars/2.png".
	 */
	public String pieceKey() {
		return String.valueOf(itemId);
	}

	public PlantStats getStats() {
		return stats;
	}

	/**
	 * This passes the car held in the view's save state rather than this item, so that state must
	 * already point at the chosen body.
	 */
	@Override
	protected void show(AppView view) {
		((OutsideView) view).getDriveScene().setPlant(view.saveState.car);
	}

	public static FurnitureList<PlantRecipe> catalog(GameState state) {
		FurnitureList<PlantRecipe> list = new FurnitureList<PlantRecipe>(state, "cars");
		list.addItem(new PlantRecipe(1, 0, new PlantStats(20, 20, 55, -15, -60, 30, -45)));
		list.addItem(new PlantRecipe(2, 500, new PlantStats(25, 25, 65, -20, -70, 35, -50)));
		list.reset();
		return list;
	}
}
