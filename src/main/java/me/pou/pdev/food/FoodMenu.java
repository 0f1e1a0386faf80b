/*
 * Defines the food tree: nine FoodCategory roots in display order, no items at the root, a fixed
 * title that also serves as every label, and a mapping from an item id back to its FoodCategory by
 * id range.
 */
package me.pou.pdev.food;

import java.util.ArrayList;

import me.pou.pdev.shop.CategoryTree;

public class FoodMenu extends CategoryTree {
    public FoodMenu() {
        super(8);
    }

    @Override
    public String getLabel(int i, int i2) {
        return getTitle();
    }

    // Maps an item id to the id of the category that contains it.
    @Override
    public me.pou.pdev.ui.dialog.FoodItem getNode(int key) {
        // Each range includes its upper bound, so a category id itself falls into the range below
        // it: 145 passes the 200 test and yields 120, and 601 yields 600, but 600 yields 500.
        // Anything up to 100 yields 0, for which FoodCategory returns no items.
        int mainCategory = 0;
        if (key <= 100) {
            mainCategory = 0;
        } else if (key <= 120) {
            mainCategory = 100;
        } else if (key <= 200) {
            mainCategory = 120;
        } else if (key <= 300) {
            mainCategory = 200;
        } else if (key <= 350) {
            mainCategory = 300;
        } else if (key <= 400) {
            mainCategory = 350;
        } else if (key <= 450) {
            mainCategory = 400;
        } else if (key <= 500) {
            mainCategory = 450;
        } else if (key <= 600) {
            mainCategory = 500;
        } else {
            mainCategory = 600;
        }
        return new FoodCategory(mainCategory);
    }

    @Override
    public ArrayList getRootSubcategories() {
        ArrayList tree = new ArrayList();
        tree.add(new FoodCategory(600));
        tree.add(new FoodCategory(100));
        tree.add(new FoodCategory(200));
        tree.add(new FoodCategory(300));
        tree.add(new FoodCategory(350));
        tree.add(new FoodCategory(400));
        tree.add(new FoodCategory(450));
        tree.add(new FoodCategory(120));
        tree.add(new FoodCategory(500));
        return tree;
    }

    @Override
    public ArrayList getRootItems() {
        return null;
    }

    @Override
    public String getTitle() {
        return "food";
    }
}
