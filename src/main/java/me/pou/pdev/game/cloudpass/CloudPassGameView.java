/*
 * A tunnel-flying game in which the avatar rises while a touch is held and sinks otherwise, while
 * columns of cloud scroll left around a gap it must stay inside. onTick moves the avatar, spawns
 * columns edge to edge from a ring of twelve pairs, narrows and sways the gap for new columns,
 * tests cloud collisions at the fixed column playerX, and collects coins and a clock. The clock
 * calls setSlowMode, which sets speed, distance step and background together. A target pickup is
 * passed to the avatar's moveTo, and stopRenderThread resets the round.
 */
package me.pou.pdev.game.cloudpass;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.hardware.SensorEvent;

import me.pou.pdev.App;
import me.pou.pdev.R;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.game.GameView;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.graphics.MathUtils;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.minigame.GameData;
import me.pou.pdev.scene.GameState;

public class CloudPassGameView extends GameView
{
    private Paint paint = new Paint();
    private AvatarView physics;
    private float scrollSpeed, scrollStep, distance, gravity, liftStrength;
    private float playerX, hitRadius, cloudWidth, cloudHeight, cloudGap, minGap, gapStep;
    private float nextCloudX, spawnLimit;
    /**
     * cloudOffsets[i] is the gap in force when column i spawned, so later narrowing never changes
     * columns already on screen.
     */
    private float[] cloudOffsets;
    /**
     * swayOffset shifts the gap center of new columns; it drifts by swaySpeed and is kept within
     * plus or minus swayLimit.
     */
    private float swayOffset, swaySpeed, swayLimit;
    private double nextSwayTime;
    private int score;
    private boolean flying, slowMode;
    private Sprite clouds[], cloudsBelow[], lastCloud, coins[], clock;
    private Sprite target;
    private int cloudCount, cloudIndex, coinCount, coinIndex;
    private float pickupRadius, coinSpawnX;
    private float clockSpawnX, clockRadius;
    private double nextCoinTime, nextClockTime;
    private double slowModeEnd;

    /**
     * Slow mode halves both scroll speed and the distance gained per tick; these assignments are
     * the only place scrollSpeed is set, so speed is constant outside slow mode.
     */
    private void setSlowMode(boolean tf)
    {
        slowMode = tf;
        scrollSpeed = (tf? 2.5f : 5) * density;
        scrollStep = tf? 0.25f : 0.5f;
        paint.setColor(tf? 0xfffe79f3 : 0xff79dafe);
    }

    public CloudPassGameView(App app, GameState state, GameData data)
    {
        super(app, state, data);

        paint.setColor(0xff79dafe);

        GameState sceneState = state.copy();
        sceneState.health = 100;
        sceneState.sick = false;
        sceneState.dirty = false;
        sceneState.sleepy = false;
        sceneState.hungry = false;
        sceneState.sleeping = false;
        physics = new AvatarView(app, sceneState);
        physics.setZoom(0.2f);

        // Avatar radius for cloud tests; pickups use their own larger radii.
        hitRadius = 10 * scale;

        cloudWidth = 80 * density;
        cloudHeight = 250 * scale;
        float petalHeight = 20 * scale;

        // One cloud image drawn at runtime and shared by every cloud sprite: a semi-transparent
        // rectangle whose top edge arches up within petalHeight.
        Bitmap cloudBmp = Bitmap.createBitmap((int)Math.ceil(cloudWidth), (int)Math.ceil(cloudHeight), Bitmap.Config.ARGB_8888);
        Canvas cloudCanvas = new Canvas(cloudBmp);

        Path petal = new Path();
        petal.moveTo(0, petalHeight);
        petal.cubicTo(0, 0, cloudBmp.getWidth(), 0, cloudBmp.getWidth(), petalHeight);
        petal.lineTo(cloudBmp.getWidth(), cloudBmp.getHeight());
        petal.lineTo(0, cloudBmp.getHeight());
        petal.close();

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xffffffff);
        paint.setAlpha(200);
        cloudCanvas.drawPath(petal, paint);

        cloudCount = 12;
        clouds = new Sprite[cloudCount];
        for (int i = 0; i < cloudCount; ++i)
            clouds[i] = new Sprite(cloudBmp);

        cloudsBelow = new Sprite[cloudCount];

        for (int i = 0; i < cloudCount; ++i)
        {
            Sprite dug = new Sprite(cloudBmp);
            // Flipped vertically to form the wall on the other side of the gap.
            dug.scaleY = -1;
            cloudsBelow[i] = dug;
        }

        cloudOffsets = new float[cloudCount];

        // The gap starts at 400*scale and narrows by 0.1*scale per tick down to 120*scale, about
        // 2,800 ticks.
        minGap = 120 * scale;
        gapStep = 0.1f * scale;

        swayLimit = 50 * scale;

        Bitmap bmp = Assets.loadBitmap("coin/coin_sm.png");

