/*
 * Draws one tile of the eye-color grid: a box filled with the color, its name, and a status line
 * made of an icon and text. refresh picks the status from the node's state, and EyeColorsScreen
 * calls it again each time the list is redrawn. A touch opens an EyeColorSelectAction scene for
 * this node, sharing the same EyeColorState.
 */
package me.pou.pdev.shop.eyecolors;

import android.graphics.Canvas;
import android.graphics.Color;

import me.pou.pdev.AppView;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.graphics2.TextLabel;
import me.pou.pdev.widget.ColorBox;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.ItemList;

public class EyeColorButton extends ColorBox {
    private EyeColorNode eyeColor;
    private Sprite icon;
    private TextLabel colorSwatch;
    private EyeColorState owner;
    private TextLabel statusLabel;

    public EyeColorButton(ListPanel parent, EyeColorNode eyeColor, EyeColorState owner) {
        // Adding the RGB value to -16777216 sets the alpha byte to full, so the tile is drawn
        // opaque.
        super(parent, 215, 100, -16777216 + eyeColor.getEyeColor().getColor(), false);
        this.eyeColor = eyeColor;
        this.owner = owner;
        this.colorSwatch = new TextLabel(eyeColor.getEyeColor().getLabel(), 30.0f, Color.WHITE, 5.0f, Color.BLACK, this.app.typeface);
        this.colorSwatch.setPosition(this.scale * 10.0f, (this.height / 2.0f) - (this.scale * 10.0f));
        this.icon = new Sprite(null);
        this.statusLabel = new TextLabel("", 25.0f, Color.WHITE, 4.0f, Color.BLACK, this.app.typeface);
        refresh();
    }

    /**
     * The checks run in a fixed order: owned wins over locked, locked wins over price, and a
     * negative price falls through to the money icon with the kind's price text.
     */
    public void refresh() {
        String text;
        int level;
        int price = this.eyeColor.getPrice();
        if (this.eyeColor.isOwned()) {
            this.icon.setBitmap(ItemList.ownedIcon());
            this.statusLabel.setText("Owned");
        } else if (this.eyeColor.isLocked(this.scene)) {
            this.icon.setBitmap(ItemList.lockIcon());
            level = this.eyeColor.getUnlockLevel();
            // An unlock level above the game's maximum level can never be reached by levelling, so
            // "special" is shown instead; e.g. level 20 with maximum 30 shows " 20".
            if (level > GameState.maxLevel.getOffset()) {
                text = "special";
            } else {
                text = " " + level;
            }
            this.statusLabel.setText(text);
        } else if (price >= 0) {
            this.icon.setBitmap(ItemList.coinIcon());
            this.statusLabel.setText(new StringBuilder(String.valueOf(price)).toString());
        } else {
            this.icon.setBitmap(ItemList.moneyIcon());
            this.statusLabel.setText(this.eyeColor.kind.getPriceText());
        }
        // The icon and text are positioned after the bitmap is set, because the text's position
        // depends on the new icon's width and height.
        this.icon.setPosition(this.colorSwatch.x, this.colorSwatch.y + (20.0f * this.scale));
        this.statusLabel.setPosition((this.icon.x + this.icon.width) + (5.0f * this.scale), (this.icon.y + this.icon.height) - (2.0f * this.scale));
    }

    @Override
    public void onTouch(float x, float y) {
        this.app.sound.play(Sfx.CLICK);
        GameState gameState = this.scene;
        AppView appView = this.view;
        Panel panel = this.parent;
        EyeColorNode eyeColorNode = this.eyeColor;
        EyeColorState eyeColorState = this.owner;
        // The tile's scene, view, parent, node and state are handed on, so the dialog acts on the
        // same manager as this list.
        this.view.setScene(new EyeColorSelectAction(this.app, gameState, appView, panel, eyeColorNode, eyeColorState));
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        this.colorSwatch.draw(canvas);
        this.icon.draw(canvas);
        this.statusLabel.draw(canvas);
    }
}
