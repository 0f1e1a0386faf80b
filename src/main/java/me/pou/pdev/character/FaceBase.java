/*
 * Draws the pet's two eyes around a face offset, with optional eye shadow, eyeliner, lash and
 * glasses pictures. It also keeps the blink timing, the smile wobble and the pupil direction. Each
 * frame the caller runs updateBlink, updateSmile and each Eye.update. lookAt only sets targets,
 * which Eye.update eases toward unless snapLook jumps to them. draw translates to the offset,
 * draws both eyes, then the glasses on top. The inner Eye class reads the outer paints, scale,
 * items, outline flag and the shared oval and path, so both eyes always use the same make-up.
 */
package me.pou.pdev.character;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import me.pou.pdev.App;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.items.eye.glasses.EyeGlasses;
import me.pou.pdev.items.eye.lashes.Eyelashes;
import me.pou.pdev.items.eye.liner.Eyeliner;
import me.pou.pdev.items.eye.shadow.EyeShadow;
import me.pou.pdev.shop.eyecolors.EyeColorNode;

/**
 * The pet's two eyes with their make-up and glasses, drawn around the face offset: blinking,
 * smiling and looking toward a point.
 */
public class FaceBase {
    /**
     * App.scaleX times the zoom; eye positions and radii are kept unscaled and multiplied by this
     * when drawn.
     */
    protected float scale;
    public Eye leftEye, rightEye;
    public double blinkSpeed = 0.3;
    public boolean overlayVisible;
    private float offsetX, offsetY, smileLift;
    /**
     * Time of the next blink; it stays 0 until the first updateBlink, which only schedules a
     * blink.
     */
    private double nextBlink;
    /**
     * Read by Eye.draw; false only during a draw(canvas, false) call.
     */
    private boolean outline = true;
    private Eyeliner eyeliner;
    private EyeShadow eyeShadow;
    private Eyelashes eyelashes;
    private EyeGlasses eyeGlasses;
    private Sprite lashSprite, glassesSprite;
    private Paint whitePaint, pupilPaint, blackPaint, strokePaint, skinPaint, linerPaint, shadowPaint, overlayPaint;
    /**
     * Scratch shapes reused by both eyes and by drawOverlay, each set again before it is drawn.
     */
    private RectF oval = new RectF();
    private Path smilePath = new Path();

    public FaceBase(float zoom) {
        scale = App.scaleX * zoom;
        whitePaint = paint(0xFFFFFFFF);
        // pupilPaint takes the eye colour from setEyeColor, while blackPaint keeps the inner pupil
        // black.
        pupilPaint = paint(0xFF000000);
        blackPaint = paint(0xFF000000);
        skinPaint = paint(0xFF3FAFA0);
        // Colour 0 is fully transparent until setEyeShadow gives it a colour; draw also skips the
        // shadow while no eye shadow is worn.
        shadowPaint = paint(0);
        overlayPaint = paint(0x40301010);
        strokePaint = paint(0xFF111111);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(3 * scale);
        linerPaint = paint(0xFF000000);
        linerPaint.setStyle(Paint.Style.STROKE);
        linerPaint.setStrokeWidth(4 * scale);
        lashSprite = new Sprite(null).enableBitmapFilter();
        glassesSprite = new Sprite(null).enableBitmapFilter();
        // The eyes sit symmetric about the face centre, in unscaled units.
        leftEye = new Eye(-AvatarView.getEyeSpacing());
        rightEye = new Eye(AvatarView.getEyeSpacing());
    }

    private static Paint paint(int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        return p;
    }

    public void setEyeColor(EyeColorNode node) {
        if (node != null) {
            // ORing 0xFF000000 forces the colour fully opaque, whatever alpha the node's colour
            // has.
            pupilPaint.setColor(0xFF000000 | node.getEyeColor().getColor());
        }
    }

    public void setEyeliner(Eyeliner item) {
        eyeliner = item;
        if (item != null) {
            linerPaint.setColor(0xFF000000 | item.getDisplay().getColor());
        }
    }

