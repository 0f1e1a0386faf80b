/*
 * Draws one memory card as a sprite whose horizontal scale is also its flip state: a negative
 * scaleX shows the back, a positive one the front with the item icon overlaid. reveal and hide
 * only set a target scale; update, called each tick, lets updateScale move scaleX and swaps the
 * bitmap and overlay alpha once the sign has crossed zero. A reveal given a nonzero time also
 * schedules an automatic hide.
 */
package me.pou.pdev.game.memory;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.food.FoodItem;
import me.pou.pdev.ui.dialog.GameKind;

public class MemoryCard extends Sprite {
    public boolean matched;
    public GameKind item;

    /**
     * Card scale captured by the setScale override; reset, reveal and hide aim scaleX at plus or
     * minus this value.
     */
    private float baseSize;
    private Bitmap backImage;
    private Bitmap frontImage;
    private Sprite overlay;
    private boolean animating;

    private boolean faceUp;
    /**
     * Time after which update hides the card again; 0 means no automatic hide.
     */
    private double flipAt;
    public boolean flipQueued;

    public MemoryCard(Bitmap back, Bitmap front, float size) {
        super(null);
        backImage = back;
        frontImage = front;
        overlay = new Sprite(null);
        overlay.enableBitmapFilter();
        // Must come before reset, which reads the baseSize this call stores.
        setScale(size, size);
        reset();
        enableBitmapFilter();
    }

    public void reset() {
        setBitmap(backImage);
        overlay.setAlpha(0);
        animating = false;
        item = null;
        // Negative scale mirrors the card so it starts showing its back.
        scaleX = targetScaleX = -baseSize;
        flipAt = 0;
        matched = false;
        flipQueued = false;
    }

    public void reveal(double flipAt) {
        animating = true;
        faceUp = true;
        targetScaleX = baseSize;
        this.flipAt = flipAt;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.translate(x, y);
        // The overlay is drawn inside the same transform, so it flips and shrinks with the card.
        canvas.scale(scaleX, scaleY, pivotX, pivotY);
        canvas.drawBitmap(bitmap, matrix, paint);
        overlay.draw(canvas);
        canvas.restore();
    }

    public void assignItem(GameKind item) {
        this.item = item;
        // The item must be a FoodItem, or the cast throws.
        overlay.setBitmap(((FoodItem)item).getIcon());
        overlay.centerAt(centerX, centerY);
    }

    @Override
    public void setScale(float scaleX, float scaleY) {
        super.setScale(scaleX, scaleY);
        baseSize = scaleX;
    }

    public void hide() {
        animating = true;
        faceUp = false;
        targetScaleX = -baseSize;
        flipAt = 0;
    }

    public void update(double elapsedTime) {
        updateScale();
        // The face changes once the horizontal scale crosses zero mid-flip
        if (animating) {
            if (faceUp) {
                if (scaleX > 0) {
                    animating = false;
                    setBitmap(frontImage);
                    overlay.setAlpha(255);
                }
            } else {
                if (scaleX < 0) {
                    animating = false;
                    setBitmap(backImage);
                    overlay.setAlpha(0);
                }
            }
        }
        // Cleared before hide so the automatic hide fires only once.
        if (flipAt > 0 && elapsedTime > flipAt) {
            flipAt = 0;
            hide();
        }
    }
}
