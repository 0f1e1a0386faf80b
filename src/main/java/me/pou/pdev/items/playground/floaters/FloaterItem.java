/*
 * Builds the pool floats, each with its own floating height. catalog adds three of them, and show
 * passes the chosen float to the outside view.
 */
package me.pou.pdev.items.playground.floaters;

import me.pou.pdev.AppView;
import me.pou.pdev.outside.OutsideView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.furniture.Furnishing;
import me.pou.pdev.shop.furniture.FurnitureList;

/** The pool float and how high it floats (unscaled). */
public class FloaterItem extends Furnishing {
	private float height;

	public FloaterItem(int id, int cost, float height) {
		super(38, id, cost, "floaters");
		this.height = height;
	}

	public float getHeight() {
		return height;
	}

	/**
	 * The cast requires the view to be an OutsideView.
	 */
	@Override
	protected void show(AppView view) {
		((OutsideView) view).setFloater(this);
	}

	public static FurnitureList<FloaterItem> catalog(GameState state) {
		FurnitureList<FloaterItem> list = new FurnitureList<FloaterItem>(state, "floaters");
		// The heights 40, 50 and 30 do not follow the prices, so the dearest float, id 3 at 400,
		// sits lowest.
		list.addItem(new FloaterItem(1, 0, 40));
		list.addItem(new FloaterItem(2, 200, 50));
		list.addItem(new FloaterItem(3, 400, 30));
		list.reset();
		return list;
	}
}
