/*
 * A Sprite built with no bitmap of its own that can show one of two overlay sprites above itself.
 * draw() paints the base sprite, then, in a frame translated to this sprite's x and y, the a
 * overlay if aVisible, otherwise the b overlay if bVisible, so a wins when both are set.
 */
package me.pou.pdev.game.skyhop;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import me.pou.pdev.App;
import me.pou.pdev.graphics2.Sprite;

public class SkyHopSprite extends Sprite {

    public Sprite aSprite;
    public Sprite bSprite;

    public boolean aVisible;
    public boolean bVisible;

    public int frameCount;
    public int frameOffset;
    public int spawnDelay;
    public int cooldown;

    public SkyHopSprite(Bitmap src1, Bitmap src2) {
        super(null);

        aSprite = new Sprite(src1);
        bSprite = new Sprite(src2);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        if (aVisible) {
            canvas.save();
            canvas.translate(x, y);
            aSprite.draw(canvas);
            canvas.restore();
        }
        else if (bVisible) {
            canvas.save();
            canvas.translate(x, y);
            bSprite.draw(canvas);
            canvas.restore();
        }
    }

    public void setAVisible(boolean visible) {
        aVisible = visible;
        if (visible) {
            // Places the overlay in this sprite's local frame, lining its centre up with centerX
            // and its bottom 5 * App.scaleX above y 0; the position is computed only when the
            // overlay is switched on.
            aSprite.setPosition(centerX - aSprite.centerX, -5.0f * App.scaleX - aSprite.height);
        }
    }

    public void setBVisible(boolean visible) {
        bVisible = visible;
        if (visible) {
            bSprite.setPosition(centerX - bSprite.centerX, -5.0f * App.scaleX - bSprite.height);
        }
    }
}
