/*
 * Positions, animates and paints the pet on a Canvas, and turns touch, feeding and washing input
 * into face and mouth changes. The constructor builds the body from the outfit, then the
 * AvatarFace, then each item Sprite just before the setter that fills it, and ends with setSpeed
 * to size everything for gameState.size. The easing methods (updateFrame, moveX, moveY,
 * animateZoom, animateRotation) each close part of a gap to a target per call. draw or drawScaled
 * then stack body, worn sprites, face, mouth and overlays inside one save/restore. saveState and
 * loadItems carry the item choices through a JSONObject.
 */
package me.pou.pdev.avatar;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.SystemClock;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.view.avatar.outfit.SpriteBase;
import me.pou.pdev.graphics.MathUtils;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.ui.dialog.Node;
import me.pou.pdev.shop.eyecolors.EyeColorNode;
import me.pou.pdev.items.eye.glasses.EyeGlasses;
import me.pou.pdev.items.eye.lashes.Eyelashes;
import me.pou.pdev.items.eye.liner.Eyeliner;
import me.pou.pdev.items.eye.shadow.EyeShadow;
import me.pou.pdev.food.FoodRoom;
import me.pou.pdev.items.wear.accessory.Accessory;
import me.pou.pdev.shop.customizer.beard.Beard;
import me.pou.pdev.content.look.color.BodyColor;
import me.pou.pdev.content.look.overlay.Overlay;
import me.pou.pdev.shop.clothes.hats.Hat;
import me.pou.pdev.shop.lipstick.Lipstick;
import me.pou.pdev.shop.mustache.Mustache;
import me.pou.pdev.neckwear.Neckwear;
import me.pou.pdev.outfits.WearableSlot;
import me.pou.pdev.items.wear.shoes.ShoeGraphic;
import me.pou.pdev.items.wear.shoes.Shoes;
import me.pou.pdev.sticker.StickerItem;
import me.pou.pdev.wigs.WigEntry;
import me.pou.pdev.wigs.WigItem;
import me.pou.pdev.scene.GameState;

import org.json.JSONObject;

/**
 * Owns the character's body, face, its Mouth, and the worn item sprites, and runs
 * their per-frame easing, blinking and swaying. Each item setter treats null as "remove".
 */
public class AvatarView {
    public Mouth mouth;
    public AvatarFace face;
    public boolean swinging;
    /**
     * posX and posY are the drawn position, which moveX and moveY ease toward targetX and targetY.
     * offsetX and offsetY are per-call nudges. handOffsetX and handOffsetY shift the face and ease
     * toward their hand targets in updateFrame. swayOffset is moved by the blink cycle in
     * updateFrame.
     */
    public float grabRange, hitRadius, rotation, swayOffset, handOffsetX, handOffsetY, targetRotation, posX, targetX,
            posY, targetY, offsetX, offsetY;
    /**
     * While swinging, swayAngle eases toward swayTarget, which flips sign at each turn. maxStep
     * caps the hand targets set by moveTo and moveToAligned.
     */
    private float swayEpsilon, swayDamping, swaySpeed, swayAngle, swayTarget, zoom, maxStep, handTargetX, handTargetY;
    /**
     * Used as the easing divisor in moveX and moveY: each call closes one fifth of the remaining
     * gap.
     */
    public int eyeCount;
    public float defaultZoom;
    /**
     * Set by updateSize and used by createBitmap as the bitmap's size in pixels.
     */
    public float bitmapWidth, bitmapHeight;
    private SpriteBase body;
    private BodyColor bodyColor;
    private WearableSlot wearableSlot;
    private Hat hatItem;
    private WigEntry faceItem;
    private Mustache mouthItem;
    private Node lipItem;
    private StickerItem mustacheItem;
    private Neckwear neckwearItem;
    private Shoes wigItem;
    private Sprite wigSprite, hatSprite, hatBitmapSprite, faceSprite, mouthSprite, lipSprite, mustacheSprite, shoulderSprite,
            overlaySprite;
    private Paint outlinePaint;
    /**
     * nextBlinkTime is when updateFrame starts its next swayOffset cycle. lastBlinkTime is when
     * playBlink last played its sound.
     */
    private double nextBlinkTime, lastBlinkTime;
    /**
     * blinkStep is how far swayOffset moves per frame, and blinkLimit is the bound it turns at.
     * setSpeed computes blinkLimit from the size.
     */
    private float scale, bodyOffsetY, blinkStep, blinkLimit;
    private boolean blinking, blinkReturning;
    private Path outlinePath;

    private App app;
    private GameState gameState;

