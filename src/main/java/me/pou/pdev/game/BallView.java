/*
 * Draws one game ball as an avatar face bitmap in a palette colour, with two pupils that can
 * follow a point and a random blink. The frame index chosen in setFrame picks the body bitmap from
 * SkinAssets, and showNormal, showInverted and showHit switch between that bitmap and the matching
 * entries of altFrames or hitFrames. The inverted and hit flags record which of the three is
 * showing, so a later setFrame shows the same kind again. The eyes are drawn over the body in both
 * draw paths, using offsets from updateEyes and the blink state from updateBlink. The remaining
 * public fields are plain state for the game logic.
 */
package me.pou.pdev.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import me.pou.pdev.graphics2.Sprite;

public class BallView extends Sprite {
    public int frameIndex;
    public int posY;
    public int posX;
    public boolean flipped;
    public boolean dirty;
    public boolean sleeping;
    public boolean frozen;
    public boolean shadowVisible;
    public int mouthType;
    public int eyeType;
    protected SkinAssets skin;
    private Bitmap normalBitmap;
    private Bitmap hitBitmap;
    private Paint eyePaint;
    /**
     * Time at which the next blink starts, on the same clock that updateBlink receives.
     */
    private double nextBlink;
    /**
     * Time at which the current blink ends.
     */
    private double blinkEnd;
    private boolean blinking;
    /**
     * Pupil offsets relative to the eye origin at (skin.centerX, skin.offsetY), set only by
     * updateEyes.
     */
    private float eyeLeftX;
    private float eyeLeftY;
    private float eyeRightX;
    private float eyeRightY;
    public boolean inverted;
    public boolean hit;
    public boolean lit;
    public boolean visited, marked;
    public int scoreValue, fallCount;
    public boolean occupied, colorVisited, linkVisited;

    public BallView(SkinAssets skin, int posX, int posY) {
        super(null);
        enableBitmapFilter();
        this.skin = skin;
        this.posX = posX;
        this.posY = posY;
        moveEase = 8.0f;
        eyePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Must run before reset, because showNormal inside reset sets normalBitmap as the sprite
        // bitmap and that field is only filled here.
        setFrame(0);
        reset();
    }

    public void reset() {
        blinking = false;
        // The first blink starts at a random time between 0 and 5, so balls created together do
        // not blink in step.
        nextBlink = Math.random() * 5d;
        updateEyes(0, 0);
        showNormal();
    }

    // Closes the eyes briefly at random intervals.
    public void updateBlink(double dt) {
        // The argument is compared with stored absolute times, so it acts as a running clock. For
        // example, with nextBlink 2.5 a call with 3.0 starts a blink ending at 3.15, and a call
        // with 3.2 ends it and schedules the next blink between 5.2 and 10.2.
        if (blinking) {
            if (dt > blinkEnd) {
                blinking = false;
                nextBlink = dt + 2 + Math.random() * 5d;
            }
        } else if (dt > nextBlink) {
            blinking = true;
            blinkEnd = dt + 0.15d;
        }
    }

    // Moves the pupils towards the given point; 0 leaves that axis centred.
    public void updateEyes(float eyesX, float eyesY) {
        float ox = 0;
        float oy = 0;
        if (eyesX != 0) {
            // The pupil moves a tenth of the distance from the body centre to the target, clamped
            // to half the body width either way. For example, with bodyWidth 40 and the target 200
            // px to the right, 200 * 0.1 = 20 falls on the limit of 20.
            ox = (float) Math.max(-0.5 * skin.bodyWidth, Math.min((eyesX - (x + skin.centerX)) * 0.1, 0.5 * skin.bodyWidth));
        }
        if (eyesY != 0) {
            // The vertical clamp is 0.45 of the body height, a little tighter than the horizontal
            // one.
            oy = (float) Math.max(-0.45 * skin.bodyHeight, Math.min((eyesY - (y + skin.offsetY)) * 0.1, 0.45 * skin.bodyHeight));
        }
        // Both pupils share the offset and sit eyeSpacing to either side of it, so they move
        // together.
        eyeLeftX = ox - skin.eyeSpacing;
        eyeRightX = ox + skin.eyeSpacing;
        eyeLeftY = oy;
        eyeRightY = oy;
    }

    public void setFrame(int frame) {
        frameIndex = frame;
        // frames is indexed by palette colour index, so frame values run from 0 to skin.frameCount
        // - 1.
        normalBitmap = (Bitmap) skin.frames.get(frame);
        if (inverted) {
            showInverted();
        } else if (this.hit) {
            showHit();
        } else {
            setBitmap(normalBitmap);
        }
        // Assigned after the mode switch, and read by both draw paths as the closed-eye image
        // while blinking.
        this.hitBitmap = (Bitmap) this.skin.shadowFrames.get(frame);
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        c.save();
        // The coin is drawn after this translate but before the rotation and scale, so it stays
        // upright under the ball.
        c.translate(x, y);
        if (shadowVisible) {
            c.drawBitmap(this.skin.coinBitmap, this.skin.coinX, this.skin.coinY, eyePaint);
        }
        if (rotation != 0) {
            c.rotate(rotation, pivotX, pivotY);
        }
        if (scaleX != 1) {
            c.scale(scaleX, scaleY, pivotX, pivotY);
        }
        // Moves the origin to the eye centre; skin.left and skin.top are negative half sizes, so
        // the closed-eye bitmap is centred there.
        c.translate(this.skin.centerX, this.skin.offsetY);
        if (blinking) {
            c.drawBitmap(this.hitBitmap, this.skin.left, this.skin.top, eyePaint);
        } else {
            c.drawCircle(eyeLeftX, eyeLeftY, this.skin.radius, eyePaint);
            c.drawCircle(eyeRightX, eyeRightY, this.skin.radius, eyePaint);
        }
        // Restores the canvas so the transforms made here do not affect anything drawn after the
        // ball.
        c.restore();
    }

    @Override
    public void drawInterpolated(Canvas c, float extrapolation) {
        super.drawInterpolated(c, extrapolation);
        c.save();
        // The position is pushed ahead by velocity times the extrapolation factor. This path
        // applies no rotation or scale before the eyes.
        c.translate(x + (velocityX * extrapolation), y + (velocityY * extrapolation));
        if (this.shadowVisible) {
            c.drawBitmap(this.skin.coinBitmap, this.skin.coinX, this.skin.coinY, eyePaint);
        }
        c.translate(this.skin.centerX, this.skin.offsetY);
        if (this.blinking) {
            c.drawBitmap(this.hitBitmap, this.skin.left, this.skin.top, eyePaint);
        } else {
            c.drawCircle(eyeLeftX, eyeLeftY, this.skin.radius, eyePaint);
            c.drawCircle(eyeRightX, eyeRightY, this.skin.radius, eyePaint);
        }
        c.restore();
    }

    public void copyFrom(BallView ball) {
        // setFrame keeps this ball's own inverted or hit state, so only the frame and the coin
        // visibility are copied.
        setFrame(ball.frameIndex);
        setShadowVisible(ball.shadowVisible);
    }

    public void setShadowVisible(boolean visible) {
        shadowVisible = visible;
    }

    public void showNormal() {
        hit = false;
        inverted = false;
        setBitmap(normalBitmap);
    }

    public void showInverted() {
        inverted = true;
        hit = false;
        setBitmap((Bitmap) this.skin.altFrames.get(frameIndex));
    }

    public void showHit() {
        inverted = false;
        hit = true;
        setBitmap((Bitmap) this.skin.hitFrames.get(frameIndex));
    }
}
