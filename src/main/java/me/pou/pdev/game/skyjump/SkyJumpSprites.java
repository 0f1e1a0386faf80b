/*
 * Loads once the bitmaps shared by every platform and extra, plus each platform kind's surface
 * offset scaled by App.scaleX.
 */
package me.pou.pdev.game.skyjump;

import android.content.res.AssetManager;
import android.graphics.Bitmap;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.graphics.Assets;

public class SkyJumpSprites {
    public ArrayList rocks;
    public Bitmap cloudBitmap, airplaneBitmap, shuttleBitmap;
    public ArrayList grounds;
    public float rockSpeed, airplaneSpeed, shuttleSpeed, groundSpeed, cloudSpeed;

    public int rockCount, groundCount;

    public Bitmap springLightBitmap, springDarkBitmap, umbrellaBitmap, coinBitmap;

    public SkyJumpSprites(AssetManager am) {
        // Screen scale factor applied to every offset below.
        final float d = App.scaleX;

        // The counts must match the list sizes, because setType picks an index as random times
        // count.
        rockCount = 3;
        rocks = new ArrayList(rockCount);
        rocks.add(Assets.loadBitmap("games/jump/rock1.png"));
        rocks.add(Assets.loadBitmap("games/jump/rock2.png"));
        rocks.add(Assets.loadBitmap("games/jump/rock3.png"));
        // The ...Speed values are read by SkyJumpObstacle.setType as spriteOffset, meaning the
        // distance from a sprite's top to where the avatar stands on it.
        rockSpeed = 6 * d;

        groundCount = 3;
        grounds = new ArrayList(groundCount);
        grounds.add(Assets.loadBitmap("games/jump/ground1.png"));
        grounds.add(Assets.loadBitmap("games/jump/ground2.png"));
        grounds.add(Assets.loadBitmap("games/jump/ground3.png"));
        groundSpeed = 6 * d;

        cloudBitmap = Assets.loadBitmap("games/jump/cloud.png");
        cloudSpeed = 1 * d;

        airplaneBitmap = Assets.loadBitmap("games/jump/airplane.png");
        airplaneSpeed = 10 * d;

        shuttleBitmap = Assets.loadBitmap("games/jump/shuttle.png");
        shuttleSpeed = 19 * d;

        // There are two spring looks; SkyJumpObstacle.attachSpring chooses between them with its
        // dark flag.
        springDarkBitmap = Assets.loadBitmap("games/jump/spring_dark.png");
        springLightBitmap = Assets.loadBitmap("games/jump/spring_light.png");


        umbrellaBitmap = Assets.loadBitmap("games/jump/umbrella.png");
        coinBitmap = Assets.loadBitmap("coin/coin_sm.png");
    }
}