    public AvatarView(App app, GameState gameState) {

        this.app = app;
        this.gameState = gameState;
        scale = App.scaleX;

        this.eyeCount = 5;

        this.zoom = defaultZoom = 1.0f;

        // The body must exist first, because setBodyColor and setSpeed below both call into it.
        setOutfit(gameState.outfits.outfit);

        // The face is created before setBodyColor, which colours the face as well as the body.
        face = new AvatarFace(gameState);
        setBodyColor(gameState.bodyColors.selected);

        // Each item sprite is built just before its setter, since the setter calls setBitmap and
        // centerAt on it.
        hatBitmapSprite = new Sprite(null);
        hatBitmapSprite.enableBitmapFilter();
        setHat(gameState.hats.hat);

        faceSprite = new Sprite(null);
        faceSprite.enableBitmapFilter();
        setFaceItem(gameState.wigs.selectedWig);

        mouthSprite = new Sprite(null);
        mouthSprite.enableBitmapFilter();
        setMustache(gameState.mustaches.selected);

        lipSprite = new Sprite(null);
        lipSprite.enableBitmapFilter();
        setBeard(gameState.beards.currentBeard);

        mustacheSprite = new Sprite(null);
        mustacheSprite.enableBitmapFilter();
        setSticker(gameState.stickers.selected);

        shoulderSprite = new Sprite(null);
        shoulderSprite.enableBitmapFilter();
        setNeckwear(gameState.neckwears.selected);

        hatSprite = new Sprite(null);
        hatSprite.enableBitmapFilter();
        wigSprite = new Sprite(null);
        wigSprite.enableBitmapFilter();
        // Mirrored horizontally so that wigSprite draws as the left-right reflection of hatSprite.
        wigSprite.scaleX = -1;

        // setWig runs after both hatSprite and wigSprite exist, because updateHatPosition places
        // the two together.
        setWig(gameState.shoes.selected);

        this.outlinePath = new Path();
        this.outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setColor(0xFF111111);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(4 * scale);

        this.mouth = new Mouth(app, gameState);

        // A sleeping pet sways at half the step per frame: 0.1 instead of 0.2, times scale.
        if (gameState.sleeping) {
            this.blinkStep = 0.1f * scale;
        } else {
            this.blinkStep = 0.2f * scale;
        }
        // setSpeed runs last because it needs body, face and any wig to be in place. It also fills
        // blinkLimit, bodyOffsetY, grabRange and maxStep.
        setSpeed(gameState.size);

        // When swinging, the angle closes a third of the gap to ±10 degrees per frame and turns
        // back once within 0.5 degrees.
        this.swaySpeed = 10f;
        this.swayEpsilon = 0.5f;
        this.swayDamping = 3f;
    }

    /**
     * Needs a non-null wigItem; both callers check this first. hatSprite sits at the graphic's
     * offset times scale and size, and wigSprite sits at the mirrored x with a negated x scale.
     */
    private void updateHatPosition() {
        ShoeGraphic part = wigItem.getGraphic();
        hatSprite.centerAt(part.getOffsetX() * scale * gameState.size, part.getOffsetY() * scale * gameState.size);

        wigSprite.centerAt(-hatSprite.getCenterX(), hatSprite.getCenterY());
        hatSprite.setScale(gameState.size, gameState.size);
        wigSprite.setScale(-gameState.size, gameState.size);
    }

    /**
     * hitRadius is the head width in pixels, e.g. 165 at zoom, size and scale 1. The bitmap box
     * keeps 76% of the body width and 68% of its height, scaled by zoom only.
     */
    private void updateSize() {
        this.hitRadius = getHeadWidth() * zoom * gameState.size * scale;
        this.bitmapWidth = zoom * body.halfWidth * 2 * 0.76f;
        this.bitmapHeight = zoom * (body.maxY - body.minY) * 0.68f;
    }

    public static final int getBodyWidth() {
        return 150;
    }

    /**
     * setSpeed multiplies this by size and scale to get the swayOffset bound, e.g. 5 at size 1 and
     * scale 1.
     */
    public static final int getBlinkLimit() {
        return 5;
    }

    /**
     * Used twice: negated and scaled as the face's offset in setSpeed, and as the downward shift
     * in AvatarFace.createFaceBitmap.
     */
    public static final int getBodyOffsetY() {
        return 75;
    }

    /**
     * Every key written here except sz and ob is read back by loadItems. Body and eye colour are
     * always written; the other slots are optional.
     */
    public static final JSONObject saveState(GameState gameState) {
        JSONObject json = new JSONObject();
        try {
            json.put("sz", gameState.size);
            json.put("ob", gameState.fat);

            json.put("bCo", gameState.bodyColors.selected.getId());
            json.put("eCo", gameState.eyeColors.selected.getId());
            // An empty optional slot writes no key, so loadItems gets 0 from optInt for it.
            if (gameState.outfits.outfit != null) json.put("ouf", gameState.outfits.outfit.getId());
            if (gameState.neckwears.selected != null) json.put("nek", gameState.neckwears.selected.itemId);

            if (gameState.eyelashes.selected != null) json.put("ela", gameState.eyelashes.selected.getId());
            if (gameState.eyeliners.selected != null) json.put("eli", gameState.eyeliners.selected.getId());
            if (gameState.eyeShadows.selected != null) json.put("esh", gameState.eyeShadows.selected.getId());
            if (gameState.eyeGlasses.selected != null) json.put("egl", gameState.eyeGlasses.selected.getId());
            if (gameState.mustaches.selected != null) json.put("mus", gameState.mustaches.selected.itemId);
            if (gameState.beards.currentBeard != null) json.put("brd", gameState.beards.currentBeard.getId());
            if (gameState.lipsticks.selected != null) json.put("lip", gameState.lipsticks.selected.itemId);
            if (gameState.wigs.selectedWig != null) json.put("wig", gameState.wigs.selectedWig.getId());
            if (gameState.hats.hat != null) json.put("hat", gameState.hats.hat.itemId);
            if (gameState.stickers.selected != null) json.put("stk", gameState.stickers.selected.itemId);
            if (gameState.shoes.selected != null) json.put("sho", gameState.shoes.selected.getId());

        } catch (Exception ignored) {
        }
        // Any exception from put stops the filling early, and the partly filled object is still
        // returned.
        return json;
    }

