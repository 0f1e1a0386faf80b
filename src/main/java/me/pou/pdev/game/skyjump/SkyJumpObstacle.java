/*
 * Models one reusable platform. setType picks its look and landing height and clears all extras,
 * and the attach methods add a coin, spring or umbrella drawn on top of it. SkyJumpGameView
 * retypes and moves an instance each time it reuses it. The game view reads isBelow to find
 * landings and calls updateMotion for moving ones, which bounce between the screen edges.
 */
package me.pou.pdev.game.skyjump;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import me.pou.pdev.graphics2.Sprite;

public class SkyJumpObstacle extends Sprite {

    /**
     * Kind code chosen in setType: 1 rock, 2 ground, 3 cloud, 4 airplane, 5 shuttle.
     */
    public int type;
    public boolean hasSpring, hasUmbrella, moving, triggered, hasCoin;
    private Sprite springSprite, umbrellaSprite;
    private SkyJumpSprites assets;
    public Sprite coinSprite;
    private SkyJumpGameView gameView;
    /**
     * Distance from the sprite's top to its standing surface. isBelow uses it for landings, and
     * the attach methods use it to seat extras.
     */
    public float spriteOffset;

    public SkyJumpObstacle(SkyJumpSprites assets, SkyJumpGameView gameView) {
        super(null);
        this.assets = assets;
        this.gameView = gameView;

        // Gives the obstacle a bitmap and size right away, so width is valid before any attach
        // call.
        setType(1);
        coinSprite = new Sprite(this.assets.coinBitmap);
        springSprite = new Sprite(null);
        umbrellaSprite = new Sprite(this.assets.umbrellaBitmap);
    }

    public void attachCoin() {
        hasCoin = true;
        // The coin is centred and its bottom rests on the surface, in the obstacle's local
        // coordinates. For example, a coin height of 20 and an offset of 12 give y = -8.
        coinSprite.setPosition(width / 2 - coinSprite.width / 2, -coinSprite.height + spriteOffset);
    }

    public void startMoving(float velocity, boolean right) {
        moving = true;
        // The sign of scaleX is both the travel direction and the image mirroring, so velocityX is
        // plus or minus the given speed.
        scaleX = right ? 1 : -1;
        velocityX = scaleX * velocity;
    }

    public void setType(int m) {
        type = m;
        // Every flag, velocity, alpha and extra is cleared, so extras must be attached after this
        // call.
        hasUmbrella = hasSpring = moving = triggered = false;
        velocityX = velocityY = 0;
        setAlpha(255);
        scaleX = 1;
        hasCoin = false;

        switch (type) {
            case 1:
                setBitmap((Bitmap) assets.rocks.get((int) (Math.random() * assets.rockCount)));
                spriteOffset = assets.rockSpeed;
                // Rocks and ground pieces are mirrored at random for variety.
                scaleX = Math.random() > 0.5 ? 1 : -1;
                break;
            case 2:
                setBitmap((Bitmap) assets.grounds.get((int) (Math.random() * assets.groundCount)));
                spriteOffset = assets.groundSpeed;
                scaleX = Math.random() > 0.5 ? 1 : -1;
                break;
            case 3:
                setBitmap(assets.cloudBitmap);
                spriteOffset = assets.cloudSpeed;
                break;
            case 4:
                setBitmap(assets.airplaneBitmap);
                spriteOffset = assets.airplaneSpeed;
                break;
            case 5:
                setBitmap(assets.shuttleBitmap);
                spriteOffset = assets.shuttleSpeed;
                break;
        }
    }

    @Override
    public void drawInterpolated(Canvas canvas, float p) {
        super.drawInterpolated(canvas, p);

        if (hasCoin) {
            canvas.save();
            // Extras are drawn in local coordinates, with x advanced by velocityX * p to follow
            // the base sprite's interpolated slide. y is not advanced, because the caller's canvas
            // translate handles the vertical scroll.
            canvas.translate(x + (velocityX * p), y);
            coinSprite.draw(canvas);
            canvas.restore();
        }

        if (hasSpring) {
            canvas.save();
            canvas.translate(x + (velocityX * p), y);
            springSprite.draw(canvas);
            canvas.restore();
        }

        if (hasUmbrella) {
            canvas.save();
            canvas.translate(x + (velocityX * p), y);
            umbrellaSprite.draw(canvas);
            canvas.restore();
        }
    }

    public void attachSpring(boolean dark) {
        hasSpring = true;
        springSprite.setBitmap(dark ? assets.springDarkBitmap : assets.springLightBitmap);
        // The spring sits at 80% of the width, while the umbrella uses 20%, so the two never
        // overlap.
        springSprite.setPosition((width * 0.8f) - (springSprite.width / 2), -springSprite.height + spriteOffset);
    }

    public boolean isBelow(float y) {
        // True when the standing surface is lower on screen, with a larger y, than y.
        return (this.y + spriteOffset) > y;
    }

    public void attachUmbrella(boolean attach) {
        this.hasUmbrella = attach;
        if (attach) {
            umbrellaSprite.setPosition((width * 0.2f) - (umbrellaSprite.width / 2), -umbrellaSprite.height + spriteOffset);
        }
    }

    @Override
    public void updateMotion() {
        super.updateMotion();
        // Leaving either side reverses the slide. Only airplanes and shuttles mirror their image
        // to face the new way.
        if (this.x < 0 || this.x > gameView.width - width) {
            velocityX = -velocityX;
            if (type == 4 || type == 5) {
                scaleX = -scaleX;
            }
        }
    }

}
