/*
 * Runs a side-scrolling lane runner. Each tick scrolls the world left and fills newly reached tile
 * slots from fixed pools, with either a rock ledge or a ground tile plus an optional coin and
 * obstacle. It then moves the buggy, easing it between three lanes or pulling it down by gravity
 * while it falls. Swipes change lanes, and a slot without ground makes the buggy drop to a ledge
 * or off the screen. Hitting an obstacle crashes it until it falls past the bottom and the game
 * ends. stopRenderThread resets a run, and lane heights come from layout(), so layout() must run
 * first.
 */
package me.pou.pdev.game.cliffdash;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.SensorEvent;

import me.pou.pdev.App;
import me.pou.pdev.R;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.game.GameView;
import me.pou.pdev.game.ScrollingBackground;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.minigame.GameData;
import me.pou.pdev.scene.GameState;

public class CliffDashView extends GameView {

    /**
     * Avatar riding in the buggy; Buggy draws it, update() animates it, and onTick steers it
     * toward the next coin.
     */
    private AvatarView physics;
    private Buggy buggy;

    /**
     * scrollX falls by scrollSpeed every tick, and the buggy's world reference point is -scrollX;
     * screenOffset places the sprite that far left of it.
     */
    private float baseX, scrollX, scrollSpeed, screenOffset, buggyOffset, acceleration, maxScrollSpeed;

    /**
     * The *Index fields are round-robin cursors into the fixed pools; spawnedUpTo is the first
     * slot index not yet filled.
     */
    private int rockIndex, rockCount, groundIndex, tileCount, spawnedUpTo, obstacleIndex, obstacleCount, coinCount, coinIndex, score;
    /**
     * hazardChance is the probability that a new obstacle becomes a rolling hay roll rather than a
     * static rock.
     */
    private float tileWidth, hazardChance;
    private Paint backgroundPaint;
    private Bitmap groundBitmap, rockBitmap, hayBitmap;
    private ScrollingBackground[] groundTiles;
    private Rock[] rocks;
    private Sprite[] obstacles;
    /**
     * Due times in the clock value passed to onTick.
     */
    private double nextRockTime, nextObstacleTime, nextCoinTime;
    /**
     * The coin the avatar is steered toward, or null when there is none.
     */
    private Sprite nextCoin;
    /**
     * laneY is the surface the buggy rests on or is heading for; fallY is the depth past which the
     * run ends.
     */
    private float obstacleRange, coinRadius, laneTolerance, laneY, fallY, gravity, distance, hazardChanceStep, maxHazardChance, swipeThreshold;
    // falling: the buggy is airborne and pulled down by gravity
    private boolean outOfLanes, crashed, falling, swipePending, steerable;

    /**
     * Lane surface y values set by layout(); index 0 is highest on screen and index 2 lowest.
     */
    private float[] laneYs;
    private int laneCount, laneIndex;

    private Sprite[] coins;