    public static final int getBodyHeight() {
        return 171;
    }

    public static final int getMaxHeight() {
        return 225;
    }

    public static final int getMaxRange() {
        return 300;
    }

    /**
     * The base length for hitRadius, heightAt and getScaledHeight.
     */
    public static final int getHeadWidth() {
        return 165;
    }

    public static final int getGrabSize() {
        return 30;
    }

    public static final int getFaceWidth() {
        return 30;
    }

    public static final int getFaceHeight() {
        return 45;
    }

    public static final int getHitPadding() {
        return 10;
    }

    public static final int getEyeRadiusX() {
        return 28;
    }

    public static final int getEyeRadiusY() {
        return 32;
    }

    public static final int getEyeOffsetY() {
        return getBodyOffsetY();
    }

    public static final int getEyeSpacing() {
        return 34;
    }

    public static final int getHalfWidth() {
        return 130;
    }

    public static final int getSideMargin() {
        return 10;
    }

    /**
     * Example: r 1, size 1 and scale 2 give 330 pixels. getHalfHatHeight takes 67% of that, 221.1.
     */
    public float heightAt(float r) {
        return getHeadWidth() * r * gameState.size * scale;
    }

    public float getHalfHatHeight(float r) {
        return heightAt(r) * 0.67f;
    }

    /**
     * While gameState.sleepy is set, this does nothing, so the fast blink and the sway step stay
     * as they are.
     */
    public void showFaceNormal() {
        if (!gameState.sleepy) {
            blinkStep = 0.2f * scale;
            face.disableBlink();
        }
    }

    /**
     * Sets the 6-frame fast blink and half the normal sway step. showFaceSmallReset does the same
     * two steps in the opposite order, with the same result.
     */
    public void showFaceSmall() {
        blinkStep = 0.1f * scale;
        face.enableBlink();
    }

    public void showFaceSmallReset() {
        face.enableBlink();
        blinkStep = 0.1f * scale;
    }

    /**
     * Same as showFaceNormal, and it also drops a tired mouth back to state 0.
     */
    public void resetFace() {
        if (!gameState.sleepy) {
            blinkStep = 0.2f * scale;
            face.disableBlink();
        }
        if (mouth.state == Mouth.STATE_TIRED) {
            mouth.state = 0;
        }
    }

    public void updateEyes() {
        if (gameState.sleeping) face.closeEyes(); else face.openEyes();
    }

    /**
     * Unlike showFaceNormal, a sleepy pet keeps its current blinkStep. In every case the eyes
     * reopen and the look is reset.
     */
    public void refreshFace() {
        if (gameState.sleepy) {
            face.enableBlink();
        } else {
            face.disableBlink();
            blinkStep = 0.2f * scale;
        }
        face.openEyes();
        face.resetLook();
    }


    /**
     * Works in seconds since boot. It plays at most once per 2 seconds, never while smiling, and
     * only when mouth.animate reports that it started. The sound's second argument is 1.25 - 0.25
     * * size: 1.0 at size 1, and 1.125 at size 0.5.
     */
    public void playBlink() {
        double elapsedSeconds = SystemClock.elapsedRealtime() / 1000.0;
        if (!gameState.smiling) {
            if (elapsedSeconds - lastBlinkTime > 2) {
                if (mouth.animate(elapsedSeconds, 0.9)) {
                    lastBlinkTime = elapsedSeconds;
                    app.sound.play(Sfx.BLINK, 1.25f - (0.25f * gameState.size));
                }
            }
        }
    }

    /**
     * Uses the same seconds clock as playBlink and the other mouth calls.
     */
    public void startBlinkTimer() {
        mouth.resetTimer(SystemClock.elapsedRealtime() / 1000.0);
    }

    /**
     * Leaves an open or chewing mouth alone, so it does not interrupt a chew.
     */
    public void restoreFace() {
        if (mouth.state != Mouth.STATE_OPEN && mouth.state != Mouth.STATE_CHEWING) {
            mouth.open();
        }
    }

    public void releaseFace() {
        mouth.close();
    }

