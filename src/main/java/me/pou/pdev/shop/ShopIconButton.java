/*
 * Base for shop buttons whose icon and label both come from one key. For example, "pou_store"
 * loads icons/shops/pou_store.png and the string named pou_store.
 */
package me.pou.pdev.shop;

import me.pou.pdev.graphics.Assets;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.PictureCard;

public abstract class ShopIconButton extends PictureCard {

    public ShopIconButton(ListPanel parent, String type) {
        super(parent, Assets.loadBitmap("icons/shops/" + type + ".png"), parent.app.getStringByName(type));
    }
}