    public CliffDashView(App app, GameState scene, GameData game) {
        super(app, scene, game);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(0xff79dafe);

        // The avatar gets its own state copy, forced healthy, clean, fed, awake and smiling, so
        // the rider always shows that look.
        GameState buggyScene = scene.copy();
        buggyScene.health = 100.0;
        buggyScene.sick = false;
        buggyScene.dirty = false;
        buggyScene.hungry = false;
        buggyScene.sleepy = false;
        buggyScene.smiling = true;

        physics = new AvatarView(app, buggyScene);
        physics.setZoom(0.2f);

        Bitmap buggyBitmap = Assets.loadBitmap("games/cliff/buggy.png");
        buggy = new Buggy(buggyBitmap, physics);

        buggyOffset = 15.0f * scale;
        screenOffset = 85.0f * scale;
        buggy.moveEase = 5.0f;

        laneCount = 3;
        laneYs = new float[laneCount];

        laneTolerance = 10.0f * scale;

        groundBitmap = Assets.loadBitmap("games/cliffdash/ground.png");

        tileWidth = 200.0f * density;
        // Enough slots to span 800 density units plus two spare; with 200-unit tiles that is
        // ceil(2 + 800 / 200) = 6.
        tileCount = (int) Math.ceil(2.0f + (768.0f + 32.0f) * density / tileWidth);

        groundTiles = new ScrollingBackground[tileCount];

        for (int i = 0; i < tileCount; i++) {
            ScrollingBackground tile = new ScrollingBackground(groundBitmap);
            tile.width = (float) Math.ceil(tileWidth);
            groundTiles[i] = tile;
        }

        // Only two ledges exist, so placing a third reuses the oldest one.
        rockCount = 2;
        rocks = new Rock[rockCount];

        for (int i = 0; i < rockCount; i++) {
            Rock rock = new Rock();
            rock.width = (float) Math.ceil(tileWidth);
            rocks[i] = rock;
        }

        rockBitmap = Assets.loadBitmap("games/cliff/rock.png");
        hayBitmap = Assets.loadBitmap("games/cliffdash/hayroll.png");

        obstacleCount = 5;
        obstacles = new Sprite[obstacleCount];

        for (int i = 0; i < obstacleCount; i++) {
            // Obstacles start without a bitmap; onTick gives each one a rock or hay-roll bitmap
            // whenever it is placed.
            obstacles[i] = new Sprite(null);
        }

        // Width of an obstacle's hit zone, measured rightward from its x.
        obstacleRange = 30.0f * scale;

        hazardChanceStep = 0.05f;
        maxHazardChance = 1.0f;

        Bitmap coinBitmap = Assets.loadBitmap("coin/coin_sm.png");

        coinCount = 3;
        coins = new Sprite[coinCount];

        for (int i = 0; i < coinCount; i++) {
            coins[i] = new Sprite(coinBitmap);
        }

        // Pick-up distance between a coin and the buggy's centre.
        coinRadius = 50.0f * scale;

        // Added to the buggy's vertical velocity on every tick while it falls.
        gravity = 0.6f * scale;

        // Drag length that turns a scroll into a lane change.
        swipeThreshold = 50.0f * scale;
    }
    
    @Override
    protected void layout() {
        super.layout();

        // The world is drawn shifted right by baseX, which is 15% of the width.
        baseX = width * 0.15f;

        // 150 scaled units below the bottom edge; falling past it ends the run.
        fallY = height + 150.0f * scale;

        // Lanes are 150 scaled units apart, and the lowest sits 20 units above the bottom.
        laneYs[0] = height - 320.0f * scale;
        laneYs[1] = height - 170.0f * scale;
        laneYs[2] = height - 20.0f * scale;

        for (ScrollingBackground tile : groundTiles) {
            tile.offsetY = laneYs[0];
        }
    }
    
    @Override
    public void update(double t) {
        super.update(t);
        
        physics.updateFrame(t);
    }

    @Override
    public void draw(Canvas canvas, float alpha) {
        canvas.drawRect(0, 0, width, height, backgroundPaint);

        // Gameplay is drawn only while no scene is set; super.draw runs afterwards in either case.
        if (scene == null) {
            canvas.save();
            // alpha interpolates between ticks, so the world is drawn up to one extra tick of
            // scroll ahead.
            canvas.translate(baseX + scrollX - scrollSpeed * alpha, 0.0f);

            for (ScrollingBackground b : groundTiles) {
                b.draw(canvas);
            }

            for (Rock r : rocks) {
                r.draw(canvas);
            }

            for (Sprite o : obstacles) {
                o.draw(canvas);
            }

            for (Sprite c : coins) {
                c.draw(canvas);
            }

            canvas.save();
            // Cancels the interpolation for the buggy, so its screen x stays fixed at baseX +
            // scrollX + buggy.x = baseX - screenOffset.
            canvas.translate(scrollSpeed * alpha, 0.0f);
            buggy.draw(canvas);
            canvas.restore();

            canvas.restore();
        }

        super.draw(canvas, alpha);
    }

