/*
 * Describes one mustache shop item. Its level picks a style name, a vertical offset and the folder
 * of its red base image, and itemId minus level picks the color variant. Any variant other than 6
 * is made by shading the red base and kept in a cache keyed by item id.
 */
package me.pou.pdev.shop.mustache;

import android.graphics.Bitmap;

import me.pou.pdev.App;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.graphics.ColorHelper;
import me.pou.pdev.ui.dialog.Unlockable;

public class Mustache extends Unlockable {

	public Mustache(int level, int itemId, int cost, int unlockCost) {
		super(14, itemId, level, cost, unlockCost);
	}
	
	/**
	 * For example, item 403 at level 400 gives variant 3.
	 */
	public int getVariant() {
		return itemId - level;
	}
	
	public static String styleName(int v) {
		String name = "";
		switch (v) {
		case 100: name = "Bushy"; break;
		case 200: name = "Sheriff"; break;
		case 300: name = "Monsieur"; break;
		case 400: name = "Pointy"; break;
		case 500: name = "Viking"; break;
		}
		return name;
	}

public int getPadding() {
	return 0;
}

/**
 * Each style has its own offset. Levels outside 100 to 500 give 0.
 */
public int getOffset() {
	int o;
	switch (level) {
	case 100: case 200: o = -15; break;
	case 300: o = -18; break;
	case 400: o = -19; break;
	case 500: o = 10; break;
	default: o = 0; break;
	}
	return o;
}
	
public static Bitmap loadImage(int styleId) {
	return Assets.loadBitmap("mustaches/" + styleId + "/red.png");
}

@Override
public Bitmap loadBitmap(App app) {
	Bitmap bmp;
	if (getVariant() == 6) {
		//red
		bmp = Assets.loadBitmap("mustaches/" + level + "/red.png");
	} else {
		// On a cache miss, the red base is shaded for this variant, and the result is saved only
		// when shading returned a bitmap. A null result is returned as it is.
		String name = "" + itemId;
		bmp = App.loadCachedBitmap("mustaches", name);
		if (bmp == null) {
			Bitmap red = Assets.loadBitmap("mustaches/" + level + "/red.png");
			bmp = ColorHelper.applyShade(red, getVariant());
			if (bmp != null)
			App.saveBitmap(bmp, "mustaches", name);
		}
	}
	return bmp;
}

public String getName(App activity) {
	return activity.getStringByName(ColorHelper.colorName(itemId - level));
}

}
