/*
 * Describes one beard item as a style (category id 10, 20 or 30) and a color number packed into
 * one integer id. Price, required level and size are picked from the style, while name, cost and
 * image follow the color through the color helper. Shaded images are built from a per-style source
 * picture and cached to storage by style and color.
 */
package me.pou.pdev.shop.customizer.beard;

import android.graphics.Bitmap;

import me.pou.pdev.App;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.graphics.ColorHelper;
import me.pou.pdev.ui.dialog.FoodItem;
import me.pou.pdev.ui.dialog.GameKind;
import me.pou.pdev.ui.dialog.Node;

public class Beard extends GameKind {
	public Beard(FoodItem theCategory, int theKey) {
		// Example: style 20 with key 5 packs to 5 * 1000 + 20 = 5020, so getIndex gives 5020 /
		// 1000 = 5 and getLevel gives 20.
		super(theCategory, encodeBeardKey(theCategory.getId(), theKey));
	}

	// returns the style part of a packed key
	public static int getBeardIndex(int key) {
		return key % 1000;
	}

	// packs the color index into the thousands and the style below them
	public static int encodeBeardKey(int category, int index) {
		return index * 1000 + category;
	}
	
	public static Bitmap loadBeardImage(int category, int index) {
		// color 6 is the unshaded source image
		if (index == 6) {
			return Assets.loadBitmap("beards/" + category + ".png");
		}
		
		String filename = category + "_" + index;
		// On a cache miss the shaded image is saved only if shading returned a bitmap, so a null
		// result is not cached and is rebuilt on the next call.
		Bitmap bitmap = App.loadCachedBitmap("beards", filename);
		if (bitmap == null) {
			bitmap = ColorHelper.applyShade(Assets.loadBitmap("beards/" + category + ".png"), index);
			
			if (bitmap != null) {
				App.saveBitmap(bitmap, "beards", filename);
			}
		}
		
		return bitmap;
	}
	
	@Override
	public int getMaxStack() {
		return 6 * 6;
	}
	
	@Override
	public int getRequiredLevel(Node state) {
		// Ids other than 10, 20 and 30 fall through to 0 here, in getPrice and in getSize.
		switch (getLevel()) {
		case 10: return 20;
		case 20: return 40;
		case 30: return 60;
		}
		
		return 0;
	}
	
	public int getLevel() {
		return category.getId();
	}
	
	@Override
	public int getPrice(Node state) {
		switch (getLevel()) {
		case 10: return 299;
		case 20: return 599;
		case 30: return 999;
		}
		
		return 0;
	}
	
	public int getIndex() {
		return getId() / 1000;
	}
	
	public int getCost() {
		return ColorHelper.colorValue(getIndex());
	}

	public float getSize() {
		switch (getLevel()) {
		case 10: return 40;
		case 20: return 45;
		case 30: return 55;
		}
		
		return 0;
	}

	public String getName() {
		return App.getStringByName(ColorHelper.colorName(getIndex()));
	}

	public Bitmap getBitmap() {
		return loadBeardImage(getLevel(), getIndex());
	}
}