    /**
     * Tilt input is ignored; lanes change only by touch.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
    }

    @Override
    protected boolean canHandleTouch(float x, float y) {
        // A touch the base class does not handle arms one lane change while the buggy is
        // steerable; returning true claims every touch.
        if (!super.canHandleTouch(x, y) && scene == null && steerable) {
            swipePending = true;
        }

        return true;
    }

    @Override
    public boolean handleFling(float x0, float y0, float velX, float velY) {
        if (!super.handleFling(x0, y0, velX, velY) && scene == null && swipePending && !crashed) {
            // Chooses by comparing the fling's vertical velocity with its start y: a greater
            // velocity moves to the next higher lane index, otherwise to the next lower one.
            // Clearing swipePending allows one change per touch.
            if (velY > y0) {
                moveLaneUp();
                swipePending = false;
            }
            else {
                moveLaneDown();
                swipePending = false;
            }
        }

        return true;
    }

    @Override
    public boolean handleScroll(float x0, float y0, float x1, float y1, float distX, float distY) {
        if (!super.handleScroll(x0, y0, x1, y1, distX, distY) && scene == null && swipePending && !crashed) {
            // A drag of more than swipeThreshold down the screen moves to the next higher lane
            // index, and one that far up moves to the next lower index. Shorter drags leave the
            // swipe armed, so the same gesture can still trigger later.
            if (y1 - y0 > swipeThreshold) {
                moveLaneUp();
                swipePending = false;
            }
            else if (y0 - y1 > swipeThreshold) {
                moveLaneDown();
                swipePending = false;
            }
        }

        return true;
    }

    @Override
    public void onTick(double t) {
        scrollX -= scrollSpeed;

        // Ties the buggy's world x to the scroll, keeping it screenOffset behind the reference
        // point -scrollX.
        buggy.x = -scrollX - screenOffset;

        // Slots currently in view. For example, with tileWidth 200, baseX 150 and scrollX -1000,
        // firstTile = floor(850 / 200) = 4, covering slots 4 to 9.
        int firstTile = (int) Math.floor((-scrollX - baseX) / tileWidth);
        int lastTile = firstTile + tileCount;

        // place rocks, ground tiles, coins and obstacles on newly visible tile slots
        for (int i = firstTile; i < lastTile; i++) {
            // Because the window overlaps from tick to tick, spawnedUpTo ensures each slot is
            // filled only once.
            if (i >= spawnedUpTo) {
                // A due ledge turns the whole slot into a gap, with a ledge in one random lane; no
                // ground tile, coin or obstacle goes there.
                if (t > nextRockTime) {
                    // Adds 3 to 5 to the previous due time rather than to t.
                    nextRockTime += 3.0 + Math.random() * 2.0;

                    Rock rock = rocks[rockIndex++];

                    if (rockIndex == rockCount) {
                        rockIndex = 0;
                    }

                    rock.x = i * tileWidth;

                    int laneIndex = (int) (Math.random() * laneCount);
                    rock.y = laneYs[laneIndex];
                    rock.laneIndex = laneIndex;
                }
                else {
                    // Ground tiles are reused round-robin, so the tile moved here is the one
                    // placed longest ago.
                    ScrollingBackground tile = groundTiles[groundIndex++];

                    if (groundIndex == tileCount) {
                        groundIndex = 0;
                    }

                    tile.setOffset(i * tileWidth);

                    // -1 means no coin on this slot, so the obstacle lane loop may pick any lane.
                    int coinLane = -1;

                    // At most one coin per 1.1 time units, centred on the tile and floating two
                    // coin heights above a random lane.
                    if (t > nextCoinTime) {
                        nextCoinTime = 1.1 + t;

                        Sprite coin = coins[coinIndex++];

                        if (coinIndex == coinCount) {
                            coinIndex = 0;
                        }

                        coin.x = tile.offsetX + tile.width / 2.0f - coin.centerX;
                        coinLane = (int) (Math.random() * laneCount);
                        coin.y = laneYs[coinLane] - 2.0f * coin.height;

                        // A new coin becomes the avatar's target only when there is none or the
                        // current target is behind the buggy.
                        if (nextCoin == null || nextCoin.x < buggy.x) {
                            nextCoin = coin;
                        }
                    }

                    if (t > nextObstacleTime) {
                        nextObstacleTime = 0.5 + t;

                        Sprite obstacle = obstacles[obstacleIndex++];

                        if (obstacleIndex == obstacleCount) {
                            obstacleIndex = 0;
                        }

                        // A hay roll needs both a passing hazardChance roll and a ledge due within
                        // 1 time unit. Each hay roll raises the chance by 0.05, so from the
                        // starting 0.1 it reaches the 1.0 cap after about 18.
                        boolean isHayRoll = (Math.random() < hazardChance && nextRockTime - t < 1.0);

                        if (isHayRoll && hazardChance < maxHazardChance) {
                            hazardChance += hazardChanceStep;
                        }

                        obstacle.setBitmap(isHayRoll ? hayBitmap : rockBitmap);
                        obstacle.x = tile.offsetX + tile.width / 2.0f;

                        int laneIndex;

                        // Rerolls until the lane differs from this slot's coin lane; with three
                        // lanes and one excluded, two remain.
                        do {
                            laneIndex = (int) (Math.random() * laneCount);
                        } while (laneIndex == coinLane);

                        // Places the obstacle's bottom on the lane surface.
                        obstacle.y = laneYs[laneIndex] - obstacle.height;

                        if (isHayRoll) {
                            // Hay rolls move left and spin on their own, toward the oncoming
                            // buggy.
                            obstacle.velocityX = -5.0f * scale;
                            obstacle.rotationSpeed = -5.0f;
                        }
                        else {
                            // A pooled sprite may have been a hay roll before, so its motion and
                            // tilt are cleared.
                            obstacle.rotation = 0.0f;
                            obstacle.rotationSpeed = 0.0f;
                            obstacle.velocityX = 0.0f;
                        }
                    }
                }
            }
        }

        spawnedUpTo = lastTile;

        // No ground tile under the reference point means the buggy is over a gap slot.
        if (findCurrentTile() == null) {
            // A fall can start only when the buggy is settled in its lane and has no ledge in that
            // lane.
            if (!falling && Math.abs(buggy.y - buggy.targetY) < laneTolerance && findRockInLane() == null) {
                Rock rock = findLandingRock();
                
                // findLandingRock returns only ledges at or below the buggy's bottom, so the buggy
                // falls unless a ledge lies exactly level with it. Any ledge found becomes the
                // landing lane.
                if (rock == null || rock.y > buggy.y + buggy.height) {
                    falling = true;

                    buggy.velocityY = 0.0f;
                    
                    steerable = false;

                    if (rock != null) {
                        laneIndex = rock.laneIndex;
                        laneY = laneYs[laneIndex];
                        buggy.targetY = laneY - buggy.height;
                    }
                }
            }
        }
        else if (falling && !crashed) {
            // Back over ground while falling: the landing lane is the first lane from the top
            // whose surface is still below the buggy's bottom.
            float laneSearchY = buggy.y + buggy.height;

            int newLaneIndex = 0;

            while (newLaneIndex < laneCount) {
                if (laneSearchY < laneYs[newLaneIndex]) {
                    laneIndex = newLaneIndex;
                    laneY = laneYs[newLaneIndex];
                    buggy.targetY = laneY - buggy.height;
                    break;
                }

                newLaneIndex++;
            }

            // If the buggy is below every lane, no landing lane is set and outOfLanes records
            // that.
            if (newLaneIndex == laneCount) {
                outOfLanes = true;
            }
        }

        if (falling) {
            // fall records whether the bottom was above laneY before this step, so the buggy lands
            // only when a step crosses the surface from above.
            boolean fall = buggy.y + buggy.height < laneY;
            buggy.velocityY += gravity;
            buggy.stepY();

            // A crashed buggy never lands, so it keeps falling until it passes fallY.
            if (!crashed && fall && buggy.y + buggy.height >= laneY) {
                buggy.y = laneY - buggy.height;
                falling = false;
                steerable = true;
            }

            if (buggy.y > fallY) {
                endGame(false, app.getString(R.string.game_fell));
            }
        }
        else {
            if (buggy.y != buggy.targetY) {
                // Eases toward the lane target and snaps to it once within one scaled unit.
                buggy.easeY();

                if (Math.abs(buggy.y - buggy.targetY) < scale) {
                    buggy.y = buggy.targetY;
                    buggy.targetRotation = 0.0f;
                }
            }

            // Tilt follows the remaining distance: being 40 scaled units above the target gives
            // 20. After a snap the result is 0.
            buggy.targetRotation = 0.5f * (buggy.targetY - buggy.y) / scale;
        }

        buggy.updateRotation();

        for (Sprite coin : coins) {
            if (coin.distanceTo(buggy.getCenterX(), buggy.getCenterY()) < coinRadius) {
                addCoins(1);

                // Converts the coin's world x to screen x using the same baseX + scrollX shift as
                // draw.
                spawnParticle(baseX + scrollX + coin.x, coin.y);

                if (coin == nextCoin) {
                    nextCoin = null;
                }

                // Moves the collected coin far left, out of reach, until the pool places it again.
                coin.x = -width;

                app.sound.play(Sfx.COIN);
                physics.tapFace();
            }
        }

        // Equals -scrollX, the buggy's reference point.
        float buggyLeft = buggy.x + screenOffset;

        for (Sprite obstacle : obstacles) {
            if (obstacle.velocityX != 0.0f) {
                obstacle.stepX();
                obstacle.updateRotation();
            }

            // A hit needs the reference point to lie within obstacleRange to the right of the
            // obstacle's x, and the buggy's top y to lie strictly inside the obstacle's vertical
            // span.
            if (!crashed && obstacle.x < buggyLeft && buggyLeft < obstacle.x + obstacleRange && obstacle.y < buggy.y
                    && buggy.y < obstacle.height + obstacle.y) {
                falling = true;
                steerable = false;
                // A crash throws the buggy down at 10 scaled units per tick and tilts it; since
                // crashed blocks landing, it falls out of the run.
                buggy.velocityY = 10.0f * scale;
                buggy.targetRotation = 20.0f;
                crashed = true;

                app.sound.play(Sfx.CRASH);
            }
        }

        // At the starting speed of 10 density per tick, distance grows by 1 per tick, so the score
        // rises by 1 every 10 ticks.
        distance += scrollSpeed / (10.0f * density);

        if (distance / 10.0f != score) {
            score = (int) (distance / 10.0f);
            scoreCounter.resetTo(score);
            scoreLabel.text = "Score: " + score;
        }

        // Speed grows by acceleration each tick up to the cap; going from 10 to 20 density at
        // 0.0003 density per tick takes about 33,000 ticks.
        if (scrollSpeed < maxScrollSpeed) {
            scrollSpeed += acceleration;
        }

        // The avatar moves to the next coin's position relative to the buggy, or to (width, 0)
        // when there is no target.
        if (nextCoin == null) {
            physics.moveTo(width, 0.0f);
        }
        else {
            physics.moveTo(-buggy.x + nextCoin.getCenterX(), -buggy.y + nextCoin.getCenterY());
        }
    }

    @Override
    protected int getSpriteCount() {
        return 1;
    }

    @Override
    protected String getSpriteAsset() {
        return "coin/coin_sm.png";
    }

    @Override
    protected void stopRenderThread() {
        // Besides stopping the render thread, this resets score, speed, buggy and pools for a new
        // run.
        super.stopRenderThread();

        scoreLabel.text = "Score: 0";
        score = 0;
        distance = 0;
        scrollX = 0.0f;
        scrollSpeed = 10.0f * density;
        acceleration = 0.0003f * density;
        maxScrollSpeed = 20.0f * density;

        falling = false;
        steerable = true;
        swipePending = false;
        crashed = false;
        outOfLanes = false;

        // Starts in the middle lane, index 1 of 3, which requires layout() to have filled laneYs
        // already.
        laneIndex = laneCount / 2;
        laneY = laneYs[laneIndex];
        buggy.setPosition(-screenOffset, laneY - buggy.height);

        for (ScrollingBackground tile : groundTiles) {
            // Pooled objects are parked at -width, left of the start, until slots reuse them.
            tile.offsetX = -width;
        }

        // -1 lets the first tick fill every slot in view.
        spawnedUpTo = -1;

        for (Rock rock : rocks) {
            rock.x = -width;
        }

        nextRockTime = 3.0 + Math.random() * 2.0;

        for (Sprite obstacle : obstacles) {
            obstacle.x = -width;
        }

        nextObstacleTime = 0.5;
        hazardChance = 0.1f;

        for (Sprite coin : coins) {
            coin.x = -width;
        }

        nextCoinTime = 0.1;
        nextCoin = null;
    }

    private ScrollingBackground findCurrentTile() {
        ScrollingBackground currentTile = null;

        for (ScrollingBackground tile : groundTiles) {
            // A tile counts when its span strictly contains -scrollX; the result is null over gap
            // slots.
            if (tile.offsetX < -scrollX && -scrollX < tile.offsetX + tile.width) {
                currentTile = tile;
                break;
            }
        }

        return currentTile;
    }

    // highest rock under the buggy that lies at or below its bottom edge
    private Rock findLandingRock() {
        Rock closestRock = null;

        for (Rock rock : rocks) {
            if (rock.x < -scrollX && -scrollX < rock.x + rock.width && rock.y >= buggy.y + buggy.height) {
                if (closestRock == null || rock.y < closestRock.y) {
                    closestRock = rock;
                }
            }
        }

        return closestRock;
    }

    private Rock findRockInLane() {
        Rock rockSupport = null;

        for (Rock rock : rocks) {
            // Exact equality works because rock.y and laneY are both copied from laneYs.
            if (rock.x < -scrollX && -scrollX < rock.x + rock.width && rock.y == laneY) {
                rockSupport = rock;
                break;
            }
        }

        return rockSupport;
    }

    /**
     * Steps from the lane found at the buggy's current height, not from laneIndex. Nothing happens
     * from index 2, and a -1 result moves to lane 0. A successful move also cancels a fall and
     * restores steering.
     */
    private void moveLaneUp() {
        int searchLane = findLaneIndex();

        boolean moveOkay = (searchLane < laneCount - 1);

        if (moveOkay) {
            ++searchLane;

            laneIndex = searchLane;
            laneY = laneYs[laneIndex];
            buggy.targetY = laneY - buggy.height;

            app.sound.play(Math.random() > 0.5 ? Sfx.SWIPE_1 : Sfx.SWIPE_2);

            falling = false;
            steerable = true;
        }
    }

