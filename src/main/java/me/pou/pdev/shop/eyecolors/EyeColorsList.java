/*
 * Defines the catalog of eye colors as a flat category tree. getRootItems builds 11 EyeColor kinds
 * in display order, returning new instances on each call. There are no subcategories and no lookup
 * by key, since both methods return null. The label equals the title string. The tree counts as
 * locked whenever the team value is 166 or more.
 */
package me.pou.pdev.shop.eyecolors;

import java.util.ArrayList;

import me.pou.pdev.shop.CategoryTree;
import me.pou.pdev.ui.dialog.FoodItem;

public class EyeColorsList extends CategoryTree {
    public EyeColorsList() {
        super(4);
    }

    @Override
    public String getLabel(int faction, int team) {
        return getTitle();
    }

    @Override
    public FoodItem getNode(int key) {
        return null;
    }

    @Override
    public ArrayList getRootSubcategories() {
        return null;
    }

    @Override
    public boolean isLocked(int faction, int team) {
        // Only the team value matters; for example, team 165 is unlocked and team 166 is locked.
        return team >= 166;
    }

    @Override
    public ArrayList getRootItems() {
        ArrayList items = new ArrayList();
        // The order here is the tile order on screen: 4 comes after 5, and 11 comes before 10.
        items.add(new EyeColor(1));
        items.add(new EyeColor(2));
        items.add(new EyeColor(5));
        items.add(new EyeColor(4));
        items.add(new EyeColor(3));
        items.add(new EyeColor(6));
        items.add(new EyeColor(7));
        items.add(new EyeColor(8));
        items.add(new EyeColor(9));
        items.add(new EyeColor(11));
        items.add(new EyeColor(10));
        return items;
    }

    @Override
    public String getTitle() {
        return "eyeColors";
    }

    @Override
    public boolean isSearchable() {
        return true;
    }
}
