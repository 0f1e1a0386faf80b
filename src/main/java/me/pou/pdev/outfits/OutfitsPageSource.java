package me.pou.pdev.outfits;

import java.util.ArrayList;

import me.pou.pdev.shop.CategoryTree;
import me.pou.pdev.outfits.costume.Outfit;
import me.pou.pdev.ui.dialog.FoodItem;

/**
 * The category tree for the outfits shop. It supplies the fixed root list of Outfit groups and
 * maps ids to Outfit nodes. It answers the lock and label questions and leaves id conversion to
 * Outfit.normalizeId.
 */
public class OutfitsPageSource extends CategoryTree {
    public OutfitsPageSource() {
        super(15);
    }

    @Override
    public FoodItem getNode(int id) {
        return Outfit.forId(id);
    }

    @Override
    public ArrayList getRootItems() {
        // The root holds no direct items, only the subcategories listed below.
        return null;
    }

    @Override
    public ArrayList getRootSubcategories() {
        // Each call builds a fresh list of new Outfit objects; their order here is the order in
        // which OutfitsScreen shows them.
        ArrayList items = new ArrayList();
        items.add(new Outfit(8000));

        items.add(new Outfit(820));
        items.add(new Outfit(2000));
        items.add(new Outfit(100));
        items.add(new Outfit(860));
        items.add(new Outfit(840));

        items.add(new Outfit(120));
        items.add(new Outfit(3000));
        items.add(new Outfit(5001));
        items.add(new Outfit(5002));

        return items;
    }

    @Override
    public String getTitle() {
        return "outfits";
    }

    @Override
    public boolean isSearchable() {
        return true;
    }

    @Override
    public boolean isLocked(int id1, int id2) {
        // Locking depends only on the second id: 159 and above is locked, whatever the first id
        // is.
        return id2 >= 159;
    }

    @Override
    public String getLabel(int id1, int id2) {
        // A first id of 0 or 1 is labelled "costumes"; any other id gets the tree's title.
        return id1 < 2 ? "costumes" : getTitle();
    }

    @Override
    public int adjustId(int id, int from, int to) {
        // OutfitsState.applyState uses this to convert a stored outfit id between the from and to
        // formats before looking up the node.
        return Outfit.normalizeId(id, from, to);
    }



}