        coinCount = 3;
        coins = new Sprite[coinCount];

        for (int i = 0; i < coinCount; ++i)
            coins[i] = new Sprite(bmp);

        pickupRadius = 40 * scale;
        coinSpawnX = -coins[0].width;

        bmp = Assets.loadBitmap("games/fall/clock.png");
        clock = new Sprite(bmp);
        clockRadius = 40 * scale;
        clockSpawnX = -clock.width;
    }

    @Override
    protected void layout()
    {
        super.layout();

        playerX = width * 0.4f;
        // Columns are spawned until the newest one's right edge is half a cloud width past the
        // screen.
        spawnLimit = width + cloudWidth * 0.5f;
    }

    @Override
    public void update(double t)
    {
        super.update(t);

        physics.updateFrame(t);
    }

    @Override
    public void draw(Canvas canvas, float alpha)
    {
        canvas.drawRect(0, 0, width, height, paint);

        if (scene == null)
        {
            // Drawn first, so beneath the clouds, and outside the scroll translation.
            physics.drawScaled(canvas, alpha);

            canvas.save();
            // Clouds and pickups move scrollSpeed per tick, so this offset interpolates between
            // ticks.
            canvas.translate(-scrollSpeed * alpha, 0);

            for (int i = 0; i < cloudCount; ++i)
            {
                clouds[i].draw(canvas);
                cloudsBelow[i].draw(canvas);
            }

            for (int i = 0; i < coinCount; ++i)
            {
                Sprite coin = coins[i];
                if (coin.x > coinSpawnX)
                    coin.draw(canvas);
            }

            if (clock.x > clockSpawnX)
                clock.draw(canvas);

            canvas.restore();
        }

        super.draw(canvas, alpha);
    }

    /**
     * Tilt input is ignored; control is by touch only.
     */
    @Override
    public void onSensorChanged(SensorEvent event)
    {

    }

    @Override
    public boolean canHandleTouch(float x, float y)
    {
        if (!super.canHandleTouch(x, y) && scene == null)
        {
            // A touch below the top bar turns on lift until it is released.
            if (y > barHeight)
            {
                flying = true;
            }
        }

        return true;
    }

    @Override
    public void onTick(double t)
    {
        // offsetY gains gravity each tick, minus lift while held: a net -0.15*scale per tick when
        // flying, +0.15*scale when not.
        physics.offsetY += gravity;
        if (flying)
            physics.offsetY -= liftStrength;
        physics.animateOffsetY();

        // nextCloudX tracks the right edge of the newest column as it scrolls.
        nextCloudX -= scrollSpeed;
        // After a reset, with nextCloudX 0 and no lastCloud, this lays columns edge to edge from x
        // 0.
        while (nextCloudX <= spawnLimit)
        {
            int ti = cloudIndex++;
            if (cloudIndex == cloudCount)
                cloudIndex = 0;

            cloudOffsets[ti] = cloudGap;

            Sprite cloud = clouds[ti];
            // The lower cloud's top sits half the gap below the view center, shifted by the sway;
            // gap 400*scale with no sway puts it at centerY + 200*scale.
            cloud.setPosition(lastCloud == null? 0 : lastCloud.x + cloudWidth, centerY + cloudGap * 0.5f + swayOffset);

            // The flipped partner sits a gap plus one cloud height above.
            cloudsBelow[ti].setPosition(cloud.x,  cloud.y - cloudGap - cloudHeight);

            lastCloud = cloud;

            nextCloudX = cloud.x + cloudWidth;

            // At most one coin per 2 time units, on the new column's right edge, between 10% and
            // 90% of the gap above the lower cloud.
            if (t > nextCoinTime)
            {
                nextCoinTime = t + 2;

                Sprite coin = coins[coinIndex++];
                if (coinIndex == coinCount)
                    coinIndex = 0;

                coin.setPosition(nextCloudX, cloud.y - cloudGap * 0.1f - cloudGap * 0.8f * (float)Math.random() - coin.centerY);

                if (target == null)
                {
                    target = coin;
                }
            }

            // The clock comes at most every 20 time units, placed the same way.
            if (t > nextClockTime)
            {
                nextClockTime = t + 20;

                clock.setPosition(nextCloudX, cloud.y - cloudGap * 0.1f - cloudGap * 0.8f * (float)Math.random() - clock.centerY);

                if (target == null)
                    target = clock;
            }
        }

        if (cloudGap > minGap)
            cloudGap -= gapStep;

        swayOffset += swaySpeed;
        // A new sway speed from -2 to 2*scale is picked after a random 1 to 4 time units, or early
        // once the offset passes the limit, which is clamped first.
        if (t > nextSwayTime || Math.abs(swayOffset) > swayLimit)
        {
            if (swayOffset < -swayLimit)
                swayOffset = -swayLimit;
            else
            if (swayOffset > swayLimit)
                swayOffset = swayLimit;

            swaySpeed = (-2 + 4 * (float)Math.random()) * scale;
            nextSwayTime = t + 1 + 3 * Math.random();
        }

        for (int i = 0; i < cloudCount; ++i)
        {
            Sprite cloud = clouds[i];
            cloud.x -= scrollSpeed;

            Sprite cloudBelow = cloudsBelow[i];
            cloudBelow.x -= scrollSpeed;

            // Only columns covering playerX are tested.
            if (cloud.x < playerX && playerX < cloud.x + cloudWidth)
            {
                // Crash if the avatar circle crosses the lower cloud's top or rises past the gap's
                // top, at cloud.y minus the column's stored gap.
                if (physics.posY + hitRadius > cloud.y || physics.posY - hitRadius < cloud.y - cloudOffsets[i])
                {
                    endGame(false, app.getResources().getString(R.string.game_hit_cloud));
                    app.sound.play(Sfx.HIT);
                    return;
                }
            }
        }

        for (int i = 0; i < coinCount; ++i)
        {
            Sprite coin = coins[i];
            if (coin.x > coinSpawnX)
            {
                coin.x -= scrollSpeed;

                // Picked up by distance from the avatar's position, within 40*scale.
                if (MathUtils.distance(physics.posX, physics.posY, coin.getCenterX(), coin.getCenterY()) < pickupRadius)
                {
                    if (coin == target)
                    {
                        physics.moveTo(width, 0);
                        target = null;
                    }

                    addCoins(1);
                    spawnParticle(coin.x, coin.y);
                    // -width lies left of coinSpawnX, so the coin goes idle.
                    coin.x = -width;
                    app.sound.play(Sfx.COIN);
                    physics.tapFace();
                }
                else
                if (coin == target)
                {
                    // A target that scrolls past playerX uncollected is dropped.
                    if (coin.x < playerX)
                    {
                        physics.moveTo(width, 0);
                        target = null;
                    }
                }
            }
        }

        if (clock.x > clockSpawnX)
        {
            clock.x -= scrollSpeed;

            if (MathUtils.distance(physics.posX, physics.posY, clock.getCenterX(), clock.getCenterY()) < clockRadius)
            {
                if (clock == target)
                {
                    physics.moveTo(width, 0);
                    target = null;
                }

                // Four time units of slow mode; another clock restarts the timer.
                setSlowMode(true);
                slowModeEnd = t + 4;
                clock.x = -width;
                app.sound.play(Sfx.POWER_UP);
                physics.tapFace();
            }
            else
            if (clock == target)
            {
                if (clock.x < playerX)
                {
                    physics.moveTo(width, 0);
                    target = null;
                }
            }
        }

        // 0.5 per tick, so the score rises every 20 ticks, or every 40 in slow mode.
        distance += scrollStep;

        if (distance / 10 != score)
        {
            score = (int)(distance / 10);
            scoreCounter.resetTo(score);
            scoreLabel.text = "Score: " + score;
        }

        // Slow mode ends on the first tick after slowModeEnd.
        if (slowMode && t > slowModeEnd)
            setSlowMode(false);

        if (target == null)
        {
            physics.moveTo(width, 0);
        }
        else
        {
            // The avatar aims at the target's center, or at (width, 0) when there is none.
            physics.moveTo(target.getCenterX(), target.getCenterY());
        }
    }

    /**
     * Any release stops lift.
     */
    @Override
    public boolean endTouch(float x, float y)
    {
        if (!super.endTouch(x, y) && scene == null)
        {
            flying = false;
        }

        return true;
    }

    @Override
    protected int getSpriteCount()
    {
        return 1;
    }

    @Override
    protected String getSpriteAsset()
    {
        return "coin/coin_sm.png";
    }

    @Override
    protected void stopRenderThread()
    {
        super.stopRenderThread();

        score = 0;
        distance = 0;
        scoreLabel.text = "Score: 0";

        gravity = 0.15f * scale;
        liftStrength = 0.3f * scale;

        setSlowMode(false);
        flying = false;

        // An upward start kick of 8 lift steps, -2.4*scale.
        physics.offsetY = -8 * liftStrength;
        physics.setPosition(playerX - physics.hitRadius, height * 0.5f);

        // With lastCloud cleared, the next tick rebuilds the tunnel from the left edge.
        nextCloudX = 0;
        cloudGap = 400 * scale;
        swayOffset = 0;
        // 0 forces a fresh sway speed on the first tick.
        nextSwayTime = 0;

        for (int i = 0; i < cloudCount; ++i)
        {
            // Old clouds move to -width until the spawn loop places them again.
            clouds[i].x = -width;
            cloudsBelow[i].x = -width;
        }

        lastCloud = null;

        nextCoinTime = 1;

        for (int i = 0; i < coinCount; ++i)
        {
            coins[i].x = -width;
        }

        // The first clock is not due until 20 time units in.
        nextClockTime = 20;
        clock.x = -width;

        target = null;
        physics.moveTo(width, 0);
    }
}
