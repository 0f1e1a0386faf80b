/*
 * One beard style (10, 20 or 30) with no subcategories and twenty Beard items, keys 1 to 20, each
 * packed with this style's id. Its label comes from the id, and its preview picture is that style
 * in color 2.
 */
package me.pou.pdev.shop.customizer.beard;

import android.graphics.Bitmap;

import java.util.ArrayList;

import me.pou.pdev.ui.dialog.FoodItem;

public class BeardCategory extends FoodItem {
	public BeardCategory(int category) {
		super(category);
	}

	@Override
	public ArrayList getSubcategories() {
		return null;
	}

	@Override
	public ArrayList getItems() {
		ArrayList items = new ArrayList();
		
		for (int i = 1; i <= 20; i++) {
			final Beard beard = new Beard(this, i);
			items.add(beard);
		}
		
		return items;
	}

	public String getStyleName() {
		switch (getId()) {
		case 10: return "Patch";
		case 20: return "Goatee";
		case 30: return "Grandpa";
		}
		
		return "";
	}

	public Bitmap getBitmap() {
		return Beard.loadBeardImage(getId(), 2);
	}
}
