/*
 * A wearable shoe kind. list builds the shoe look list from ids 1 to count. Each kind loads its
 * picture by id, has fixed draw offsets, and takes its required level and price from its id.
 */
package me.pou.pdev.items.wear.shoes;

import android.graphics.Bitmap;

import java.util.ArrayList;

import me.pou.pdev.content.look.LookList;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.ui.dialog.GameKind;
import me.pou.pdev.ui.dialog.Node;

/**
 * A pair of shoes: one picture, drawn at (offsetX, offsetY) and mirrored at -offsetX.
 */
public class ShoeGraphic extends GameKind {

    public ShoeGraphic(int id) {
        super(null, id);
    }

    public static LookList list(int count) {
        ArrayList items = new ArrayList();
        // Ids start at 1 so they match the picture names, e.g. shoes/1.png.
        for (int id = 1; id <= count; id++) {
            items.add(new ShoeGraphic(id));
        }
        return new LookList("shoes", items);
    }

    public Bitmap getBitmap() {
        return Assets.loadBitmap("shoes/" + getId() + ".png");
    }

    public int getOffsetX() {
        return 55;
    }

    public int getOffsetY() {
        return 85;
    }

    @Override
    public int getMaxStack() {
        return 1;
    }

    @Override
    public int getRequiredLevel(Node node) {
        // Level is three times the id, so shoes 4 need level 12.
        return getId() * 3;
    }

    @Override
    public int getPrice(Node node) {
        // Price grows by 100 per id, so shoes 1 cost 399 and shoes 2 cost 499.
        return 299 + getId() * 100;
    }
}
