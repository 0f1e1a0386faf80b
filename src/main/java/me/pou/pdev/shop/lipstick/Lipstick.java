/*
 * Describes one lipstick shop item. Its level picks the drawn depth, and its item id minus its
 * level picks both its color and its localized name through ColorHelper.
 */
package me.pou.pdev.shop.lipstick;

import android.graphics.Bitmap;

import me.pou.pdev.App;
import me.pou.pdev.graphics.ColorHelper;
import me.pou.pdev.ui.dialog.Unlockable;

public class Lipstick extends Unlockable {

	public Lipstick(int category, int itemId, int cost, int unlockCost) {
		super(13, itemId, category, cost, unlockCost);
	}
	
	/**
	 * Maps a category id to the string resource name used for the list title. Any id other than
	 * 100 or 200 gives an empty name.
	 */
	public static String thicknessName(int v) {
		String name = "";
		switch (v) {
		case 100: name = "thin"; break;
		case 200: name = "thick"; break;
		}
		return name;
	}
	
	@Override
	public Bitmap loadBitmap(App activity) {
		return null;
	}

	/**
	 * Levels other than 100 and 200 give a depth of 0.
	 */
	public int getDepth() {
		int d;
		switch (level) {
		case 100: d = 4; break;
		case 200: d = 8; break;
		default: d = 0; break;
		}
		return d;
	}

	public int getColor() {
		int c;
		// The index is itemId minus level. For example, item 201 at level 200 gives 1, which is
		// the fixed near-black shade; any other index except 18 comes from ColorHelper.
		switch (itemId - level) {
		case 1: c = 0xff111111; break;
		case 18: c = 0xffeeeeee; break;
		default: c = ColorHelper.colorValue(itemId - level); break;
		}
		return c;
	}

	public String getName(App activity) {
		return activity.getStringByName(ColorHelper.colorName(itemId - level));
	}

}
