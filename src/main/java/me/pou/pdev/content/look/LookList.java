package me.pou.pdev.content.look;

import java.util.ArrayList;

import me.pou.pdev.shop.CategoryTree;
import me.pou.pdev.ui.dialog.FoodItem;

/**
 * A flat list of look items saved under one title, as id arrays.
 */
public class LookList extends CategoryTree {
    private String title;
    private ArrayList items;

    public LookList(String title, ArrayList items) {
        super(0);
        this.title = title;
        this.items = items;
    }

    @Override
    public FoodItem getNode(int id) {
        return null;
    }

    @Override
    public String getLabel(int key, int glyph) {
        return title;
    }

    @Override
    public ArrayList getRootSubcategories() {
        return null;
    }

    @Override
    public ArrayList getRootItems() {
        return items;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean isLocked(int level, int kind) {
        return true;
    }

    @Override
    public boolean isSearchable() {
        return true;
    }
}
