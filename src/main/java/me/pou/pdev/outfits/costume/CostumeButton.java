/*
 * A button for one Outfit in the outfits list. A touch opens a deeper OutfitsScreen when the
 * outfit has subcategories, or a CostumeCard listing its wearables when it has none. renderPreview
 * runs on the PreviewRenderer thread and loads a cached picture from disk, drawing and saving it
 * only on a cache miss.
 */
package me.pou.pdev.outfits.costume;

import android.graphics.Bitmap;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.PictureCard;
import me.pou.pdev.content.look.color.BodyColor;
import me.pou.pdev.outfits.OutfitsScreen;
import me.pou.pdev.outfits.WearableSlot;

public class CostumeButton extends PictureCard {
    private Outfit costume;
    private AvatarView avatar;

    public CostumeButton(ListPanel parent, Outfit costume, AvatarView avatar) {
        super(parent, null, costume.getDisplayName());
        this.costume = costume;
        this.avatar = avatar;
    }

    @Override
    public void onTouch(float x, float y) {
        app.sound.play(Sfx.CLICK);
        ArrayList subItems = costume.getSubcategories();

        // A null subcategory list marks a leaf outfit, for example a CostumeGroup.
        if (subItems != null) {
            view.setScene(new OutfitsScreen(app, scene, view, parent, false, costume, subItems, avatar));
        }
        else {
            view.setScene(new CostumeCard(app, this.scene, this.view, this.parent, this.costume, avatar));
        }

    }

    public void renderPreview(AvatarView avatar) {
        // The cache key is "c" followed by the id, so id 820 is stored as "c820" under
        // outfits/previews.
        String fileName = "c" + this.costume.getId();
        Bitmap image = App.loadCachedBitmap("outfits/previews", fileName);

        // render once and cache the preview on disk
        if (image == null) {
            // The renderer's avatar gets a body colour found by the outfit's slot count and the
            // slot found by its icon id; for a CostumeGroup the icon id is its own id.
            avatar.setBodyColor((BodyColor) scene.bodyColors.findNode(costume.getSlotCount()));
            avatar.setOutfit((WearableSlot) scene.outfits.findNode(costume.getIconId()));
            image = avatar.createOutlineBitmap();
            App.saveBitmap(image, "outfits/previews", fileName);
        }

        setPicture(image);
        // Puts the bottom of the picture at 103 scaled px, whatever the picture's height.
        picture.y = 103 * scale - picture.height;
    }



}