    /**
     * Makes the same chew call tryGrab makes for food, but with 0.5 in place of 1.5, and always
     * plays the MUNCH sound.
     */
    public void pokeFace() {
        mouth.chew(SystemClock.elapsedRealtime() / 1000.0, 0.5, false);
        app.sound.play(Sfx.MUNCH);
    }

    public void tapFace() {
        mouth.animate(SystemClock.elapsedRealtime() / 1000.0, 0.9);
    }

    public void clearSwing() {
        swinging = false;
    }

    /**
     * Draws only the body, face and mouth, centred in a box sized by the last updateSize call;
     * worn item sprites are not drawn.
     */
    public Bitmap createBitmap() {
        float width = bitmapWidth;
        float height = bitmapHeight;

        Bitmap bmp = Bitmap.createBitmap((int) Math.ceil(width), (int) Math.ceil(height), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);

        c.translate(width / 2f, height / 2f);
        c.scale(zoom, zoom);
        body.draw(c);
        face.draw(c, false);
        mouth.draw(c);

        return bmp;
    }

    public Bitmap createOutlineBitmap() {
        // The bounds are the union of the body and the hat and face item sprites, in body units.
        // An absent item contributes 0, so top and left never exceed 0 and right never drops below
        // 0.
        float top = body.getTopBound();
        top = Math.min(top, hatItem == null ? 0 : hatBitmapSprite.y);
        top = Math.min(top, faceItem == null ? 0 : faceSprite.y);
        float bottom = body.getBottom();
        float left = body.getMinX();
        left = Math.min(left, hatItem == null ? 0 : hatBitmapSprite.x);
        left = Math.min(left, faceItem == null ? 0 : faceSprite.x);
        float right = body.getMaxX();
        right = Math.max(right, hatItem == null ? 0 : hatBitmapSprite.x + hatBitmapSprite.width);
        right = Math.max(right, faceItem == null ? 0 : faceSprite.x + faceSprite.width);

        // The width is twice the larger side, so the origin lands at the horizontal centre.
        // Example: left -80 and right 60 give 160, times zoom.
        float epicRight = -left > right ? (-left) * 2 : (right) * 2;
        float width = (epicRight) * zoom;
        float height = (bottom - top) * zoom;

        Bitmap bmp = Bitmap.createBitmap((int) Math.ceil(width), (int) Math.ceil(height), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);

        // Moves the origin so that the body's bottom meets the bitmap's bottom edge.
        c.translate(width / 2f, (float) Math.ceil(height) - (bottom * zoom));
        c.scale(zoom, zoom);
        body.draw(c);
        if (neckwearItem != null) {
            shoulderSprite.draw(c);
        }
        face.draw(c, true);
        mouth.draw(c);

        return bmp;
    }

    /**
     * setOutfit(null) swaps in a fresh plain SpriteBase. setAccessory has an empty body, so that
     * call changes nothing.
     */
    public void clearItems() {
        setOutfit((WearableSlot) null);
        setNeckwear((Neckwear) null);
        face.setEyelashes((Eyelashes) null);
        face.setEyeliner((Eyeliner) null);
        face.setEyeShadow((EyeShadow) null);
        face.setEyeGlasses((EyeGlasses) null);
        setMustache((Mustache) null);
        setBeard((Node) null);
        mouth.setLipstick((Lipstick) null);
        setFaceItem((WigEntry) null);
        setAccessory((Accessory) null);
        setHat((Hat) null);
        setSticker((StickerItem) null);
        setWig((Shoes) null);
    }

    public Boolean tryGrab(FoodRoom room, float touchX, float touchY) {
        // A touch during chewing or swallowing is ignored and returns false. Otherwise the mouth
        // closes first, whatever happens next.
        if (mouth.state != Mouth.STATE_CHEWING && mouth.state != Mouth.STATE_SWALLOWING) {
            mouth.close();
            // The distance is measured from posX and posY, the body's drawn position, not from the
            // face.
            if (MathUtils.distance(posX, posY, touchX, touchY) < grabRange) {
                boolean result = gameState.feed(room, this);
                if (result) {
                    // attempt to feed
                    boolean drink = room.getFoodData().isDrink();
                    // A drink chews for 0.6 seconds and plays the MUNCH sound; food chews for 1.5
                    // seconds and plays EAT.
                    mouth.chew(SystemClock.elapsedRealtime() / 1000.0, drink ? 0.6 : 1.5, drink);
                    app.sound.play(drink ? Sfx.MUNCH : Sfx.EAT);
                    return true;
                } else {
                    startBlinkTimer();
                }
            } else {
                gameState.cancelFood();
            }
        }
        return false;
    }

