/*
 * A shop row for a single neckwear showing its name, a status line with icon, and the item
 * previewed on an avatar outline. refreshIcon picks the status and runs again through
 * NeckwearCardListener after the unlock dialog. A touch opens that dialog or the detail view, and
 * NeckwearMenuRenderer fills the preview later through drawPreview.
 */
package me.pou.pdev.neckwear;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.shop.ItemList;
import me.pou.pdev.ui.dialog.ItemHolder;
import me.pou.pdev.ui.dialog.LockedDialog;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.graphics2.TextLabel;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Widget;
import me.pou.pdev.scene.GameState;

public class NeckwearCard extends Widget {

    /**
     * Shows the item's display name; the status icon and text are placed relative to it.
     */
    private TextLabel priceLabel;
    private Sprite iconSprite;
    private TextLabel labelText;
    private Sprite baseSprite;
    private Neckwear neckwear;
    private Sprite overlaySprite;
    private AvatarView owner;

    public NeckwearCard(ListPanel parent, Neckwear neckwear, AvatarView owner) {
        super(parent, 440, 170);

        this.neckwear = neckwear;
        this.owner = owner;

        this.baseSprite = new Sprite(null);
        overlaySprite = new Sprite(null);
        overlaySprite.enableBitmapFilter();
        priceLabel = new TextLabel(neckwear.getDisplayName(parent.app), 30, 0xffffffff
                , 5, 0xff000000, app.typeface, 235 * scale);
        priceLabel.setPosition(200 * scale, height / 2);

        refreshIcon();
    }

    @Override
    public void update(double dt) {

    }

    /**
     * Ownership is checked first, so an owned item never shows a lock or a price. A cost offset of
     * 0 also counts as owned, so the money icon with the sku appears only for a negative cost
     * offset. Each call replaces both status sprites.
     */
    final void refreshIcon() {
        if (neckwear.getBalance() > 0 || neckwear.cost.getOffset() == 0) {
            iconSprite = new Sprite(ItemList.ownedIcon());
            labelText = new TextLabel("Owned", 25, 0xffffffff
                    , 4, 0xff000000, app.typeface);
        } else if (neckwear.locked) {
            iconSprite = new Sprite(ItemList.lockIcon());
            // Unlock costs above GameState.maxLevel show "special" instead of the number.
            labelText = new TextLabel(neckwear.unlockCost.getOffset() > GameState.maxLevel.getOffset() ?
                    "special"
                    : " " + neckwear.unlockCost.getOffset(), 25, 0xffffffff
                    , 4, 0xff000000, app.typeface);
        } else {
            if (neckwear.cost.getOffset() > 0) {
                iconSprite = new Sprite(ItemList.coinIcon());
                labelText = new TextLabel("" + neckwear.cost.getOffset()
                        , 25, 0xffffffff, 4, 0xff000000, app.typeface);
            } else {
                iconSprite = new Sprite(ItemList.moneyIcon());
                labelText = new TextLabel(neckwear.sku
                        , 25, 0xffffffff, 4, 0xff000000, app.typeface);
            }
        }
        // The icon sits 20 * scale below the name, and the text starts 5 * scale to its right,
        // aligned from the icon's bottom edge.
        iconSprite.setPosition(priceLabel.x, priceLabel.y + 20 * scale);
        labelText.setPosition(iconSprite.x + iconSprite.width + 5 * scale, iconSprite.y + iconSprite.height - 2 * scale);
    }

    @Override
    public void onTouch(float x, float y) {
        app.sound.play(Sfx.BUTTON_CLICK);

        // A locked item opens the unlock dialog with a listener that refreshes this card; any
        // other item opens the detail view for trying it on.
        if (neckwear.locked) {
            view.setScene(new LockedDialog(app, scene, view, parent,
                    new ItemHolder(neckwear, new NeckwearCardListener(this))));
            return;
        }
        view.setScene(new NeckwearDetailView(app, scene, view,
                parent, neckwear, owner));
    }

    /**
     * Runs on NeckwearMenuRenderer's thread. The outline is centred at 100 * scale across and half
     * the card height. The item's bitmap is then scaled and offset by getLayer() and
     * getRequiredLevel() times scale and zoom, as in NeckwearButton.
     */
    public void drawPreview(Bitmap preview1, float previewZoom) {
        baseSprite.setBitmap(preview1);
        baseSprite.centerAt(100 * scale, height / 2);

        overlaySprite.setBitmap(neckwear.loadBitmap(app));
        overlaySprite.setScale(previewZoom, previewZoom);
        overlaySprite.centerAt(baseSprite.getCenterX() + neckwear.getLayer() * scale * previewZoom
                , baseSprite.getCenterY() + neckwear.getRequiredLevel() * scale * previewZoom);
    }

    @Override
    public void draw(Canvas canvas) {
        // This order sets the stacking: outline, then the item over it, then the name and status
        // line.
        baseSprite.draw(canvas);
        overlaySprite.draw(canvas);
        priceLabel.draw(canvas);
        iconSprite.draw(canvas);
        labelText.draw(canvas);
    }

}
