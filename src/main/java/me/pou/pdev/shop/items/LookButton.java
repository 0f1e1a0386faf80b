/*
 * Draws one make-up item as a coloured box with a caption, a status icon and a status text, and
 * opens the select dialog on a tap. The status checks owned first, then locked, then price.
 * refresh recomputes it whenever the shop list redraws.
 */
package me.pou.pdev.shop.items;

import android.graphics.Canvas;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.graphics2.TextLabel;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.ItemList;
import me.pou.pdev.ui.dialog.Node;
import me.pou.pdev.widget.ColorBox;
import me.pou.pdev.widget.ListPanel;

/**
 * One make-up item in a shop: its colour, caption and owned, locked or price status.
 */
public class LookButton extends ColorBox {
    private Node node;
    private LookShopOptions options;
    private Sprite icon;
    private TextLabel caption, statusLabel;

    public LookButton(ListPanel parent, Node node, LookShopOptions options) {
        // The options give an RGB colour, and OR-ing in 0xFF000000 makes it opaque, so 0xDDDDDD
        // becomes 0xFFDDDDDD.
        super(parent, 215, 100, 0xFF000000 | options.getColor(node), false);
        this.node = node;
        this.options = options;
        caption = new TextLabel(options.getLabel(node), 30, 0xFFFFFFFF, 5, 0xFF000000, app.typeface);
        caption.setPosition(scale * 10, height / 2 - scale * 10);
        icon = new Sprite(null);
        statusLabel = new TextLabel("", 25, 0xFFFFFFFF, 4, 0xFF000000, app.typeface);
        refresh();
    }

    public void refresh() {
        if (node.isOwned()) {
            icon.setBitmap(ItemList.ownedIcon());
            statusLabel.setText("Owned");
        } else if (node.isLocked(scene)) {
            icon.setBitmap(ItemList.lockIcon());
            int level = node.getUnlockLevel();
            // An unlock level above the game's maximum can never be reached by playing, so the
            // text reads "special". A level of 12 reads " 12".
            statusLabel.setText(level > GameState.maxLevel.getOffset() ? "special" : " " + level);
        } else {
            icon.setBitmap(ItemList.coinIcon());
            statusLabel.setText(String.valueOf(node.getPrice()));
        }
        // Positions are recomputed on every refresh because the text's x depends on the width of
        // the icon bitmap just set.
        icon.setPosition(caption.x, caption.y + 20 * scale);
        statusLabel.setPosition(icon.x + icon.width + 5 * scale, icon.y + icon.height - 2 * scale);
    }

    @Override
    public void onTouch(float x, float y) {
        app.sound.play(Sfx.CLICK);
        view.setScene(new LookSelectAction(app, scene, view, parent, node, options));
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        caption.draw(canvas);
        icon.draw(canvas);
        statusLabel.draw(canvas);
    }
}