    public void updateFrame(double now) {
        // Each cycle raises swayOffset by blinkStep until it passes +blinkLimit, then lowers it
        // until it passes -blinkLimit, and waits there. At step 0.2 and limit 5, starting from 0:
        // about 26 frames up to 5.2, then about 52 frames down to -5.2.
        if (blinking) {
            swayOffset += blinkStep;
            if (swayOffset > blinkLimit) {
                blinking = false;
                blinkReturning = true;
            }
        } else {
            if (blinkReturning) {
                swayOffset -= blinkStep;
                if (swayOffset < -blinkLimit) {
                    blinkReturning = false;
                }
            } else if (now > nextBlinkTime) {
                blinking = true;
                // The next cycle starts 2 to 4 units of now later, picked at random.
                nextBlinkTime = now + 2 + (Math.random() * 2);
            }
        }

        body.update(now);

        face.updateFace(now);
        mouth.update(now);
        // Each frame closes a fifth of the gap and snaps once within one scale unit. Example at
        // scale 1 with target 10 from 0: 2, 3.6, 4.88, and so on.
        if (handOffsetX != handTargetX) {
            handOffsetX += (handTargetX - handOffsetX) / 5f;
            if (Math.abs(handOffsetX - handTargetX) < scale) {
                handOffsetX = handTargetX;
            }
        }
        if (handOffsetY != handTargetY) {
            handOffsetY += (handTargetY - handOffsetY) / 5f;
            if (Math.abs(handOffsetY - handTargetY) < scale) {
                handOffsetY = handTargetY;
            }
        }
        // swayAngle closes a third of the gap each frame. Once within swayEpsilon the target flips
        // sign, so the angle swings between +swaySpeed and -swaySpeed until clearSwing.
        if (swinging) {
            swayAngle += (swayTarget - swayAngle) / swayDamping;
            if (Math.abs(swayTarget - swayAngle) < swayEpsilon)
                swayTarget *= -1;
        }
    }

    /**
     * Recomputes hitRadius and the bitmap size at once. animateZoom does so only on its final
     * snap.
     */
    public void setZoom(float value) {
        this.zoom = value;

        updateSize();
    }

    /**
     * Setting the target too stops moveX and moveY from easing back.
     */
    public void setPosition(float x, float y) {
        this.posX = this.targetX = x;
        this.posY = this.targetY = y;
    }

    public void draw(Canvas canvas) {
        canvas.save();
        // Rotation is applied after the move and zoom, so it turns about (posX, posY), and all the
        // layers below are positioned in zoomed body units.
        canvas.translate(posX, posY);
        canvas.scale(zoom, zoom);
        canvas.rotate(rotation);
        if (swinging) {
            canvas.rotate(swayAngle);
        }
        body.draw(canvas);
        if (wigItem != null) {
            wigSprite.draw(canvas);
            hatSprite.draw(canvas);
        }
        if (neckwearItem != null) {
            shoulderSprite.draw(canvas);
        }
        // handOffsetX tilts face
        canvas.translate(handOffsetX, handOffsetY);
        face.draw(canvas);
        if (lipItem != null) {
            lipSprite.draw(canvas);
        }
        mouth.draw(canvas);
        if (mustacheItem != null) {
            mustacheSprite.draw(canvas);
        }
        if (mouthItem != null) {
            mouthSprite.draw(canvas);
        }
        canvas.save();
        // these items follow the face offset only halfway
        canvas.translate(-(handOffsetX) * 0.5f, -(handOffsetY) * 0.5f);
        if (faceItem != null) faceSprite.draw(canvas);
        if (hatItem != null) hatBitmapSprite.draw(canvas);
        canvas.restore();
        // The overlay is drawn after the inner restore, so it follows the full hand offset.
        if (face.overlayVisible) {
            face.drawOverlay(canvas);
        }

        if (overlaySprite != null) {
            overlaySprite.draw(canvas);
        }
        canvas.restore();
    }

    /**
     * Same layering as draw. Only the origin differs: it is shifted by offsetX and offsetY times
     * s.
     */
    public void drawScaled(Canvas canvas, float s) {
        canvas.save();
        canvas.translate(posX + (offsetX * s), posY + (offsetY * s));
        canvas.scale(zoom, zoom);
        canvas.rotate(rotation);
        if (swinging) {
            canvas.rotate(swayAngle);
        }
        body.draw(canvas);
        if (wigItem != null) {
            wigSprite.draw(canvas);
            hatSprite.draw(canvas);
        }
        if (neckwearItem != null) {
            shoulderSprite.draw(canvas);
        }
        // handOffsetX tilts face
        canvas.translate(handOffsetX, handOffsetY);
        face.draw(canvas);
        if (lipItem != null) {
            lipSprite.draw(canvas);
        }
        mouth.draw(canvas);
        if (mustacheItem != null) {
            mustacheSprite.draw(canvas);
        }
        if (mouthItem != null) {
            mouthSprite.draw(canvas);
        }
        canvas.save();
        // these items follow the face offset only halfway
        canvas.translate(-(handOffsetX) * 0.5f, -(handOffsetY) * 0.5f);
        if (faceItem != null) faceSprite.draw(canvas);
        if (hatItem != null) hatBitmapSprite.draw(canvas);
        canvas.restore();
        if (face.overlayVisible) {
            face.drawOverlay(canvas);
        }

        if (overlaySprite != null) {
            overlaySprite.draw(canvas);
        }
        canvas.restore();
    }

