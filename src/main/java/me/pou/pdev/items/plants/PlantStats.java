package me.pou.pdev.items.plants;

import android.graphics.Bitmap;

import me.pou.pdev.graphics.Assets;

/**
 * Where the parts of a car body sit, in unscaled units from the point between the wheels: the body
 * bottom, the wheel radii and x, the driver seat (tip, bottom) and the passenger seat (side).
 */
public class PlantStats {
	private float headY, wheelSize, wheelX, tipX, bottomY, sideX, sideY;

	public PlantStats(float headY, float wheelSize, float wheelX, float tipX, float bottomY, float sideX, float sideY) {
		this.headY = headY;
		this.wheelSize = wheelSize;
		this.wheelX = wheelX;
		this.tipX = tipX;
		this.bottomY = bottomY;
		this.sideX = sideX;
		this.sideY = sideY;
	}

	/** The body picture cars/key.png. */
	public Bitmap render(String key) {
		return Assets.loadBitmap("cars/" + key + ".png");
	}

	public float getHeadY() { return headY; }
	public float leftSize() { return wheelSize; }
	public float rightSize() { return wheelSize; }
	public float leftX() { return -wheelX; }
	public float rightX() { return wheelX; }
	public float tipX() { return tipX; }
	public float bottomY() { return bottomY; }
	public float sideX() { return sideX; }
	public float sideY() { return sideY; }
}
