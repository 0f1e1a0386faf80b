/*
 * An endless side-scroller in which the buggy stays at a fixed column while ground blocks, a rock
 * and coins move left by scrollSpeed each tick. onTick drives everything: it applies gravity and
 * jump boost, spawns blocks from a three-slot ring once distance passes nextSpawnX, resolves
 * landings and wall hits, collects coins and points the riding avatar at a target coin. Touch
 * starts jumps and release ends the boost. stopRenderThread resets all round state, including a
 * wide first block for the buggy to fall onto.
 */
package me.pou.pdev.game.cliffjump;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.hardware.SensorEvent;

import me.pou.pdev.App;
import me.pou.pdev.R;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.game.GameView;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.minigame.GameData;
import me.pou.pdev.scene.GameState;

public class CliffJumpGameView extends GameView
{
    /**
     * Background fill color; the ground paint is a separate local built in the constructor.
     */
    private Paint paint = new Paint();
    private float distance, scrollSpeed, speedStep, maxScrollSpeed, gravity, jumpBoost, playerWidth, playerX, playerRight;
    private int score, jumpsLeft;
    /**
     * jumpHeld keeps the upward boost on; falling means the buggy is airborne and moved by
     * gravity.
     */
    private boolean jumpHeld, falling;
    private double jumpStartTime;
    private Buggy buggy;
    private Block[] blocks;
    private int blockCount, blockIndex, rockIndex, patternLength, coinCount, coinIndex;
    private int blockWidths[], blockHeights[], coinPattern[];
    private Sprite rock, cloud, targetCoin;
    private Sprite coins[];
    /**
     * Both are minus the sprite's width; an object at or left of its value counts as idle and is
     * neither drawn nor moved.
     */
    private float rockStartX, coinStartX;
    private double nextCoinTime;
    /**
     * maxStepHeight is how far the buggy's bottom may sit below a surface top and still land
     * there; nextSpawnX is the distance at which the next block appears.
     */
    private float maxStepHeight, nextSpawnX;
    /**
     * Set when the latest block took the widest multiplier, 4, which is also when it carries the
     * rock.
     */
    private boolean lastBlockHigh;
    private AvatarView physics;