    public void grabWith(FoodRoom room) {
        // Opens the mouth only if it is not already open, chewing or swallowing, and
        // gameState.canEat(room) agrees; tryGrab later decides whether the food is taken.
        if (mouth.state != Mouth.STATE_OPEN &&
                mouth.state != Mouth.STATE_CHEWING &&
                mouth.state != Mouth.STATE_SWALLOWING) {

            if (gameState.canEat(room)) {
                mouth.open();
                app.sound.play(Sfx.GRAB);
            }
        }
    }

    /**
     * Follows the setter pattern: null or a size below 1 clears the slot, and passing the current
     * item again does nothing. The Beard kind of the node supplies the bitmap and the vertical
     * position.
     */
    public void setBeard(Node item) {
        if (item == null || gameState.size < 1.0f) {
            lipItem = null;
        } else if (lipItem != item) {
            Beard beard = (Beard) item.kind;
            lipSprite.setBitmap(beard.getBitmap());
            lipSprite.centerAt(0, beard.getSize() * scale);
            lipItem = item;
        }
    }

    public void setBodyColor(BodyColor item) {
        if (item != null) {
            bodyColor = item;
            // Forces full opacity: rgb 0x336699 becomes 0xFF336699. The stored colour is reapplied
            // by setOutfit to any new body.
            int color = 0xFF000000 + item.getColor().rgb;
            body.setColor(color);
            face.setColor(color);
        }
    }

    public void setAccessory(Accessory c) {
    }

    public void setHat(Hat item) {
        if (item == null || gameState.size < 1.0f) {
            hatItem = null;
        } else if (hatItem != item) {
            // If loadBitmap returns null the slot is cleared. The old bitmap stays in
            // hatBitmapSprite but is not drawn, because draw tests hatItem.
            Bitmap bitmap = item.loadBitmap(app);
            if (bitmap != null) {
                hatBitmapSprite.setBitmap(bitmap);
                hatBitmapSprite.centerAt(item.getYOffset() * scale, (item.getXOffset() - 200) * scale);
                hatItem = item;
            } else {
                hatItem = null;
            }
        }
    }

    /**
     * Unlike setHat, there is no size check, so a mustache is kept at any size.
     */
    public void setMustache(Mustache item) {
        if (item == null) {
            mouthItem = null;
        } else if (mouthItem != item) {
            Bitmap bitmap = item.loadBitmap(app);
            if (bitmap != null) {
                mouthSprite.setBitmap(bitmap);
                mouthSprite.centerAt(item.getPadding() * scale, item.getOffset() * scale);
                mouthItem = item;
            } else {
                mouthItem = null;
            }
        }
    }

    /**
     * Uses the same pattern as setHat: size below 1, null item or missing bitmap clears the slot.
     */
    public void setNeckwear(Neckwear item) {
        if (item == null || gameState.size < 1.0f) {
            neckwearItem = null;
        } else if (neckwearItem != item) {
            Bitmap bitmap = item.loadBitmap(app);
            if (bitmap != null) {
                shoulderSprite.setBitmap(bitmap);
                shoulderSprite.centerAt(item.getLayer() * scale, item.getRequiredLevel() * scale);
                neckwearItem = item;
            } else {
                neckwearItem = null;
            }
        }
    }

    public void setOutfit(WearableSlot item) {
        // Falls back to the plain SpriteBase when there is no item, the size is below the wearable's
        // scale, or createView returns null.
        if (item == null || gameState.size < item.getWearable().scale) {
            body = new SpriteBase(app, this, gameState);
            wearableSlot = null;
        } else if (wearableSlot != item) {
            body = item.getWearable().createView(app, this, gameState);
            if (body == null) {
                body = new SpriteBase(app, this, gameState);
            }
            wearableSlot = item;
        }
        body.setSize(gameState.size);

        // Without this, a newly created body would lose the colour that setBodyColor stored.
        if (bodyColor != null) {
            body.setColor(0xFF000000 + bodyColor.getColor().rgb);
        }
    }

    /**
     * Both sprites share one bitmap, and there is no size check here.
     */
    public void setWig(Shoes item) {
        if (item == null) {
            wigItem = null;
        } else if (wigItem != item) {
            ShoeGraphic wig = item.getGraphic();
            Bitmap bitmap = wig.getBitmap();
            if (bitmap != null) {
                wigItem = item;
                wigSprite.setBitmap(bitmap);
                hatSprite.setBitmap(bitmap);
                updateHatPosition();
            } else {
                wigItem = null;
            }
        }
    }

    public void setSticker(StickerItem item) {
        if (item == null || gameState.size < 1.0f) {
            mustacheItem = null;
        } else if (mustacheItem != item) {
            Bitmap bitmap = item.loadBitmap(app);
            if (bitmap != null) {
                mustacheSprite.setBitmap(bitmap);
                mustacheSprite.centerAt(item.getSpacing() * scale, item.getOffsetY() * scale);
                mustacheItem = item;
            } else {
                mustacheItem = null;
            }
        }
    }

