/*
 * A one-level category tree: getRootItems returns the list given to the constructor, there are no
 * subcategories or nodes, and getLabel returns the title whatever key and glyph are asked for.
 */
package me.pou.pdev.shop;

import java.util.ArrayList;

import me.pou.pdev.ui.dialog.FoodItem;

/**
 * A tree of one level: the root holds the items, and every label is the title.
 */
public class FlatTree extends CategoryTree {

    protected final ArrayList items;
    private final String title;

    public FlatTree(int offset, String title) {
        // Starts with an empty list that subclasses fill through the protected items field.
        this(offset, title, new ArrayList());
    }

    public FlatTree(int offset, String title, ArrayList items) {
        super(offset);
        this.title = title;
        this.items = items;
    }

    @Override
    public FoodItem getNode(int id) {
        return null;
    }

    @Override
    public String getLabel(int key, int glyph) {
        return getTitle();
    }

    @Override
    public ArrayList getRootSubcategories() {
        // This returns null, not an empty list, so a caller must check before iterating.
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
}