    public CliffJumpGameView(App app, GameState state, GameData data)
    {
        super(app, state, data);

        paint.setColor(0xff79dafe);

        // The rider is drawn from state.copy() with health full and the listed conditions cleared,
        // so it never shows as sick, dirty, sleepy, hungry or asleep.
        GameState sceneState = state.copy();
        sceneState.health = 100;
        sceneState.sick = false;
        sceneState.dirty = false;
        sceneState.sleepy = false;
        sceneState.hungry = false;
        sceneState.sleeping = false;
        physics = new AvatarView(app, sceneState);
        physics.setZoom(0.2f);

        Bitmap bmp = Assets.loadBitmap("games/cliff/buggy.png");
        buggy = new Buggy(bmp, physics);

        playerWidth = 50 * density;

        bmp = Assets.loadBitmap("games/cliff/ground.png");
        // The ground texture tiles in both directions, with a flat color if the bitmap failed to
        // load; all blocks share this one Paint.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (bmp != null)
            paint.setShader(new BitmapShader(bmp, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        else
            paint.setColor(0xffffd400);

        // Three block slots are reused in turn; blockIndex names the next one to overwrite.
        blockCount = 3;
        blocks = new Block[blockCount];

        for (int i = 0; i < blockCount; ++i)
        {
            blocks[i] = new Block(paint);
        }

        // Example with scale 1: a bottom 20 below a block's top while falling lands on it, 40
        // below ends the game.
        maxStepHeight = 30 * scale;

        blockWidths = new int[] {1, 2, 1, 4, 2, 1, 3, 2, 3, 4, 2, 1, 2, 2, 3, 2, 3, 2, 4, 1, 2, 2, 2, 4, 3, 2, 2, 4, 2, 3, 3};
        blockHeights = new int[] {1, 2, 3, 1, 2, 6, 4, 1, 3, 1, 4, 5, 8, 3, 1, 6, 4, 2, 1, 3, 1, 4, 5, 6, 3, 1, 4, 5, 2, 2, 3};
        coinPattern = new int[] {1, 1, 1, 1, 1, 1, 2, 1, 1, 1, 1, 1, 1, 1, 2, 1, 1, 2, 1, 1, 1, 2, 1, 1, 1, 2, 1, 1, 1, 1, 2};

        // patternLength is the wrap point for rockIndex.
        patternLength = blockHeights.length;

        bmp = Assets.loadBitmap("games/cliff/rock.png");
        rock = new Sprite(bmp);
        rockStartX = -rock.width;

        bmp = Assets.loadBitmap("coin/coin_sm.png");

        coinCount = 3;
        coins = new Sprite[coinCount];
        for (int i = 0; i < coinCount; ++i)
            coins[i] = new Sprite(bmp);

        coinStartX = -coins[0].width;

        bmp = Assets.loadBitmap("games/fall/cloud.png");
        cloud = new Sprite(bmp);
    }

    @Override
    protected void layout()
    {
        super.layout();

        // playerX and playerRight, which lies playerWidth to its left, bound the buggy's span in
        // every overlap test.
        playerX = width * 0.2f;
        playerRight = playerX - playerWidth;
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
        // The background is always filled; the playfield is drawn only while scene is null.
        canvas.drawRect(0, 0, width, height, paint);

        if (scene == null)
        {
            cloud.draw(canvas);

            canvas.save();
            // onTick moves objects left by scrollSpeed, so shifting by scrollSpeed*alpha
            // interpolates between ticks.
            canvas.translate(-scrollSpeed * alpha, 0);

            for (Block block : blocks)
                if (block.x > -block.width)
                    block.draw(canvas);

            if (rock.x > rockStartX)
                rock.draw(canvas);

            for (Sprite coin : coins)
            {
                if (coin.x > coinStartX)
                    coin.draw(canvas);
            }

            canvas.restore();

            // Drawn outside the translation because the buggy does not scroll; it interpolates its
            // own vertical motion.
            buggy.drawInterpolated(canvas, alpha);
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
        // A touch below the top bar starts a jump while jumpsLeft is above zero; landing sets it
        // to 2, which allows a double jump.
        if (!super.canHandleTouch(x, y) && scene == null)
        {
            if (y > barHeight && jumpsLeft > 0)
            {
                --jumpsLeft;
                // Upward start speed; each tick then adds gravity and, while held, takes away
                // jumpBoost.
                buggy.velocityY = -10 * scale;
                jumpStartTime = elapsedTime;
                jumpHeld = true;
                falling = true;
                app.sound.play(Math.random() > 0.5? Sfx.JUMP_1 : Sfx.JUMP_2);
            }
        }

        return true;
    }

    @Override
    public void onTick(double t)
    {
        // Example: held, the net pull is 0.3*scale per tick, so a -10*scale start speed lasts
        // about 33 ticks; released, 0.6*scale stops it in about 17.
        if (falling)
        {
            buggy.velocityY += gravity;

            if (jumpHeld)
            {
                buggy.velocityY -= jumpBoost;

                // The boost lasts at most 1.0 time unit after the touch, even if the finger stays
                // down.
                if (t > jumpStartTime + 1.0)
                    jumpHeld = false;
            }

            buggy.updateMotion();
        }

        // targetRotation is 10 while moving down and -10 while moving up; at zero speed it is left
        // as it was.
        if (buggy.velocityY > 0)
        {
            if (buggy.targetRotation != 10)
                buggy.targetRotation = 10;
        }
        else
        if (buggy.velocityY < 0)
        {
            if (buggy.targetRotation != -10)
                buggy.targetRotation = -10;
        }

        buggy.updateRotation();

        // Spawn once distance passes nextSpawnX; the new block enters at the right edge and
        // overwrites the oldest slot.
        if (distance > nextSpawnX)
        {
            int index = blockIndex++;
            if (blockIndex == blockCount)
                blockIndex = 0;

            // Width multiplier 1 to 4, capped at 3 right after a width-4 block, so two widest
            // blocks never follow each other.
            int mult = (int)(Math.random() * (lastBlockHigh? 3 : 4)) + 1;
            lastBlockHigh = (mult == 4);

            // Height is 90*scale plus 10 to 60*scale, so 100 to 150*scale, resting on the bottom
            // edge.
            int mod = (int)(Math.random() * 6) + 1;

            Block block = blocks[index];
            block.width = 200 * mult * density;
            block.height = 90 * scale + mod * 10 * scale;
            block.x = width;
            block.y = height - block.height;

            if (lastBlockHigh)
            {
                // The single rock sprite is moved to sit centered on top of this width-4 block.
                rock.x = block.x + block.width * 0.5f - rock.width * 0.5f;
                rock.y = block.y - rock.height;
            }

            ++rockIndex;
            if (rockIndex == patternLength)
            {
                rockIndex = 0;
            }

            int offset = 1;
            if (Math.random() > 0.8)
                offset = 2;

            // Distance gap to the next spawn. Example: at scrollSpeed 5*density with offset 1 and
            // mult 2, 4.2*5 + 40 = 61 beyond the current distance; distance grows 0.5 per tick at
            // that speed, so about 122 ticks.
            nextSpawnX = offset * 6 * 0.7f * (scrollSpeed / density) + (mult * 20 + distance);

            // At most one coin per 1.8 time units, and only when a block spawns.
            if (t > nextCoinTime)
            {
                nextCoinTime = t + 1.8;

                Sprite coin = coins[coinIndex++];
                if (coinIndex == coinCount)
                    coinIndex = 0;

                coin.x = block.x + block.width * 0.5f - coin.width * 0.5f;
                // Two coin heights above the rock when one was just placed on this block,
                // otherwise above the block.
                coin.y = (lastBlockHigh? rock.y : block.y) - coin.height * 2;

                // The first coin placed while no target exists becomes the avatar's target.
                if (targetCoin == null)
                    targetCoin = coin;
            }
        }

        // falled stays true unless some surface supports or catches the buggy this tick.
        boolean falled = true;

        for (Block block : blocks)
        {
            // Idle blocks are skipped; the reset sets x to -1 and width to 0, which fails this
            // test, so unused slots start idle.
            if (block.x > -block.width)
            {
                block.x -= scrollSpeed;

                // The block overlaps the buggy's span from playerRight to playerX.
                if (playerX > block.x && playerRight < block.x + block.width)
                {
                    float top = buggy.y + buggy.height;

                    // Landing snaps the bottom exactly onto the top, so this equality keeps the
                    // buggy supported on later ticks.
                    if (top == block.y)
                        falled = false;
                    else
                    if (top > block.y)
                    {
                        // Deeper than maxStepHeight inside the overlap means the buggy ran into
                        // the block's side.
                        if (top > block.y + maxStepHeight)
                        {
                            endGame(false, app.getResources().getString(R.string.game_hit_wall));
                            return;
                        }

                        // Within the step height while airborne: land, zero speed and tilt, and
                        // refill two jumps.
                        if (falling)
                        {
                            falling = false;
                            buggy.y = block.y - buggy.height;
                            buggy.velocityY = buggy.targetRotation = 0;
                            jumpsLeft = 2;
                            falled = false;
                        }
                    }
                }
            }
        }

        // The rock follows the same support, crash and landing rules as the blocks.
        if (rock.x > rockStartX)
        {
            rock.x -= scrollSpeed;

            if (playerX > rock.x && playerRight < rock.x + rock.width)
            {
                float top = buggy.y + buggy.height;

                if (top == rock.y)
                    falled = false;
                else
                if (top > rock.y)
                {
                    if (top > rock.y + maxStepHeight)
                    {
                        endGame(false, app.getResources().getString(R.string.game_hit_rock));
                        return;
                    }

                    if (falling)
                    {
                        falling = false;
                        buggy.y = rock.y - buggy.height;
                        buggy.velocityY = buggy.targetRotation = 0;
                        jumpsLeft = 2;
                        falled = false;
                    }
                }
            }
        }

        // With no support found, driving off the last surface starts a fall.
        if (!falling && falled)
            falling = true;

        // The game ends once an unsupported buggy drops below the bottom of the view.
        if (falled && buggy.y > height)
        {
            endGame(false, app.getResources().getString(R.string.game_fell));
            return;
        }

        for (int i = 0; i < coinCount; ++i)
        {
            Sprite coin = coins[i];
            if (coin.x > coinStartX)
            {
                coin.x -= scrollSpeed;

                if (playerX > coin.x && playerRight < coin.x + coin.width)
                {
                    // Collected unless the buggy's bottom is above the coin's top, that is, unless
                    // it passes wholly over the coin.
                    if (buggy.y + buggy.height > coin.y)
                    {
                        if (coin == targetCoin)
                        {
                            physics.moveTo(width, 0);
                            targetCoin = null;
                        }

                        addCoins(1);
                        spawnParticle(coin.x, coin.y);
                        // Moving it to coinStartX makes it idle until it is placed again.
                        coin.x = coinStartX;
                        app.sound.play(Sfx.COIN);
                        physics.tapFace();
                    }
                }
                else
                if (coin == targetCoin)
                {
                    // A target coin that scrolls past playerX uncollected is dropped, and the
                    // avatar goes back to (width, 0).
                    if (coin.x < playerX)
                    {
                        physics.moveTo(width, 0);
                        targetCoin = null;
                    }
                }
            }
        }

        // The background cloud drifts at a fifth of the scroll speed and wraps to the right edge.
        cloud.x -= scrollSpeed / 5;
        if (cloud.x < -cloud.width)
            cloud.x = width;

        // 0.5 per tick at the start speed of 5*density.
        distance += scrollSpeed / (density * 10);

        if (distance / 10 != score)
        {
            // Score is distance/10 truncated; distance 123.4 scores 12.
            score = (int)(distance / 10);
            scoreCounter.resetTo(score);
            scoreLabel.text = "Score: " + score;
        }

        // Speed rises 0.003*density per tick from 5 to 25*density, about 6,667 ticks; the last
        // step can pass the cap by less than one step.
        if (scrollSpeed < maxScrollSpeed)
        {
            scrollSpeed += speedStep;
        }

        if (targetCoin == null)
        {
            physics.moveTo(width, 0);
        }
        else
        {
            // The y target is taken from the buggy's top and raised 10*scale, since the avatar is
            // drawn in the buggy's frame.
            physics.moveTo(targetCoin.getCenterX(), targetCoin.y - buggy.y - scale * 10);
        }
    }

    @Override
    public boolean endTouch(float x, float y)
    {
        // Lifting the finger ends the jump boost early.
        if (!super.endTouch(x, y) && scene == null && jumpHeld)
        {
            jumpHeld = false;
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

    /**
     * Besides stopping rendering, this resets every round value listed here so the next round
     * starts the same way.
     */
    @Override
    protected void stopRenderThread()
    {
        super.stopRenderThread();

        score = 0;
        distance = 0;
        scoreLabel.text = "Score: 0";

        scrollSpeed = 5 * density;
        speedStep = 0.003f * density;
        maxScrollSpeed = 25 * density;

        gravity = 0.6f * scale;
        jumpBoost = 0.3f * scale;
        jumpHeld = false;
        falling = true;
        jumpsLeft = 0;

        // Starts mid-height with falling set and no jumps, so it drops onto the first block before
        // any jump is allowed.
        buggy.centerAt(playerRight + playerWidth * 0.5f, height * 0.5f);

        rockIndex = 0;
        // At the start speed the first spawn comes 21 or 42 distance units in.
        nextSpawnX = ((int)(Math.random() * 2) + 1) * 6 * 0.7f * (scrollSpeed / density);

        for (Block block : blocks)
        {
            block.x = -1;
            block.width = 0;
        }

        lastBlockHigh = false;

        // Slot 0 holds the wide starting floor, so spawning begins at slot 1 and leaves it in
        // place.
        blockIndex = 1; // skip the first

        Block block = blocks[0];
        block.width = 800 * density;
        block.height = 80 * scale;
        block.x = 0;
        block.y = height - block.height;

        rock.x = rockStartX;

        nextCoinTime = 1;
        // -width lies left of coinStartX, so every coin starts idle.
        for (int i = 0; i < coinCount; ++i)
            coins[i].x = -width;

        targetCoin = null;

        // The avatar starts with no target.
        physics.moveTo(width, 0);

        cloud.centerAt(centerX, centerY * 0.7f);
    }
}
