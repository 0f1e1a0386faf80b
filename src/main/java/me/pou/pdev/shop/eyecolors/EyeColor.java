/*
 * Describes one selectable eye color by its numeric id. Every property is a switch on getId():
 * image index, required level, RGB color, coin price and label. Ids outside a switch fall back to
 * index 0, level 1, color 0 or price 0. getLabel looks up a localized string, using the image
 * index as the key through ColorHelper, except for id 4.
 */
package me.pou.pdev.shop.eyecolors;

import me.pou.pdev.App;
import me.pou.pdev.graphics.ColorHelper;
import me.pou.pdev.ui.dialog.GameKind;
import me.pou.pdev.ui.dialog.Node;

public class EyeColor extends GameKind {
    public EyeColor(int id) {
        super(null, id);
    }

    /**
     * Gives the index that getLabel passes to ColorHelper.colorName; id 4 and unlisted ids return
     * 0.
     */
    private int getImageIndex() {
        switch (getId()) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 16;
            case 5:
                return 20;
            case 6:
                return 12;
            case 7:
                return 5;
            case 8:
                return 10;
            case 9:
                return 7;
            case 10:
                return 6;
            case 11:
                return 15;
            default:
                return 0;
        }
    }

    @Override
    public int getMaxStack() {
        // Returns a fixed stack limit of 4 for every eye color.
        return 4;
    }

    @Override
    public int getRequiredLevel(Node node) {
        // Ids 7 to 9 need level 20 and ids 10 and 11 need level 22; every other id needs level 1.
        switch (getId()) {
            case 7:
            case 8:
            case 9:
                return 20;
            case 10:
            case 11:
                return 22;
            default:
                return 1;
        }
    }

    public int getColor() {
        // Returns only the RGB part, with no alpha; EyeColorButton adds the alpha itself. Id 1 and
        // unlisted ids give 0.
        switch (getId()) {
            case 2:
                return 9531716;
            case 3:
                return 3585068;
            case 4:
                return 13148160;
            case 5:
                return 9539985;
            case 6:
                return 5882078;
            case 7:
                return 14979613;
            case 8:
                return 10314200;
            case 9:
                return 16737760;
            case 10:
                return 14680064;
            case 11:
                return 1036714;
            default:
                return 0;
        }
    }

    @Override
    public int getPrice(Node node) {
        // Id 8, for example, costs 399; id 1 is free at 0.
        switch (getId()) {
            case 2:
            case 4:
            case 5:
                return 249;
            case 3:
            case 6:
                return 299;
            case 7:
            case 8:
            case 9:
                return 399;
            case 10:
            case 11:
                return 499;
            default:
                return 0;
        }
    }

    public String getLabel() {
        // Id 4 uses the "hazel" string directly instead of an image index, because its index would
        // be 0.
        return getId() == 4 ? App.getStringByName("hazel") : App.getStringByName(ColorHelper.colorName(getImageIndex()));
    }
}