    public void setEyeShadow(EyeShadow item) {
        eyeShadow = item;
        if (item != null) {
            // Keeps the RGB and replaces the alpha with 0xA0, e.g. 0x80FF0000 becomes 0xA0FF0000.
            shadowPaint.setColor(0xA0000000 | (item.getDisplay().getColor() & 0xFFFFFF));
        }
    }

    public void setEyelashes(Eyelashes item) {
        eyelashes = item;
        updateEyeBitmaps();
    }

    public void setEyeGlasses(EyeGlasses item) {
        eyeGlasses = item;
        updateEyeBitmaps();
    }

    /** Reloads the lash and glasses pictures of the items worn. */
    public void updateEyeBitmaps() {
        // A null item clears the picture; each item's picture is looked up again on every call.
        lashSprite.setBitmap(eyelashes == null ? null : eyelashes.getDisplay().getBitmap());
        glassesSprite.setBitmap(eyeGlasses == null ? null : eyeGlasses.getDisplay().getBitmap());
    }

    public void openEyes() {
        leftEye.closed = rightEye.closed = false;
    }

    public void closeEyes() {
        leftEye.closed = rightEye.closed = true;
    }

    /** Starts a blink of both eyes every few seconds; a larger blinkSpeed waits longer. */
    public void updateBlink(double now) {
        if (now >= nextBlink) {
            // Skipped on the first call (nextBlink still 0), so the face never blinks the moment
            // updates begin.
            if (nextBlink > 0) {
                leftEye.blink();
                rightEye.blink();
            }
            // The wait is blinkSpeed × 10 × a random 0.5–1.5; with the default 0.3 that gives 1.5
            // to 4.5 units of now.
            nextBlink = now + blinkSpeed * 10 * (0.5 + Math.random());
        }
    }

    public void updateSmile(double now) {
        // Swings between −2 and +2 times scale with a period of 2π/8 ≈ 0.79 units of now; only
        // smiling open eyes use it.
        smileLift = (float) Math.sin(now * 8) * 2 * scale;
    }

    public void setColor(int color) {
        skinPaint.setColor(color);
    }

    public void setOffset(float x, float y) {
        offsetX = x;
        offsetY = y;
    }

    /** Turns the pupils toward a point given relative to the face. */
    public void lookAt(float dx, float dy) {
        float length = (float) Math.sqrt(dx * dx + dy * dy);
        // The pupil moves 5% of the distance to the point, capped at 35% of the scaled eye radius.
        // For example, (30, 40) has length 50, giving a reach of 2.5 and a target of (1.5, 2) if
        // the cap is larger.
        float reach = Math.min(length * 0.05f, AvatarView.getEyeRadiusX() * 0.35f * scale);
        // A zero length gives a zero target instead of dividing by zero.
        float x = length == 0 ? 0 : dx / length * reach, y = length == 0 ? 0 : dy / length * reach;
        leftEye.targetX = rightEye.targetX = x;
        leftEye.targetY = rightEye.targetY = y;
    }

    public void resetLook() {
        lookAt(0, 0);
    }

    public void snapLook() {
        leftEye.snap();
        rightEye.snap();
    }

    public void draw(Canvas canvas) {
        draw(canvas, true);
    }

    public void draw(Canvas canvas, boolean outline) {
        this.outline = outline;
        canvas.save();
        canvas.translate(offsetX, offsetY);
        leftEye.draw(canvas);
        rightEye.draw(canvas);
        if (eyeGlasses != null) {
            // Glasses are centred on the face origin after both eyes, so they cover them.
            glassesSprite.centerAt(0, 0);
            glassesSprite.draw(canvas);
        }
        canvas.restore();
        // Restores the default, so the next plain draw(canvas) outlines again.
        this.outline = true;
    }

    /** Dark rings under the eyes. */
    public void drawOverlay(Canvas canvas) {
        float rx = AvatarView.getEyeRadiusX() * scale, ry = AvatarView.getEyeRadiusY() * scale;
        canvas.save();
        canvas.translate(offsetX, offsetY);
        for (Eye eye : new Eye[]{leftEye, rightEye}) {
            // Each ring spans the eye's width and lies between 0.7 and 1.3 eye radii below the
            // face centre.
            oval.set(eye.x * scale - rx, ry * 0.7f, eye.x * scale + rx, ry * 1.3f);
            canvas.drawOval(oval, overlayPaint);
        }
        canvas.restore();
    }

