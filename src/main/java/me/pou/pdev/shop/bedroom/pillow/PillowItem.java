/*
 * The shop entry for a pillow. It wraps a Pillow whose picture path and vertical offset are fixed
 * when the entry is built. Applying the entry passes it to the room view. catalog lists the three
 * pillows.
 */
package me.pou.pdev.shop.bedroom.pillow;

import me.pou.pdev.AppView;
import me.pou.pdev.room.RoomView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.furniture.Furnishing;
import me.pou.pdev.shop.furniture.FurnitureList;

/** The shop item of a pillow. */
public class PillowItem extends Furnishing {
	private Pillow pillow;

	public PillowItem(int id, int cost, float offsetY) {
		super(34, id, cost, "pillows");
		// dir has already been set to "pillows" by the super call, so id 2 gives "pillows/2.png".
		pillow = new Pillow(dir + "/" + id + ".png", offsetY);
	}

	public Pillow getPillow() {
		return pillow;
	}

	@Override
	protected void show(AppView view) {
		((RoomView) view).setPillow(this);
	}

	public static FurnitureList<PillowItem> catalog(GameState state) {
		FurnitureList<PillowItem> list = new FurnitureList<PillowItem>(state, "pillows");
		// Pillow 1 is free with offset 0. Pillow 2 costs 100 with offset -10, and pillow 3 costs
		// 200 with offset 10.
		list.addItem(new PillowItem(1, 0, 0));
		list.addItem(new PillowItem(2, 100, -10));
		list.addItem(new PillowItem(3, 200, 10));
		list.reset();
		return list;
	}
}
