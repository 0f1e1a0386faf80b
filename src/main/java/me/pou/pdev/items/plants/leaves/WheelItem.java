/*
 * Builds the wheel items, whose pictures are under "cars/wheels". catalog creates ids 1 to 4
 * priced 0, 100, 200 and 300, and show hands the chosen wheels to the drive scene.
 */
package me.pou.pdev.items.plants.leaves;

import android.graphics.Bitmap;

import me.pou.pdev.AppView;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.outside.OutsideView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.furniture.Furnishing;
import me.pou.pdev.shop.furniture.FurnitureList;

/** A pair of car wheels. */
public class WheelItem extends Furnishing {

	public WheelItem(int id, int cost) {
		super(46, id, cost, "cars/wheels");
	}

	public Bitmap getBitmap() {
		// For id 3 this loads dir + "/3.png", and the result is null when the file is missing.
		return Assets.loadBitmap(dir + "/" + itemId + ".png");
	}

	@Override
	protected void show(AppView view) {
		((OutsideView) view).getDriveScene().setPetalNode(this);
	}

	public static FurnitureList<WheelItem> catalog(GameState state) {
		// The list is named "wheels", while the item folder is "cars/wheels".
		FurnitureList<WheelItem> list = new FurnitureList<WheelItem>(state, "wheels");
		for (int i = 0; i < 4; i++) list.addItem(new WheelItem(i + 1, 100 * i));
		list.reset();
		return list;
	}
}
