/*
 * A list row for one wearable slot that shows a preview picture, the item label, and a status icon
 * with text, and opens a selection dialog when touched. The constructor builds the title, icon and
 * status and then calls updateStatus; CostumeCard calls updateStatus again whenever it redraws.
 * updatePreview is run by the CostumeRenderer thread while draw runs elsewhere, so both lock on
 * the preview sprite to keep its bitmap and position consistent while drawing.
 */
package me.pou.pdev.outfits;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import java.util.ArrayList;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.graphics2.TextLabel;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Widget;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.ItemList;

public class OutfitCard extends Widget {
    private AvatarView avatar;
    private WearableSlot outfit;
    private Sprite preview;
    private TextLabel title;
    private Sprite icon;
    private TextLabel status;
    private ArrayList items;

    public OutfitCard(ListPanel parent, ArrayList items, WearableSlot outfit, AvatarView avatar) {
        super(parent, 440.0f, outfit.getWearable().getOutfitData().getOffsetY());

        this.items = items;
        this.outfit = outfit;
        this.avatar = avatar;

        // Starts with no bitmap; updatePreview fills it in later from the renderer thread.
        preview = new Sprite(null);

        title = new TextLabel(outfit.getWearable().getLabel(), 26.0f, Color.WHITE, 5.0f, Color.BLACK, parent.app.typeface, 205 * scale);
        // The title's position is the anchor for the icon and status placed in updateStatus, so it
        // must be set before that call.
        title.setPosition(220 * scale, height / 2.0f);

        icon = new Sprite(null);
        status = new TextLabel("", 25.0f, Color.WHITE, 4.0f, Color.BLACK, app.typeface);

        updateStatus();
    }

    public void updateStatus() {
        int price = outfit.getPrice();

        // The order of the checks matters: an owned item never shows a lock, and a locked item
        // never shows its price.
        if (outfit.isOwned()) {
            icon.setBitmap(ItemList.ownedIcon());
            status.setText("Owned");
        }
        else if (outfit.isLocked(scene)) {
            icon.setBitmap(ItemList.lockIcon());
            int level = outfit.getUnlockLevel();
            // A level above the maximum level's offset shows "special"; any other level shows as a
            // leading space followed by the number, for example " 12".
            status.setText(level > GameState.maxLevel.getOffset() ? "special" : " " + level);
        }
        else if (price >= 0) {
            icon.setBitmap(ItemList.coinIcon());
            status.setText(price + "");
        }
        else {
            // no coin price: show the price text of the item instead
            icon.setBitmap(ItemList.moneyIcon());
            status.setText(outfit.kind.getPriceText());
        }

        // The icon sits 10 scaled px below the title anchor, and the status text starts 5 scaled
        // px right of the icon with its baseline 6 scaled px above the icon's bottom.
        icon.setPosition(title.x, title.y + 10 * scale);
        status.setPosition(icon.x + icon.width + 5 * scale, icon.y + icon.height - 6 * scale);
    }

    @Override
    public void update(double ds) {
    }

    @Override
    public void onTouch(float x, float y) {
        app.sound.play(Sfx.CLICK);
        // The shared item list and the avatar are passed on so the dialog can dress the avatar
        // with each candidate.
        view.setScene(new OutfitSelectPage(app, scene, view, parent, items, outfit, avatar));
    }

    @Override
    public void draw(Canvas canvas) {
        synchronized (preview) {
            preview.draw(canvas);
        }
        title.draw(canvas);
        icon.draw(canvas);
        status.draw(canvas);
    }

    public void updatePreview(AvatarView avatar) {
        Bitmap bitmap = outfit.getWearable().createPreview(app, avatar, outfit);
        synchronized (preview) {
            preview.setBitmap(bitmap);
            // x is max(100*scale, centerX) - centerX, so a narrow preview is centred on 100*scale
            // and a wide one is pinned to 0; with scale 1, centerX 40 gives x 60 and centerX 150
            // gives x 0. The bottom of the preview sits 10 scaled px above the card's bottom.
            preview.setPosition(Math.max(100 * scale, preview.centerX) - preview.centerX, height - 10 * scale - preview.height);
        }
    }



}