    public void setFaceItem(WigEntry item) {
        if (item == null || gameState.size < 1.0f) {
            faceItem = null;
        } else if (faceItem != item) {
            WigItem wig = item.getWigItem();
            Bitmap bitmap = wig.getImage();
            if (bitmap != null) {
                faceSprite.setBitmap(bitmap);
                faceSprite.centerAt(wig.getOffsetX() * scale, wig.getOffsetY() * scale);
                faceItem = item;
            } else {
                faceItem = null;
            }
        }
    }

    public void setOverlay(Sprite item) {
        overlaySprite = item;
    }

    /**
     * Passing null sends 0 to body.setOverlay.
     */
    public void setOverlay(Overlay item) {
        body.setOverlay(item == null ? 0 : item.getLayer().argb);
    }

    public void loadItems(JSONObject json) {
        // Items looked up with findById are applied only when found, so an id that finds nothing
        // keeps the current item. findNode results go straight to their setters, where null
        // removes the item.
        Neckwear neck = (Neckwear) gameState.neckwears.findById(json.optInt("nek"));
        Mustache mus = (Mustache) gameState.mustaches.findById(json.optInt("mus"));
        Lipstick lip = (Lipstick) gameState.lipsticks.findById(json.optInt("lip"));
        Hat hat = (Hat) gameState.hats.findById(json.optInt("hat"));
        StickerItem stk = (StickerItem) gameState.stickers.findById(json.optInt("stk"));

        // The colour is set before the outfit; setOutfit then reapplies the stored colour to
        // whatever body it builds.
        setBodyColor((BodyColor) gameState.bodyColors.findNode(json.optInt("bCo")));
        setOutfit((WearableSlot) gameState.outfits.findNode(json.optInt("ouf")));
        if (neck != null) setNeckwear(neck);

        face.setEyeColor((EyeColorNode) gameState.eyeColors.findNode(json.optInt("eCo")));

        face.setEyelashes((Eyelashes) gameState.eyelashes.findNode(json.optInt("ela")));
        face.setEyeliner((Eyeliner) gameState.eyeliners.findNode(json.optInt("eli")));
        face.setEyeShadow((EyeShadow) gameState.eyeShadows.findNode(json.optInt("esh")));
        face.setEyeGlasses((EyeGlasses) gameState.eyeGlasses.findNode(json.optInt("egl")));
        if (mus != null) setMustache(mus);
        setBeard(gameState.beards.findNode(json.optInt("brd")));
        if (lip != null) mouth.setLipstick(lip);
        setFaceItem((WigEntry) gameState.wigs.findNode(json.optInt("wig")));
        if (hat != null) setHat(hat);
        if (stk != null) setSticker(stk);
        setWig((Shoes) gameState.shoes.findNode(json.optInt("sho")));
    }

    /**
     * The sign picks the first direction of the swing. updateFrame keeps swinging it back and
     * forth until clearSwing.
     */
    public void startSwing(boolean facingRight) {
        swayTarget = (facingRight ? 1 : -1) * swaySpeed;
        swinging = true;
    }

    /**
     * The eyes close on every touch. The body gets the event only when gameState.bodyTouchEnabled
     * is set, and its own touchEnabled is cleared first, until enableBody sets it again.
     */
    public boolean handleTouch(AppView view) {
        boolean result = false;
        face.closeEyes();
        if (gameState.bodyTouchEnabled) {
            body.touchEnabled = false;
            return body.onTouch(view);
        }
        return result;
    }

    /**
     * Example at scalar 1 and scale 1: blinkLimit 5, bodyOffsetY -75, grabRange 70, maxStep 15.
     * grabRange does not depend on the size.
     */
    public void setSpeed(float scalar) {
        body.setSize(scalar);
        updateSize();

        this.blinkLimit = getBlinkLimit() * scalar * scale;
        this.bodyOffsetY = -getBodyOffsetY() * scale;
        face.setOffset(0f, bodyOffsetY);
        this.grabRange = 70 * scale;
        this.maxStep = 0.5f * getFaceWidth() * scalar * scale;

        if (wigItem != null) {
            updateHatPosition();
        }
    }

    /**
     * A coordinate of exactly 0 means no offset on that axis. diffY is measured from the face,
     * which sits bodyOffsetY above posY. The hand target is 10% of the difference, clamped: diffX
     * 200 with maxStep 15 gives 15.
     */
    public void moveTo(float selectedX, float selectedY) {
        float diffX = selectedX == 0 ? 0 : selectedX - posX;
        float diffY = selectedY == 0 ? 0 : selectedY - posY - bodyOffsetY;

        face.lookAt(diffX, diffY);

        handTargetX = (float) Math.max(-maxStep, Math.min(diffX * 0.1, maxStep));
        handTargetY = (float) Math.max(-maxStep, Math.min(diffY * 0.1, maxStep));
    }

