/*
 * Describes one shop hat. level is compared against the same category numbers the constructor
 * receives, and for the colour families (580, 600, 620, 740, 760, 780) itemId minus level is a
 * shade number. The static tables map category numbers to a title resource name, a row height and
 * a representative hat id. loadBitmap either loads a fixed image named by colorName or derives a
 * coloured variant from the family's red image and caches it under the item id. getDisplayName
 * localizes colorName or the shade.
 */
package me.pou.pdev.shop.clothes.hats;

import android.graphics.Bitmap;
import android.text.TextUtils;

import me.pou.pdev.App;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.graphics.ColorHelper;
import me.pou.pdev.ui.dialog.Unlockable;

public class Hat extends Unlockable {
	
	private String colorName;
	
	public Hat(int category, int hat_id, String name, int cost, int unlockLevel) {
		super(11, hat_id, category, cost, unlockLevel);		
		// HatStore passes null here for the colour families, whose names come from the shade
		// instead.
		colorName = name;	
	}
	
	/**
	 * Categories not listed, such as 200, get 0.
	 */
	public int getXOffset() {
		switch (level) {
		case 100: return 40;
		case 300: return 50;
		case 400: return 50;
		case 310: return 50;
		case 500: return 40;
		case 580: return 65;
		case 600: return 53;
		case 620: return 44;
		case 700: return 30; 
		case 740: return 20;
		case 760: return -5;
		case 780: return -10;
		default: return 0;
		}
	}
	
	public int getYOffset() {
		switch (level) {
		case 310: return 40;
		case 300: return 40;
		case 580: return -13;
		case 600: return -20;
		case 620: return -30;
		case 400: return 25;
		case 700: return 20;
		case 760: return 5;
		case 780: return 1;
		default: return 0;
		}
	}
	
	/**
	 * Unknown categories give an empty resource name.
	 */
	public static String categoryName(int category) {
		switch (category) {
		case 0: return "hats";
		case 200: return "witch";
		case 300: return "white";
		case 310: return "colors";
		case 100: return "Mafia";
		case 400: return "Ascot";
		case 500: return "pirate";
		case 580: return "Beret";
		case 600: return "Cap";
		case 620: return "Rap Cap";
		case 700: return "santa";
		case 740: return "Bobble";
		case 760: return "gnome";
		case 780: return "elf";
		case 3000: return "Posh";
		case 7000: return "christmas";
		}
		return "";
	}
	
	/**
	 * Row height used by HatItemButton; unlisted categories also get 140.
	 */
	public static int labelOffset(int category) {
		switch (category) {
			case 300: return 140;
			case 620: return 150;
			case 700: return 180;
			case 100: return 160;
			case 500: return 140;
			case 580: return 100;
			case 200: return 230;
			case 760: return 230;
			case 740: return 180;
			case 600: return 140;
			case 780: return 230;
			case 3000: return 140;
			case 400: return 140;			
			default: return 140;
		}
	}
	
	/**
	 * Picks the hat whose picture represents a category. 3000 and 7000 borrow ids from their
	 * sub-categories (315 from 310, 701 from 700), and unknown categories give 102.
	 */
	public static int firstHatId(int category) {
		switch (category) {
			case 300: return 303;
			case 310: return 317;
			case 620: return 638;
			case 700: return 701;
			case 100: return 110;
			case 500: return 501;
			case 580: return 582;
			case 200: return 211;
			case 760: return 766;
			case 740: return 759;
			case 600: return 617;
			case 780: return 796;
			case 3000: return 315;
			case 7000: return 701;
			case 400: return 408;
			default: return 102;
		}
	}
	
	@Override
	public Bitmap loadBitmap(App app) {
		Bitmap bitmap = null;
		// For family hats this is the shade. For example, id 607 at level 600 gives 7.
		int color = itemId - level;
		switch (level) {
		case 580:
		case 600:
		case 740:
		case 760:
			if (color == 6) {// shade 6 is the plain red image
				return Assets.loadBitmap("hats/" + level + "/red.png");				
			}
			// Derived shades are cached under the id, so later loads read the saved bitmap instead
			// of re-shading.
			String key = itemId + "";
			bitmap = App.loadCachedBitmap("hats", key);
			if (bitmap == null) {
				bitmap = Assets.loadBitmap("hats/" + level + "/red.png");				
				bitmap = ColorHelper.applyShade(bitmap, color);
				// A failed shade yields null, which is not cached and is returned as is.
				if (bitmap != null) {
					App.saveBitmap(bitmap, "hats", key);
				}
			}
			break;
		case 780:
		case 620:
				// Shades 1, 2, 6, 18 and 19 have their own images; the rest are hue-shifted from
				// red.png. Every branch returns, so control never falls into default.
				switch (color) {
				case 1:
				case 2:
				case 6:
				case 18:
				case 19: return Assets.loadBitmap("hats/" + level + "/" + ColorHelper.colorName(color) + ".png");
				default:
					key = itemId + "";
					bitmap = App.loadCachedBitmap("hats", key);
					if (bitmap != null) {
						return bitmap;
					}
					bitmap = Assets.loadBitmap("hats/" + level + "/red.png");
					// The final argument is true only for the 780 family.
					bitmap = Assets.recolor(bitmap, ColorHelper.hueAngle(color), 1, level == 780);
					if (bitmap != null) {
						App.saveBitmap(bitmap, "hats", key);
					} 
					return bitmap;
				}
		default:
			// Id 702 is the one non-family hat that is recoloured: it uses the 700 red image with
			// shade 16's hue and is cached like the families.
			if (itemId == 702) {
				key = itemId + "";
				bitmap = App.loadCachedBitmap("hats", key);
				if (bitmap != null) {
					return bitmap;
				}
				bitmap = Assets.loadBitmap("hats/700/red.png");
				bitmap = Assets.recolor(bitmap, ColorHelper.hueAngle(16), 1, true);
				if (bitmap != null) {
					App.saveBitmap(bitmap, "hats", key);
				} 
				return bitmap;
			} else {
				// Fixed images live at hats/<level>/<colorName>.png. For example, level 100 with
				// black-white gives hats/100/black-white.png.
				return Assets.loadBitmap("hats/" + level + "/" + colorName + ".png");
			}
		}
		// Reached only from the 580, 600, 740 and 760 branch.
		return bitmap;
	}
	
	public String getDisplayName(App app) {
		switch (level) {
		case 580:
		case 600:
		case 620:
		case 740:
		case 760:
		// For example, id 745 at level 740 is named by colour 5.
		case 780: return app.getStringByName(ColorHelper.colorName(itemId - level));
		default: {
			// Two-part names such as black-white are localized one part at a time and joined again
			// with a hyphen.
			if (colorName.contains("-")) {
				String[] parts1 = colorName.split("-");
				String[] parts2 = new String[parts1.length];
				for (int i = 0; i < parts1.length; i++) {
					parts2[i] = app.getStringByName(parts1[i]);
				}
				return TextUtils.join("-", parts2);
			} else {
				return colorName == null ? "" : app.getStringByName(colorName);
			}
		}
		}
	}

}
