/*
 * Shows the obstacle bitmap for the current level as a Sprite, loading each level's bitmap once
 * into a static cache shared by all instances. Changing level takes effect only when initialize()
 * is called again.
 */
package me.pou.pdev.game.petwalk;

import android.graphics.Bitmap;

import me.pou.pdev.graphics.Assets;
import me.pou.pdev.graphics2.Sprite;

public class PetWalkSettings extends Sprite {
    private static final Bitmap[] bitmaps = new Bitmap[3];

    public int level;

    public PetWalkSettings() {
        super(null);
        initialize();
    }

    /** Takes the picture of the obstacle of this level. */
    public void initialize() {
        // The cache has three slots, so level must be 0 to 2; level 0 loads obstacle1.png.
        if (bitmaps[level] == null) {
            bitmaps[level] = Assets.loadBitmap("games/petwalk/obstacle" + (level + 1) + ".png");
        }
        setBitmap(bitmaps[level]);
    }
}
