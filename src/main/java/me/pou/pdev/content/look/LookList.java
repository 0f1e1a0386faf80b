package me.pou.pdev.content.look;

import java.util.ArrayList;

import me.pou.pdev.shop.FlatTree;

/**
 * A flat list of look items saved under one title, as id arrays.
 */
public class LookList extends FlatTree {

    public LookList(String title, ArrayList items) {
        super(0, title, items);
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