    /**
     * lid runs from 0 (open) to 1 (shut); frame counts down the blink still running; look values
     * ease toward the targets.
     */
    public class Eye {
        public boolean smiling, fastBlink, closed;
        public int blinkFrames = 3;
        private float x, lid, lookX, lookY, targetX, targetY;
        private int frame;

        Eye(float x) {
            this.x = x;
        }

        void blink() {
            // A blink lasts 2 × blinkFrames updates, set here and counted down in update.
            frame = blinkFrames * 2;
        }

        void snap() {
            lookX = targetX;
            lookY = targetY;
        }

        /** Drops any running blink; drowsy (fastBlink) eyes rest half shut. */
        public void refresh() {
            frame = 0;
            lid = fastBlink ? 0.4f : 0;
        }

        public void update() {
            float rest = fastBlink ? 0.4f : 0;
            if (frame > 0) {
                frame--;
                // The lid closes and reopens in a triangle. With blinkFrames 3, frames 5 to 0 give
                // 0.33, 0.67, 1, 0.67, 0.33, 0, never below the resting lid.
                lid = Math.max(rest, 1 - Math.abs(frame - blinkFrames) / (float) blinkFrames);
            } else {
                lid = rest;
            }
            // Moves a quarter of the remaining distance per update, so the pupils settle smoothly.
            lookX += (targetX - lookX) / 4;
            lookY += (targetY - lookY) / 4;
        }

        public void draw(Canvas canvas) {
            float rx = AvatarView.getEyeRadiusX() * scale, ry = AvatarView.getEyeRadiusY() * scale, cx = x * scale;
            if (eyeShadow != null) {
                oval.set(cx - rx * 1.2f, -ry * 1.4f, cx + rx * 1.2f, ry * 0.2f);
                canvas.drawOval(oval, shadowPaint);
            }
            // A closed eye is a curve dipping down (y grows downward), and a smiling eye is an
            // arch bobbing with smileLift. Both return before the white, lid, outline and lashes
            // are drawn; only the shadow is drawn under them.
            if (closed || smiling) {
                smilePath.reset();
                smilePath.moveTo(cx - rx, closed ? 0 : ry * 0.3f + smileLift);
                smilePath.quadTo(cx, closed ? ry * 0.4f : -ry * 0.6f + smileLift, cx + rx, closed ? 0 : ry * 0.3f + smileLift);
                canvas.drawPath(smilePath, eyeliner != null ? linerPaint : strokePaint);
                return;
            }
            oval.set(cx - rx, -ry, cx + rx, ry);
            canvas.drawOval(oval, whitePaint);
            // Colored iris, black pupil, then a small highlight up and to the right of centre.
            canvas.drawCircle(cx + lookX, lookY, rx * 0.55f, pupilPaint);
            canvas.drawCircle(cx + lookX, lookY, rx * 0.3f, blackPaint);
            canvas.drawCircle(cx + lookX + rx * 0.15f, lookY - rx * 0.15f, rx * 0.1f, whitePaint);
            if (lid > 0) {
                canvas.save();
                // The skin-coloured oval is clipped to the top lid fraction of the eye's height;
                // lid 0.4 covers the top 40%.
                canvas.clipRect(cx - rx, -ry, cx + rx, -ry + 2 * ry * lid);
                canvas.drawOval(oval, skinPaint);
                canvas.restore();
            }
            if (outline) {
                canvas.drawOval(oval, strokePaint);
            }
            if (eyeliner != null) {
                canvas.drawOval(oval, linerPaint);
            }
            if (eyelashes != null) {
                lashSprite.centerAt(cx, -ry);
                // Flips the lash picture for the left eye so both eyes' lashes point outward.
                lashSprite.scaleX = x < 0 ? -1 : 1;
                lashSprite.draw(canvas);
            }
        }
    }
}
