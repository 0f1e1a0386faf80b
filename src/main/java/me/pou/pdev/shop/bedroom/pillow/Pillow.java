package me.pou.pdev.shop.bedroom.pillow;

import android.graphics.Bitmap;

import me.pou.pdev.graphics.Assets;

/** The pillow picture under the pet and how far it sits below the hat line. */
public class Pillow {
	private String path;
	private float offsetY;

	public Pillow(String path, float offsetY) {
		this.path = path;
		this.offsetY = offsetY;
	}

	/** dark: the picture dimmed as with the lamp off. */
	public Bitmap getBitmap(boolean dark) {
		Bitmap b = Assets.loadBitmap(path);
		return dark && b != null ? Assets.dimBitmap(b, 0.5f) : b;
	}

	public float getOffsetY() {
		return offsetY;
	}
}
