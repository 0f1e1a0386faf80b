/*
 * A list card for one neckwear category that opens the next menu when touched.
 * NeckwearCategoryRenderer later calls drawPreview to set the outline and a representative item,
 * and draw paints them over the card.
 */
package me.pou.pdev.neckwear;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.PictureCard;

public class NeckwearButton extends PictureCard {

    private Sprite preview;
    private int category;
    private AvatarView owner;

    public NeckwearButton(ListPanel parent, int category, AvatarView owner) {
        super(parent, null
                , parent.app.getStringByName(Neckwear.getCategoryName(category)));

        this.category = category;
        this.owner = owner;
        preview = new Sprite(null);
        preview.enableBitmapFilter();
    }

    @Override
    public void onTouch(float x, float y) {
        app.sound.play(Sfx.BUTTON_CLICK);

        // The scarf group opens a further category menu of per-colour scarf groups, without a
        // remove entry; every other code opens the item list.
        switch (category) {
            case 300:
                view.setScene(new NeckwearCategoryMenu(
                        app, scene, view, parent, false, category, owner));
                return;
            default:
                view.setScene(new NeckwearMenu(
                        app, scene, view, parent, category, owner));
                return;
        }
    }

    /**
     * Runs on the renderer thread with the shared outline bitmap. It places the outline so its
     * bottom sits at 103 * scale, then centres the getBaseId item on it, offset by getLayer()
     * across and getRequiredLevel() down. For pearls at zoom 0.3 and scale 1, the item sits 6
     * pixels below centre.
     */
    public void drawPreview(Bitmap preview1, float previewZoom) {
        final float previewYOffsetFactor = 103;

        setPicture(preview1);

        picture.y = previewYOffsetFactor * scale - picture.height;

        final Neckwear anyNeckwear = (Neckwear) scene.neckwears.findById(Neckwear.getBaseId(category));
        preview.setBitmap(anyNeckwear.loadBitmap(app));
        preview.setScale(previewZoom, previewZoom);
        preview.centerAt(
                picture.getCenterX() + anyNeckwear.getLayer() * scale * previewZoom
                , picture.getCenterY() + anyNeckwear.getRequiredLevel() * scale * previewZoom
        );

    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // Drawn after the card itself so the item sits over the outline.
        preview.draw(canvas);
    }
}