    /**
     * Works like moveLaneUp toward lower indices; at lane 0, or below all lanes (-1), it does
     * nothing.
     */
    private void moveLaneDown() {
        int searchLane = findLaneIndex();

        boolean moveOkay = (searchLane > 0);

        if (moveOkay) {
            --searchLane;

            laneIndex = searchLane;
            laneY = laneYs[laneIndex];
            buggy.targetY = laneY - buggy.height;

            app.sound.play(Math.random() > 0.5 ? Sfx.SWIPE_1 : Sfx.SWIPE_2);

            falling = false;
            steerable = true;
        }
    }

    // first lane the buggy's bottom is above or close to, -1 if it is below all of them
    private int findLaneIndex() {
        // For example, resting on lane 1 the bottom equals laneYs[1]. Lane 0 is 150 scaled units
        // above and is skipped, while lane 1 differs by 0 and is returned.
        float laneSearchY = buggy.y + buggy.height;

        int searchLane = 0;

        for (; searchLane < laneCount; searchLane++) {
            float laneDiff = laneSearchY - laneYs[searchLane];

            if (laneSearchY < laneYs[searchLane] || laneDiff < laneTolerance) {
                break;
            }
        }

        if (searchLane == laneCount) {
            searchLane = -1;
        }

        return searchLane;
    }
}
