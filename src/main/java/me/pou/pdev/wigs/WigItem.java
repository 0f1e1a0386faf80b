/*
 * One wig color variant. Its id is variant * 1000 + style, so getType gives the variant number,
 * which also serves as the color for shading and naming. Price, required level and drawing offsets
 * are fixed per style through the category id, and any other id gets zero. Images come from the
 * style's base red.png, shaded by color and reused from a disk cache.
 */
package me.pou.pdev.wigs;

import android.graphics.Bitmap;

import me.pou.pdev.App;
import me.pou.pdev.ui.dialog.FoodItem;
import me.pou.pdev.ui.dialog.GameKind;
import me.pou.pdev.ui.dialog.Node;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.graphics.ColorHelper;

public class WigItem extends GameKind {

	public WigItem(FoodItem category, int typeId) {
		super(category, typeId);
	}
	
	public static Bitmap loadImage(int wigId, int color) {
		Bitmap wig;
		// Color 6 uses the base image as is, with no shading or caching.
		if(color == 6) {
			wig = Assets.loadBitmap("wigs/" + wigId + "/red.png");
		}else {
			String sid = wigId + "_" + color;
			wig = App.loadCachedBitmap("wigs", sid);
			// On a cache miss, the base image is shaded and stored under wigs/<style>_<color> for
			// later calls; a null shade result is not saved.
			if(wig == null) {
				wig = ColorHelper.applyShade(Assets.loadBitmap("wigs/" + wigId + "/red.png"), color);
				if(wig != null) {
					App.saveBitmap(wig, "wigs", sid);
				}				
			}
		}
		return wig;
	}

	@Override
	public int getMaxStack() {
		return 18;
	}
	
	@Override
	public int getRequiredLevel(Node n) {
		int coins = 0;
		switch(category.getId()) {
		case 10:
			coins = 15;
			break;
		case 20:
			coins = 20;
			break;
		case 30:
			coins = 25;
			break;
		case 40:
			coins = 30;
			break;
		case 50:
			coins = 35;
			break;
		case 60:
			coins = 40;
			break;
		case 70:
			coins = 60;
			break;
		case 80:
			coins = 70;
			break;
		case 90:
			coins = 80;
			break;
		}
		return coins;
	}

	public int getType() {
		// For id 12050 this yields 12.
		return getId() / 1000;
	}

	@Override
	public int getPrice(Node n) {
		int price = 0;
		switch(category.getId()) {
		case 10:
			price = 399;
			break;
		case 20:
			price = 599;
			break;
		case 30:
			price = 799;
			break;
		case 40:
			price = 999;
			break;
		case 50:
			price = 1199;
			break;
		case 60:
			price = 1399;
			break;
		case 70:
			price = 1699;
			break;
		case 80:
			price = 1799;
			break;
		case 90:
			price = 1899;
			break;
		}
		return price;
	}
	
	public String getPriceLabel() {
		return App.getStringByName(ColorHelper.colorName(getType()));
	}
	
	public Bitmap getImage() {
		// The style id picks the folder and the variant number picks the color.
		return loadImage(category.getId(), getType());
	}
	
	/**
	 * Horizontal shift used when drawing this style; styles 20, 50, 60, 70 and any other id get 0.
	 */
	public int getOffsetX() {
		int offset = 0;
		switch(category.getId()) {
		case 10:
			offset = -3;
			break;
		case 30:
			offset = -4;
			break;
		case 40:
			offset = -18;
			break;
		case 80:
			offset = -1;
			break;
		case 90:
			offset = 10;
			break;
		}
		return offset;	
	}

	public int getOffsetY() {
		int offset = 0;
		switch(category.getId()) {
		case 10:
			offset = -163;
			break;
		case 20:
			offset = -135;
			break;
		case 30:
			offset = -175;
			break;
		case 40:
			offset = -125;
			break;
		case 50:
			offset = -45;
			break;
		case 60:
			offset = -32;
			break;
		case 70:
			offset = -162;
			break;
		case 80:
			offset = -168;
			break;
		case 90:
			offset = -112;
			break;
		}
		return offset;	
	}

}
