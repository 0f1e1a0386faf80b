/*
 * A bedroom lamp furnishing with two pictures, dir/id_on.png and dir/id_off.png. The shop preview
 * uses the lit one. Applying a lamp hands it to the room view, and catalog builds the three-lamp
 * list kept in the game state.
 */
package me.pou.pdev.shop.bedroom.lamp;

import android.graphics.Bitmap;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.room.RoomView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.furniture.Furnishing;
import me.pou.pdev.shop.furniture.FurnitureList;

/** A bedroom lamp, with one picture lit and one dark. */
public class Lamp extends Furnishing {

	public Lamp(int id, int cost) {
		super(33, id, cost, "lamps");
	}

	@Override
	public Bitmap loadBitmap(App app) {
		// The shop preview is always the lit picture.
		return loadOnBitmap(app);
	}

	public Bitmap loadOnBitmap(App app) {
		return Assets.loadBitmap(dir + "/" + itemId + "_on.png");
	}

	public Bitmap loadOffBitmap(App app) {
		return Assets.loadBitmap(dir + "/" + itemId + "_off.png");
	}

	@Override
	protected void show(AppView view) {
		((RoomView) view).setLamp(this);
	}

	public static FurnitureList<Lamp> catalog(GameState state) {
		FurnitureList<Lamp> list = new FurnitureList<Lamp>(state, "lamps");
		// For i = 0, 1 and 2 this makes lamps 1, 2 and 3, costing 0, 150 and 300.
		for (int i = 0; i < 3; i++) list.addItem(new Lamp(i + 1, 150 * i));
		list.reset();
		return list;
	}
}