    public boolean handleRelease(AppView view) {
        boolean result = false;
        face.closeEyes();
        if (gameState.bodyTouchEnabled) {
            body.touchEnabled = false;
            return body.onRelease(view);
        }
        return result;
    }

    public boolean collidesWith(Sprite target) {
        return target.distanceTo(posX, posY) < hitRadius;
    }

    public void enableBody() {
        body.touchEnabled = true;
    }

    /**
     * Measures from targetX and targetY instead of the eased position, so the result does not
     * change while posX and posY are still moving.
     */
    public void moveToAligned(float selectedX, float selectedY) {
        float diffX = selectedX == 0 ? 0 : selectedX - targetX;
        float diffY = selectedY == 0 ? 0 : selectedY - targetY - bodyOffsetY;

        face.lookAt(diffX, diffY);

        handTargetX = (float) Math.max(-maxStep, Math.min(diffX * 0.1, maxStep));
        handTargetY = (float) Math.max(-maxStep, Math.min(diffY * 0.1, maxStep));
    }

    public boolean isNear(float x, float y) {
        return MathUtils.distance(x, y, posX, posY) < hitRadius;
    }

    public void animateOffsetX() {
        // Adds offsetX every call without moving targetX, so moveX pulls back toward the
        // target.
        if (offsetX != 0)
            posX += offsetX;
    }

    public void animateOffsetY() {
        if (offsetY != 0)
            posY += offsetY;
    }

    /**
     * Example with eyeCount 5 at scale 1, from 0 toward 100: 20, 36, 48.8, and so on, until it
     * snaps.
     */
    public void moveX() {
        if (posX != targetX) {
            posX += (targetX - posX) / eyeCount;

            if (Math.abs(posX - targetX) < scale) {
                posX = targetX;
            }  // if within a scaled pixel, snap to the target
        }
    }

    public void moveY() {
        if (posY != targetY) {
            posY += (targetY - posY) / eyeCount;

            if (Math.abs(posY - targetY) < scale) {
                posY = targetY;
            }  // if within a scaled pixel, snap to the target
        }
    }

    public void snapToTarget() {
        posX = targetX;
        posY = targetY;
    }

    public float getZoom() {
        return zoom;
    }

    public void resetPosition() {
        setZoom(defaultZoom);
    }

    /**
     * Example: zoom 2 easing to 1 goes 1.8, then 1.64, and so on. The snap tests the gap as head
     * height in pixels (heightAt), not as a raw zoom difference.
     */
    public void animateZoom() {
        if (zoom != defaultZoom) {
            zoom += (defaultZoom - zoom) / 5f;

            if (heightAt(Math.abs(zoom - defaultZoom)) < scale) {
                zoom = defaultZoom;  // if within a scaled pixel, snap to the target
                updateSize();
            }
        }
    }

    /**
     * Closes a fifth of the gap per call, with no snap step.
     */
    public void animateRotation() {
        if (rotation != targetRotation) {
            rotation += (targetRotation - rotation) / 5f;
        }
    }

    /**
     * Uses the same formula as hitRadius in updateSize, but with the current zoom.
     */
    public float getScaledHeight() {
        return getHeadWidth() * zoom * gameState.size * scale;
    }

    /**
     * Skips the easing: the hand offsets jump to their targets and the face's look snaps.
     */
    public void applyOffsets() {
        handOffsetX = handTargetX;
        handOffsetY = handTargetY;
        face.snapLook();
    }

    /**
     * Only switches the face's eye mode; nothing is drawn here.
     */
    public void drawEyes() {
        face.useSmileEyes();
    }

    public void drawMouth() {
        face.useClosedEyes();
    }

    public int state;
    /**
     * Counts soap strokes for scrub; onWashed resets it.
     */
    private int lather;

    /**
     * 28 * 0.55 = 15.4 unscaled units.
     */
    public static final float getPupilRadius() {
        return getEyeRadiusX() * 0.55f;
    }

    /** Body units in pixels at the current zoom and size. */
    public float scale(float value) {
        return value * zoom * gameState.size * scale;
    }

    /** One soap stroke: true once, when it has lathered a dirty pet, until onWashed. */
    public boolean scrub(AppView view) {
        // Strokes count only while dirt is at least 1. The 21st such stroke returns true, and
        // later strokes return false because lather stays above 20.
        if (gameState.dirt < 1 || lather > 20) return false;
        return ++lather > 20;
    }

    public void onWashed() {
        lather = 0;
    }

    /** One raindrop on the pet: true when it leaves less than a drop's worth, which it rinses off too. */
    public boolean wash(AppView view) {
        // Dirt is reduced by 1 and floored at 0. Example: dirt 2 becomes 1 and returns false, and
        // the next drop leaves 0, calls gameState.wash and returns true.
        gameState.dirt = Math.max(0, gameState.dirt - 1);
        if (gameState.dirt >= 1) return false;
        gameState.wash(view);
        return true;
    }
}
