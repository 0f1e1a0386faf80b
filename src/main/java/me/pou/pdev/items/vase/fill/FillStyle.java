/*
 * A roof item: a triangle shape and either a color code or a texture. getPath gives the outline,
 * isTextured chooses between getColor and loadTexture, show sets the roof on the outside view's
 * house, and catalog builds the three roofs.
 */
package me.pou.pdev.items.vase.fill;

import android.graphics.Bitmap;
import android.graphics.Path;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.outside.OutsideView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.furniture.Furnishing;
import me.pou.pdev.shop.furniture.FurnitureList;

/** The house roof: its shape (peak height, unscaled) and a color code, or with code 0 a texture. */
public class FillStyle extends Furnishing {
	private int color;
	private float peak;

	public FillStyle(int id, int cost, int color, float peak) {
		super(40, id, cost, "house/roofs");
		this.color = color;
		this.peak = peak;
	}

	/** The roof above the walls, with the walls' top at y 0. */
	public Path getPath() {
		// The roof is a closed triangle, 380 units wide at the base and peak units high, with both
		// scaled by App.scaleX. For example, peak 130 with scaleX 2 gives the corners (-380, 0),
		// (0, -260) and (380, 0).
		float u = App.scaleX;
		Path path = new Path();
		path.moveTo(-190 * u, 0);
		path.lineTo(0, -peak * u);
		path.lineTo(190 * u, 0);
		path.close();
		return path;
	}

	public boolean isTextured() {
		return color == 0;
	}

	public Bitmap loadTexture(App app) {
		// The texture file sits in the item's directory and is named after its id, so item 3 loads
		// dir + "/3_texture.png".
		return Assets.loadBitmap(dir + "/" + itemId + "_texture.png");
	}

	public int getColor() {
		return color;
	}

	@Override
	protected void show(AppView view) {
		((OutsideView) view).house.setFill(this);
	}

	public static FurnitureList<FillStyle> catalog(GameState state) {
		FurnitureList<FillStyle> list = new FurnitureList<FillStyle>(state, "roofs");
		list.addItem(new FillStyle(1, 0, 6, 130));
		list.addItem(new FillStyle(2, 200, 12, 130));
		// Color code 0 makes this the only textured roof, and its peak is taller: 160 against 130.
		list.addItem(new FillStyle(3, 300, 0, 160));
		list.reset();
		return list;
	}
}
