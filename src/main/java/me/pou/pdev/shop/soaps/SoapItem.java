/*
 * Defines soaps sold as furnishings, each with a bubble picture, and builds their list. Showing
 * one hands it to the room view.
 */
package me.pou.pdev.shop.soaps;

import android.graphics.Bitmap;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.room.RoomView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.furniture.Furnishing;
import me.pou.pdev.shop.furniture.FurnitureList;

/** A soap with the bubble it leaves on the pet. */
public class SoapItem extends Furnishing {

	public SoapItem(int id, int cost) {
		super(32, id, cost, "soaps");
	}

	public Bitmap loadBubbleBitmap(App app) {
		// An itemId of 2 loads 2_bubble.png from the item's folder.
		return Assets.loadBitmap(dir + "/" + itemId + "_bubble.png");
	}

	@Override
	protected void show(AppView view) {
		((RoomView) view).setSoap(this);
	}

	public static FurnitureList<SoapItem> catalog(GameState state) {
		FurnitureList<SoapItem> list = new FurnitureList<SoapItem>(state, "soaps");
		// Prices run 0, 100 and 200 for soaps 1 to 3, so soap 1 is the free default.
		for (int i = 0; i < 3; i++) list.addItem(new SoapItem(i + 1, 100 * i));
		list.reset();
		return list;
	}
}
