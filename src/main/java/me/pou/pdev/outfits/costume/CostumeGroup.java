/*
 * An Outfit whose id packs a colour in the thousands and an item in the remainder: id 5002 gives
 * colour 5 and item 2. Its name is the localised colour name. It has no subcategories, so
 * CostumeButton opens a CostumeCard for it directly. Its items are its own wearable plus one
 * variant for each other colour from 1 to 20.
 */
package me.pou.pdev.outfits.costume;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.graphics.ColorHelper;
import me.pou.pdev.outfits.Wearable;

public class CostumeGroup extends Outfit {
    public CostumeGroup(int id) {
        super(id);
    }

    // the thousands of the id select the colour
    public int getAssetName() {
        return getId() / 1000;
    }

    @Override
    public int getItemId() {
        return getId() % 1000;
    }

    @Override
    public String getDisplayName() {
        return App.getStringByName(ColorHelper.colorName(getAssetName()));
    }

    @Override
    public ArrayList getSubcategories() {
        return null;
    }

    @Override
    public int getIconId() {
        return getId();
    }

    @Override
    public ArrayList getItems() {
        ArrayList items = new ArrayList();
        int color = this.getAssetName();
        int id = this.getId();
        // The group's own id comes first in the list.
        items.add(new Wearable(this, id, null, 0.5F));

        // one variant for every other colour
        int variantId;
        for (int otherColor = 1; otherColor <= 20; ++otherColor) {
            if (otherColor != color) {
                // For example, id 5002 (colour 5) with otherColor 3 gives 300000 + 5002 = 305002.
                // A colour between 1 and 20 yields 19 variants, so the list holds 20 items.
                variantId = otherColor * 100000 + id;
                items.add(new Wearable(this, variantId, null, 0.5F));
            }
        }

        return items;
    }

}
