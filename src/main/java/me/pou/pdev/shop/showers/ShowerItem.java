/*
 * Defines shower heads as furnishings stored under "showers", each with its own drop spread, and
 * builds their list. Showing one hands it to the room view.
 */
package me.pou.pdev.shop.showers;

import me.pou.pdev.AppView;
import me.pou.pdev.room.RoomView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.furniture.Furnishing;
import me.pou.pdev.shop.furniture.FurnitureList;

/** A shower head; the spread is where its drops start, in unscaled units from its corner. */
public class ShowerItem extends Furnishing {
	private float spreadX, spreadY;

	public ShowerItem(int id, int cost, float spreadX, float spreadY) {
		super(31, id, cost, "showers");
		this.spreadX = spreadX;
		this.spreadY = spreadY;
	}

	public float getSpreadX() {
		return spreadX;
	}

	public float getSpreadY() {
		return spreadY;
	}

	@Override
	protected void show(AppView view) {
		((RoomView) view).setShower(this);
	}

	public static FurnitureList<ShowerItem> catalog(GameState state) {
		// The list registers itself with the state, which saves it under the key "showers".
		FurnitureList<ShowerItem> list = new FurnitureList<ShowerItem>(state, "showers");
		list.addItem(new ShowerItem(1, 0, 30, 110));
		list.addItem(new ShowerItem(2, 150, 25, 120));
		list.addItem(new ShowerItem(3, 300, 35, 100));
		// reset selects head 1, the free one, and gives it a unit if it has none.
		list.reset();
		return list;
	}
}
