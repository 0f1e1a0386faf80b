/*
 * Describes one purchasable pool colour and builds its images. The variant, itemId minus level,
 * picks both the colour name and how each coloured layer is made: variants 1, 6, 18 and 19 have
 * their own files, and the rest are hue-shifted from the red files. getBackImage and getFrontImage
 * each lay a water layer over a coloured layer and cache the result under itemId. loadBitmap
 * stacks those two composites into one cached preview. Price, upgrade cost, offset and name are
 * set per level, and only level 100 has values.
 */
package me.pou.pdev.pool;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import me.pou.pdev.App;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.graphics.ColorHelper;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.ui.dialog.Unlockable;

public class Pool extends Unlockable {

	/**
	 * Forwards to Unlockable with a leading 28 and with category placed after the item id, so the
	 * argument order here differs from the super call.
	 */
	public Pool(int category, int item, int bal, int unlock) {
		super(28, item, category, bal, unlock);
	}

	/**
	 * Maps a category code to a string-resource name. Only 100 gives "pools"; any other code gives
	 * an empty string, which PoolMenu still passes to getStringByName.
	 */
	public static String getCategoryName(int category) {
		String title = "";

		switch (category) {
		case 100:
			title = "pools";
			break;
		}

		return title;
	}

	/**
	 * Returns the coloured back layer for this variant, loaded from assets on every call with no
	 * caching of its own; getBackImage caches the composite instead.
	 */
	private Bitmap loadBack(App app) {
		int pos = itemId - level;
		Bitmap bitmap = null;

		// these colours have their own images, the others are tinted from the red one
		switch (pos) {
		case 1:
		case 6:
		case 18:
		case 19:
			bitmap = Assets.loadBitmap("pools/" + level + "/"
					+ ColorHelper.colorName(pos) + " back.png");
			break;
		default:
			bitmap = Assets.loadBitmap("pools/" + level + "/red back.png");

			// Tinted variants use hueAngle(pos) as the rotation, and shade stays 1 except for
			// variant 2, which alone is passed 0.5.
			float hue = ColorHelper.hueAngle(pos);
			float shade = 1f;

			if (pos == 2) {
				shade = 0.5f;
			}

			bitmap = Assets.applyHue(bitmap, hue, shade);

			break;
		}

		return bitmap;
	}

	private Bitmap loadWaterBack(App app) {
		return Assets.loadBitmap("pools/" + level + "/water back.png");
	}

	/**
	 * Mirrors loadBack for the front layer: the same four variants have their own files, and the
	 * same tint rule applies to the rest.
	 */
	private Bitmap loadFront(App app) {
		int pos = itemId - level;
		Bitmap bitmap = null;

		switch (pos) {
		case 1:
		case 6:
		case 18:
		case 19:
			bitmap = Assets.loadBitmap("pools/" + level + "/"
					+ ColorHelper.colorName(pos) + " front.png");
			break;
		default:
			bitmap = Assets.loadBitmap("pools/" + level + "/red front.png");

			float hue = ColorHelper.hueAngle(pos);
			float shade = 1f;

			if (pos == 2) {
				shade = 0.5f;
			}

			bitmap = Assets.applyHue(bitmap, hue, shade);

			break;
		}

		return bitmap;
	}

	private Bitmap loadWaterFront(App app) {
		return Assets.loadBitmap("pools/" + level + "/water front.png");
	}

	/**
	 * For an itemId of 106 and a level of 100 the variant is 6, the value used for the colour
	 * name, the colour value and the image choice.
	 */
	public int getVariant() {
		return itemId - level;
	}

	/**
	 * Returns the full preview, read from the "pools" cache by itemId when present. Otherwise it
	 * draws the back composite and then the front composite over it, so the front covers the back
	 * where they overlap. The new bitmap takes the back image's size.
	 */
	@Override
	public Bitmap loadBitmap(App app) {
		Bitmap bitmap = null;
		String name = "" + itemId;
		bitmap = App.loadCachedBitmap("pools", name);

		if (bitmap == null) {
			Bitmap back = getBackImage(app);
			Bitmap front = getFrontImage(app);

			bitmap = Bitmap.createBitmap(back.getWidth(), back.getHeight(),
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);

			Sprite obj = new Sprite(back);
			obj.draw(canvas);

			obj = new Sprite(front);
			obj.draw(canvas);

			if (bitmap != null) {
				App.saveBitmap(bitmap, "pools", name);
			}
		}

		return bitmap;
	}

	/**
	 * Level 100 costs 80 and upgrades at 85; any other level yields 0 from both this method and
	 * getUpgradeCost.
	 */
	public int getPrice() {
		int price = 0;

		switch (level) {
		case 100:
			price = 80;
			break;
		}

		return price;
	}

	/**
	 * Looks up the localized colour name of the variant; levels other than 100 return an empty
	 * string.
	 */
	public String getName(App app) {
		String name = "";

		switch (level) {
		case 100:
			name = app.getStringByName(ColorHelper.colorName(itemId - level));
			break;
		}

		return name;
	}

	public int getUpgradeCost() {
		int price = 0;

		switch (level) {
		case 100:
			price = 85;
			break;
		}

		return price;
	}

	/**
	 * Draws the coloured back and then the water back over it. The result is cached under
	 * "pools/back" and the item id, so later calls skip loading and tinting.
	 */
	public Bitmap getBackImage(App app) {
		Bitmap bitmap = null;
		String name = "" + itemId;
		bitmap = App.loadCachedBitmap("pools/back", name);

		if (bitmap == null) {
			Bitmap back = loadBack(app);
			Bitmap backWater = loadWaterBack(app);

			bitmap = Bitmap.createBitmap(back.getWidth(), back.getHeight(),
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);

			Sprite obj = new Sprite(back);
			obj.draw(canvas);

			obj = new Sprite(backWater);
			obj.draw(canvas);

			if (bitmap != null) {
				App.saveBitmap(bitmap, "pools/back", name);
			}
		}

		return bitmap;
	}

	/**
	 * Level 100 gives 13 and any other level gives 0.
	 */
	public int getOffset() {
		int r = 0;

		switch (level) {
		case 100:
			r = 13;
			break;
		}

		return r;
	}

	/**
	 * Built the same way as the back composite but from the front files, and cached under
	 * "pools/front"; its canvas is sized to the coloured front image.
	 */
	public Bitmap getFrontImage(App app) {
		Bitmap bitmap = null;
		String name = "" + itemId;
		bitmap = App.loadCachedBitmap("pools/front", name);

		if (bitmap == null) {
			Bitmap sFront = loadFront(app);
			Bitmap sFront2 = loadWaterFront(app);

			bitmap = Bitmap.createBitmap(sFront.getWidth(),
					sFront.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			Sprite obj = new Sprite(sFront);
			obj.draw(canvas);

			obj = new Sprite(sFront2);
			obj.draw(canvas);

			if (bitmap != null) {
				App.saveBitmap(bitmap, "pools/front", name);
			}
		}

		return bitmap;
	}
}
