/*
 * Builds the wall styles: catalog adds two coloured walls and a third with color 0, which is drawn
 * from a texture. show passes the chosen style to the outside view's house.
 */
package me.pou.pdev.items.rim;

import android.graphics.Bitmap;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.outside.OutsideView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.furniture.Furnishing;
import me.pou.pdev.shop.furniture.FurnitureList;

/** The house walls: an RGB color, or with color 0 a tiled texture. */
public class StrokeStyle extends Furnishing {
	/**
	 * The values are plain 0xRRGGBB with no alpha byte, e.g. 0xF5DEB3.
	 */
	public int color;

	public StrokeStyle(int id, int cost, int color) {
		super(41, id, cost, "house/walls");
		this.color = color;
	}

	/**
	 * For id 3 this loads dir + "/3_texture.png", and it returns null when the file is missing.
	 */
	public Bitmap loadTexture(App app) {
		return Assets.loadBitmap(dir + "/" + itemId + "_texture.png");
	}

	@Override
	protected void show(AppView view) {
		((OutsideView) view).house.setRim(this);
	}

	public static FurnitureList<StrokeStyle> catalog(GameState state) {
		FurnitureList<StrokeStyle> list = new FurnitureList<StrokeStyle>(state, "walls");
		list.addItem(new StrokeStyle(1, 0, 0xF5DEB3));
		list.addItem(new StrokeStyle(2, 200, 0xADD8E6));
		// Color 0 marks this one as the textured wall.
		list.addItem(new StrokeStyle(3, 300, 0));
		list.reset();
		return list;
	}
}
