/*
 * Catalogue root for beards: three styles (10, 20 and 30) as subcategories and no loose root
 * items. It is sized with 6 * 6, the same value Beard.getMaxStack returns.
 */
package me.pou.pdev.shop.customizer.beard;

import java.util.ArrayList;

import me.pou.pdev.shop.CategoryTree;
import me.pou.pdev.ui.dialog.FoodItem;

public class BeardCategories extends CategoryTree {
	public BeardCategories() {
		super(6 * 6);
	}

	@Override
	public boolean isLocked(int id, int level) {
		// Locking ignores the id and looks only at the level: 158 or above is locked.
		return level >= 158;
	}

	@Override
	public boolean isSearchable() {
		return true;
	}

	@Override
	public String getLabel(int key, int level) {
		return getTitle();
	}

	@Override
	public String getTitle() {
		return "beards";
	}

	@Override
	public FoodItem getNode(int item) {
		// Recovers the style from a packed id, e.g. 5020 % 1000 = 20, and wraps it in a new
		// category.
		return new BeardCategory(Beard.getBeardIndex(item));
	}

	@Override
	public ArrayList getRootSubcategories() {
		ArrayList categories = new ArrayList();
		categories.add(new BeardCategory(10));
		categories.add(new BeardCategory(20));
		categories.add(new BeardCategory(30));
		return categories;
	}

	@Override
	public ArrayList getRootItems() {
		return null;
	}
}
