/*
 * Builds the pet's face from the eye items and flags held in GameState, and keeps both eyes in
 * step with the sleeping, sleepy and smiling flags. The constructor applies the saved eye items,
 * then picks the blink speed, the eye shape and whether the eyes are open, and ends with one
 * updateEyeBitmaps call. Each frame, updateFace advances the blink only while awake and the smile
 * only while smiling, then updates both eyes. Each eye-mode method here writes the same value to
 * leftEye and rightEye.
 */
package me.pou.pdev.avatar;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import me.pou.pdev.character.FaceBase;
import me.pou.pdev.items.eye.shadow.EyeShadow;
import me.pou.pdev.scene.GameState;

public class AvatarFace extends FaceBase {

    private GameState gameState;

    public AvatarFace(GameState gameState) {
        super(1f);

        this.gameState = gameState;

        setEyeColor(gameState.eyeColors.selected);
        setEyeliner(this.gameState.eyeliners.selected);
        setEyeShadow(this.gameState.eyeShadows.selected);
        setEyelashes(this.gameState.eyelashes.selected);
        setEyeGlasses(this.gameState.eyeGlasses.selected);

        if (gameState.sleepy) {
            enableBlink();
        } else {
            disableBlink();
        }

        if (gameState.smiling) {
            useSmileEyes();
        } else {
            useClosedEyes();
        }

        if (gameState.sleeping) {
            closeEyes();
        } else {
            openEyes();
        }

        updateEyeBitmaps();
    }

    /**
     * The bitmap is 4 face widths by 2 face heights, times scale and zoom. At scale 1 and zoom 1
     * that is 120 by 90, and the origin moves to (60, 120): the centre shifted down by
     * getBodyOffsetY (75).
     */
    public Bitmap createFaceBitmap(float zoom) {
        float width = AvatarView.getFaceWidth() * 4 * scale * zoom;
        float height = AvatarView.getFaceHeight() * 2 * scale * zoom;

        Bitmap bmp = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.translate(width / 2f, height / 2f + (AvatarView.getBodyOffsetY() * scale * zoom));
        c.scale(zoom, zoom);
        leftEye.draw(c);
        rightEye.draw(c);

        return bmp;
    }

    /**
     * After the base change, the eyes are reopened and rebuilt so the new shadow shows at once.
     * While sleeping the eyes stay closed, and the bitmaps are left as they are.
     */
    @Override
    public void setEyeShadow(EyeShadow item) {
        super.setEyeShadow(item);

        if (!gameState.sleeping) {
            openEyes();
            updateEyeBitmaps();
        }
    }

    /**
     * The blink is skipped while sleeping, so closed eyes stay closed. The eye updates run on
     * every call.
     */
    public void updateFace(double loopTime) {
        if (!gameState.sleeping) {
            this.updateBlink(loopTime);
        }
        if (gameState.smiling) {
            this.updateSmile(loopTime);
        }
        leftEye.update();
        rightEye.update();
    }

    public void useSmileEyes() {
        leftEye.smiling = rightEye.smiling = true;
    }

    public void useClosedEyes() {
        leftEye.smiling = rightEye.smiling = false;
    }

    public void enableBlink() {
        // quick blink
        leftEye.fastBlink = true;
        leftEye.blinkFrames = 6;
        rightEye.fastBlink = true;
        rightEye.blinkFrames = 6;
        blinkSpeed = 0.6;
        if (!gameState.sleeping) {
            leftEye.refresh();
            rightEye.refresh();
        }
    }

    /**
     * This is the slow counterpart of enableBlink: 3 blink frames at speed 0.3 instead of 6 at
     * 0.6. As in enableBlink, the eyes are refreshed only when awake, so sleeping eyes are not
     * reopened.
     */
    public void disableBlink() {
        leftEye.fastBlink = false;
        leftEye.blinkFrames = 3;
        rightEye.fastBlink = false;
        rightEye.blinkFrames = 3;
        blinkSpeed = 0.3;
        if (!gameState.sleeping) {
            leftEye.refresh();
            rightEye.refresh();
        }
    }

    /** Open, plain eyes. */
    public void showNormal() {
        useClosedEyes();
        openEyes();
    }

    /** Shut eyes, as when hit. */
    public void showHit() {
        useClosedEyes();
        closeEyes();
    }

    /** Upturned (smiling) eye arcs. */
    public void showInverted() {
        openEyes();
        useSmileEyes();
    }

    /** Drops any running blink so the eyes show their rest state at once. */
    public void refresh() {
        leftEye.refresh();
        rightEye.refresh();
    }
}
