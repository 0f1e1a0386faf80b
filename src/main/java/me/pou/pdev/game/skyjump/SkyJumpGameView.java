/*
 * Runs a vertical jumping minigame in which an avatar, steered by device tilt, bounces off
 * platforms that scroll down as it climbs. The avatar collects coins and passes through five
 * stages whose colours, backdrops, decor and platform mix change with the score. onTick drives
 * each step: it scrolls the world by how far the avatar rose above the screen centre, detects
 * landings, recycles a fixed ring of SkyJumpObstacle and decor sprites from the top, and runs the
 * umbrella power-up. draw paints that state with the frame fraction p so scrolling stays smooth
 * between ticks. stopRenderThread resets a run and starts the sensors, and endGame stops them.
 */
package me.pou.pdev.game.skyjump;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.hardware.SensorEvent;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.R;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.game.GameView;
import me.pou.pdev.minigame.GameData;
import me.pou.pdev.scene.GameState;

public class SkyJumpGameView extends GameView {

    /**
     * Stage ids run from 1 upward in play order, and setStage(stage + 1) in onTick relies on them
     * being consecutive.
     */
    private static final int STAGE_BEACHES = 1;
    private static final int STAGE_BELOW_SKY = 2;
    private static final int STAGE_ATMOSPHERE = 3;
    private static final int STAGE_OUTER_SPACE = 4;
    private static final int STAGE_HEAVEN = 5;
    private static final int STAGE_LAST = STAGE_HEAVEN;

    /**
     * Score limits for leaving a stage. Score counts scrolled distance in density-independent
     * units, so score 5001 in stage one moves play to stage two. The last stage has no limit
     * because onTick never advances past STAGE_LAST.
     */
    private static final float STAGE_BEACHES_THRESHOLD = 5_000;
    private static final float STAGE_BELOW_SKY_THRESHOLD = 15_000;
    private static final float STAGE_ATMOSPHERE_THRESHOLD = 30_000;
    private static final float STAGE_OUTER_SPACE_THRESHOLD = 50_000;

    /**
     * Caps for platformChance in each stage; the chance starts at zero in setStage and climbs
     * toward the cap as platforms spawn.
     */
    private static final double STAGE_BEACHES_PLATFORM_CHANCE = 0.20;
    private static final double STAGE_BELOW_SKY_PLATFORM_CHANCE = 0.30;
    private static final double STAGE_ATMOSPHERE_PLATFORM_CHANCE = 0.50;
    private static final double STAGE_OUTER_SPACE_PLATFORM_CHANCE = 0.55;
    private static final double STAGE_HEAVEN_PLATFORM_CHANCE = 0.60;

    /**
     * Added to platformChance per spawned platform, doubled from the atmosphere stage on. At 0.005
     * the beaches cap of 0.20 is reached after about 40 spawns.
     */
    private static final double PLATFORM_CHANCE_SPEED = 0.005;

    private static final double SPRING_CHANCE_SPEED = 0.005;

    private static final double STAGE_BELOW_SKY_SPRING_CHANCE = 0.30;
    private static final double STAGE_ATMOSPHERE_SPRING_CHANCE = 0.50;
    private static final double STAGE_OUTER_SPACE_SPRING_CHANCE = 0.55;

    private static final double UMBRELLA_SPEED = 0.0025;
    private static final double STAGE_BELOW_SKY_UMBRELLA_CHANCE = 0.05;
    private static final double STAGE_ATMOSPHERE_UMBRELLA_CHANCE = 0.05;
    private static final double STAGE_OUTER_SPACE_UMBRELLA_CHANCE = 0.05;
    private static final double STAGE_HEAVEN_UMBRELLA_CHANCE = 0.05;

    private static final double MOVING_PLATFORM_SPEED = 0.0025;
    private static final double STAGE_ATMOSPHERE_MOVING_CHANCE = 0.05;
    private static final double STAGE_OUTER_SPACE_MOVING_CHANCE = 0.05;
    private static final double STAGE_HEAVEN_MOVING_CHANCE = 0.05;

    // Types
    private static final int PLATFORM_NORMAL = 2;
    /**
     * Matches type 3 in SkyJumpObstacle.setType. A landing on this type sets triggered and a
     * negative alphaStep, so the platform fades and can't be landed on again.
     */
    private static final int PLATFORM_BREAKABLE = 3;

    /**
     * While hasBackground is set, skyPaint fills the screen above bandY and groundPaint fills
     * below it. Otherwise skyPaint alone covers the screen.
     */
    private Paint skyPaint, groundPaint;
    private boolean hasBackground;
    /**
     * Boundary between the new stage's sky and the previous stage's colour. It starts at 0 on a
     * stage change and moves down at half the scroll speed.
     */
    private float bandY;

    private int stage;
    /**
     * Pixels the world scrolls down on the next tick. It is set at the end of onTick from how far
     * the avatar is above centerY, and it is 0 when the avatar is at or below the centre.
     */
    private float scrollSpeed, bounceVelocity, jumpSpeed;

    /**
     * Fixed pool reused in ring order through platformIndex. A platform parked at y == -height is
     * skipped by the scroll loop and by draw.
     */
    private SkyJumpObstacle platforms[];
    private int platformCount, platformIndex;
    /**
     * spawnY is the screen y whose bottom edge the next platform will sit on. It moves down with
     * scrolling, and a platform is placed each time it crosses 0.
     */
    private float platformSpeed, spawnY, nextSpawnGap, minSpawnGap, spawnGapRange;
    private float platformChance, springChance, movingChance, umbrellaChance;
    private Sprite decorSprites[];
    private int decorCount, decorIndex;
    private float decorY, decorSpacing;

    /**
     * Counts spawns down to the next platform that carries a coin. spawnInterval is the reload
     * value.
     */
    private int spawnCounter, spawnInterval;

    private int score;
    private int orientation;
    private AvatarView player;
    private Sprite focusTarget;
    /**
     * Distance from the avatar's posY to its feet, used as the landing line.
     */
    private float playerOffset;

    private Sprite background;
    private Bitmap backgroundBitmaps[], starsBitmap;
    /**
     * Score at which the current stage ends. Stage five never sets it.
     */
    private float stageThreshold;

    private SkyJumpSprites sprites;
    private boolean umbrellaActive;
    /**
     * Value of onTick's time after which the umbrella stops slowing the fall.
     */
    private double umbrellaEndTime;
    private Sprite umbrellaSprite;

    /**
     * Per platform, whether its surface was below the avatar's feet before this tick's movement. A
     * landing is a change from below to not below.
     */
    private boolean platformVisible[];
    private ArrayList fossilBitmaps, planetBitmaps;
    private Bitmap sparkleBitmap;
    private int fossilCount, planetCount;

    /**
     * Builds every asset and pool once. Per-run values such as positions, chances and speeds are
     * set in stopRenderThread and setStage.
     */
    public SkyJumpGameView(App app, GameState gameState, GameData gameData) {
        super(app, gameState, gameData);

        // Read once, so onSensorChanged keeps mapping axes for the orientation held at
        // construction.
        orientation = App.orientation;

        // Avatar
        GameState gs = gameState.copy();
        // The avatar is built from a copy with full health and no sick, dirty, sleepy, hungry or
        // sleeping flags, so the minigame avatar looks well regardless of the pet's real state.
        gs.health = 100.0;
        gs.sick = false;
        gs.dirty = false;
        gs.sleepy = false;
        gs.hungry = false;
        gs.sleeping = false;
        player = new AvatarView(app, gs);
        player.setZoom(0.2f);
        // Feet sit at 90% of the hit radius below the avatar's centre.
        playerOffset = player.hitRadius * 0.9f;

        // Draw
        skyPaint = new Paint();
        skyPaint.setColor(0xffeba45e);
        groundPaint = new Paint();

        // Background
        background = new Sprite(null);
        // Holds four transition images. Entry i is shown when entering stage i + 2, so stage two
        // uses entry 0 and stage five uses entry 3.
        backgroundBitmaps = new Bitmap[STAGE_LAST - 1];
        backgroundBitmaps[STAGE_BEACHES - 1] = Assets.loadBitmap("games/jump/ground_sky.png");
        backgroundBitmaps[STAGE_BELOW_SKY - 1] = Assets.loadBitmap("games/jump/sky_upper.png");
        backgroundBitmaps[STAGE_ATMOSPHERE - 1] = Assets.loadBitmap("games/jump/upper_space.png");
        backgroundBitmaps[STAGE_OUTER_SPACE - 1] = Assets.loadBitmap("games/jump/space_heaven.png");
        starsBitmap = Assets.loadBitmap("games/jump/stars.png");

        // Obstacles
        sprites = new SkyJumpSprites(assets);

        // Platforms
        platformCount = 8;
        // Eight platforms are enough because spacing is at least 100 density units, so only a few
        // fit on screen at once.
        platforms = new SkyJumpObstacle[platformCount];
        for (int i = 0; i < platformCount; i++) {
            platforms[i] = new SkyJumpObstacle(sprites, this);
        }

        // Visibility
        platformVisible = new boolean[platformCount];

        // Decor
        decorCount = 3;
        decorSprites = new Sprite[decorCount];
        for (int i = 0; i < decorCount; i++) {
            decorSprites[i] = new Sprite(null).enableBitmapFilter();
        }

        // Fossils
        fossilBitmaps = new ArrayList();
        fossilBitmaps.add(Assets.loadBitmap("games/jump/fossil1.png"));
        fossilBitmaps.add(Assets.loadBitmap("games/jump/fossil2.png"));
        fossilBitmaps.add(Assets.loadBitmap("games/jump/fossil3.png"));
        fossilCount = fossilBitmaps.size();

        // Planets
        planetBitmaps = new ArrayList();
        planetBitmaps.add(Assets.loadBitmap("games/jump/planet1.png"));
        planetBitmaps.add(Assets.loadBitmap("games/jump/planet2.png"));
        planetBitmaps.add(Assets.loadBitmap("games/jump/planet3.png"));
        planetCount = planetBitmaps.size();

        // Sparkle
        sparkleBitmap = Assets.loadBitmap("games/jump/sparkle.png");

        // Umbrella
        umbrellaSprite = new Sprite(sprites.umbrellaBitmap);

    }

    /**
     * Switches to stage m. It zeroes all spawn chances so each stage ramps up from nothing, then
     * sets colours, the transition backdrop, horizontal platform speed and the next score limit.
     * The sky and ground colours are chosen so the old stage's sky becomes the ground below bandY
     * while the new sky grows from the top.
     */
    private void setStage(int m) {
        movingChance = 0;
        umbrellaChance = 0;
        springChance = 0;
        platformChance = 0;
        stage = m;
        switch (stage) {
            case STAGE_BEACHES:
                platformSpeed = scale;
                skyPaint.setColor(0xffeba75e);
                skyPaint.setShader(null);
                groundPaint.setShader(null);
                hasBackground = false;
                stageThreshold = STAGE_BEACHES_THRESHOLD;
                break;
            case STAGE_BELOW_SKY:
                platformSpeed = scale;
                skyPaint.setColor(0xff79dafe);
                groundPaint.setColor(0xffeba75e);
                bandY = 0;
                hasBackground = true;
                // The backdrop starts just above the screen, with its bottom at y = 0, and then
                // scrolls down into view.
                background.setBitmap(backgroundBitmaps[0]);
                background.setPosition(0, -background.height);
                stageThreshold = STAGE_BELOW_SKY_THRESHOLD;
                break;
            case STAGE_ATMOSPHERE:
                platformSpeed = 2 * scale;
                skyPaint.setColor(0xff3191b5);
                groundPaint.setColor(0xff79dafe);
                bandY = 0;
                hasBackground = true;
                background.setBitmap(backgroundBitmaps[1]);
                background.setPosition(0, -background.height);
                stageThreshold = STAGE_ATMOSPHERE_THRESHOLD;
                break;
            case STAGE_OUTER_SPACE:
                platformSpeed = scale * 3;
                skyPaint.setColor(0xff000000);
                // The star image is tiled over the whole sky rectangle instead of a plain colour.
                skyPaint.setShader(new BitmapShader(starsBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                groundPaint.setColor(0xff3191b5);
                bandY = 0;
                hasBackground = true;
                background.setBitmap(backgroundBitmaps[2]);
                background.setPosition(0, -background.height);
                // A negative decorY delays the first planet until decor has scrolled a full screen
                // height, which means two screen heights of platform scroll because decor moves at
                // half speed.
                decorY = -height;
                stageThreshold = STAGE_OUTER_SPACE_THRESHOLD;
                break;
            // No stageThreshold is set here; the stage < STAGE_LAST check in onTick keeps this
            // stage final.
            case STAGE_HEAVEN:
                platformSpeed = scale * 3;
                skyPaint.setColor(0xff01ccff);
                skyPaint.setShader(null);
                groundPaint.setColor(0xff000000);
                groundPaint.setShader(new BitmapShader(starsBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                bandY = 0;
                hasBackground = true;
                background.setBitmap(backgroundBitmaps[3]);
                background.setPosition(0, -background.height);
                decorY = -height;
                break;
        }
    }

    @Override
    public void update(double t) {
        // The avatar's own frame animation runs beside the base class update.
        super.update(t);
        player.updateFrame(t);
    }

    @Override
    public void draw(Canvas canvas, float p) {
        // Background colours are drawn first and full width, so they sit under everything else.
        if (hasBackground) {
            canvas.drawRect(0, 0, width, bandY, skyPaint);
            canvas.drawRect(0, bandY, width, height, groundPaint);
        } else {
            canvas.drawRect(0, 0, width, height, skyPaint);
        }
        // Game content is drawn only when no scene is set on the view. The base draw below still
        // runs in both cases.
        if (scene == null) {
            canvas.save();
            // Backdrop and decor shift by half of the pending scroll times p, giving a slower
            // parallax layer. Platforms below shift by the full scrollSpeed * p.
            canvas.translate(0, scrollSpeed / 2 * p);
            if (hasBackground) background.draw(canvas);
            for (int i = 0; i < decorCount; i++) {
                Sprite s = decorSprites[i];
                // Anything wholly above the screen is skipped, including parked sprites at y ==
                // -height.
                if (s.y + s.height > 0) {
                    s.drawInterpolated(canvas, p);
                }
            }
            canvas.restore();
            canvas.save();
            canvas.translate(0, scrollSpeed * p);
            for (int i = 0; i < platformCount; i++) {
                SkyJumpObstacle obstacle = platforms[i];
                if (obstacle.y + obstacle.height > 0) {
                    obstacle.drawInterpolated(canvas, p);
                }
            }
            canvas.restore();
            if (umbrellaActive) {
                float d = scale * p;
                canvas.save();
                canvas.translate(d, d);
                umbrellaSprite.draw(canvas);
                canvas.restore();
            }
            // While scrolling, the avatar stays pinned at the centre and is drawn as is. Otherwise
            // it is drawn through drawScaled with p.
            if (scrollSpeed > 0) {
                player.draw(canvas);
            } else {
                player.drawScaled(canvas, p);
            }
        }
        super.draw(canvas, p);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Each orientation value reads a different accelerometer axis and sign, so tilting toward
        // the screen's right gives the same rotation sign in every orientation. The tilt is
        // doubled to get the rotation.
        switch (orientation) {
            case 0:
                player.rotation = -event.values[0] * 2;
                break;
            case 1:
                player.rotation = event.values[1] * 2;
                break;
            case 2:
                player.rotation = event.values[0] * 2;
                break;
            case 3:
                player.rotation = -event.values[1] * 2;
                break;
        }
        // Horizontal drift follows the tilt. For example, a rotation of 3 at scale 2 gives offsetX
        // 6.
        player.offsetX = player.rotation * scale;
    }

    @Override
    protected void endGame(boolean tutorial, String message) {
        super.endGame(tutorial, message);
        focusTarget = null;
        player.moveTo(0, 0);
        player.releaseFace();
        app.stopSensors();
    }

    @Override
    public void onTick(double time) {

        if (scrollSpeed > 0) {

            float s = scrollSpeed / 2;

            player.posY = centerY;
            // Score grows by the scroll in density-independent units; the compound assignment
            // truncates the float sum back to int. For example, scrollSpeed 6 at density 2 adds 3.
            score += scrollSpeed / density;
            // The displayed score is the stored score divided by 100.
            scoreCounter.resetTo(score / 100);
            scoreLabel.text = "Score: " + scoreCounter.getOffset();

            // Only one stage change can happen per tick, because each call raises stageThreshold
            // past the current score.
            if (stage < STAGE_LAST && score > stageThreshold) {
                setStage(stage + 1);
            }

            // Background
            if (hasBackground) {
                bandY += s;
                background.y += s;
                // Once the transition image has scrolled off the bottom, it is parked and the
                // screen falls back to a single skyPaint fill.
                if (background.y > height) {
                    background.y = -height;
                    hasBackground = false;
                }
            }

            // Platforms
            for (int i = 0; i < platformCount; i++) {
                SkyJumpObstacle obstacle = platforms[i];
                // Parked platforms stay parked. A live platform that passes the bottom edge is
                // parked at -height until the spawner reuses it.
                if (obstacle.y > -height) {
                    obstacle.y += scrollSpeed;
                    if (obstacle.y > height) {
                        obstacle.y = -height;
                    }
                }
            }
            // The spawn line scrolls with the platforms, so the gap to the last spawned platform
            // is kept.
            spawnY += scrollSpeed;

            // Decor
            for (int i = 0; i < decorCount; i++) {
                Sprite sprite = decorSprites[i];
                if (sprite.y > -height) {
                    sprite.y += s;
                    if (sprite.y > height) {
                        sprite.y = -height;
                    }
                }
            }
            decorY += s;
        }


        // Taken after scrolling but before the avatar moves. The comparison later in the tick then
        // tells whether the feet passed down through a surface.
        float playerCollisionY = player.posY + playerOffset;
        for (int i = 0; i < platformCount; i++) {
            platformVisible[i] = platforms[i].isBelow(playerCollisionY);
        }

        // The avatar wraps horizontally: leaving past one edge brings it back at the other.
        if (player.posX > width) {
            player.posX -= width;
        } else if (player.posX < 0) {
            player.posX += width;
        }
        // Before any scrolling has happened (score 0), the bottom edge acts as a floor and
        // relaunches the avatar. After that, falling off ends the run.
        if (player.posY > height) {
            if (score == 0) {
                player.offsetY = -jumpSpeed;
            } else {
                endGame(false, app.getResources().getString(R.string.game_fell));
            }
        }

        // Gravity adds bounceVelocity each tick until the fall speed reaches jumpSpeed. When
        // falling with the umbrella, the added amount is halved. At density 2, a normal jump of
        // -36 loses 1 per tick, so the avatar rises for 36 ticks.
        if (player.offsetY < jumpSpeed) {
            player.offsetY += (umbrellaActive && player.offsetY > 0) ? bounceVelocity / 2 : bounceVelocity;
        }

        player.animateOffsetX();
        player.animateOffsetY();

        // Rising above the centre becomes next tick's scroll. For example, posY 380 with centerY
        // 400 gives scrollSpeed 20, and next tick the avatar is set back to centerY while
        // everything else moves down 20.
        if (player.posY < centerY) {
            scrollSpeed = centerY - player.posY;
        } else {
            scrollSpeed = 0;
        }

        // A platform lands the avatar only if it was below the feet before the move, is no longer
        // below after it, and has not been triggered. Because of this, landings happen only while
        // moving down, and never while rising through a platform.
        float y = player.posY + playerOffset;
        for (int i = 0; i < platformCount; i++) {
            SkyJumpObstacle obstacle = platforms[i];
            if (!obstacle.triggered && platformVisible[i]) {
                if (!obstacle.isBelow(y)) {
                    if (player.posX > obstacle.x && player.posX < obstacle.x + obstacle.width) {
                        // A breakable platform is spent on first contact and starts fading, so it
                        // gives a single bounce.
                        if (obstacle.type == PLATFORM_BREAKABLE) {
                            obstacle.triggered = true;
                            obstacle.alphaStep = -5;
                        }
                        // A spring gives twice the normal jump speed.
                        if (obstacle.hasSpring) {
                            player.offsetY = -jumpSpeed * 2f;
                        } else {
                            player.offsetY = -jumpSpeed;
                        }
                        // Picking up the umbrella removes it from the platform and slows falls
                        // until time passes umbrellaEndTime.
                        if (obstacle.hasUmbrella) {
                            obstacle.attachUmbrella(false);
                            umbrellaActive = true;
                            umbrellaEndTime = time + 5;
                        }
                        app.sound.play(Math.random() > 0.5 ? Sfx.bounce1 : Sfx.bounce2);
                        if (obstacle.hasCoin) {
                            obstacle.hasCoin = false;
                            addCoins(1);
                            spawnParticle(obstacle.x + obstacle.coinSprite.x, obstacle.y + obstacle.coinSprite.y);
                            app.sound.play(Sfx.COIN);
                            player.tapFace();
                            // Each coin shortens the gap between coin platforms by one spawn, down
                            // to a minimum of every third platform.
                            if (spawnInterval > 3) {
                                spawnInterval--;
                            }
                        }
                    }
                    // Once the avatar's feet pass the focused platform, the focus is dropped, even
                    // without a horizontal hit, so a lower platform can be picked next.
                    if (obstacle == focusTarget) {
                        focusTarget = null;
                    }
                }
            }
            // Only on-screen platforms fade, move sideways or become the focus. The first such
            // platform in array order becomes the focus when none is set.
            if (obstacle.y > 0) {
                if (obstacle.triggered) {
                    obstacle.updateAlpha();
                }
                if (obstacle.moving) {
                    obstacle.updateMotion();
                }
                if (focusTarget == null) {
                    focusTarget = obstacle;
                }
            }
        }

        // Platforms are placed while the spawn line is on screen or below it, so a large scroll
        // can place several in one tick. At reset this fills the whole screen from the bottom.
        while (spawnY > 0) {
            // The oldest slot is reused in ring order. Its setType call clears every flag and
            // attachment from its previous life.
            SkyJumpObstacle obstacle = platforms[platformIndex++];
            if (platformIndex == platformCount) {
                platformIndex = 0;
            }

            switch (stage) {
                case STAGE_BEACHES:
                    // Each stage's chances grow by a fixed step per spawn until they reach their
                    // cap. A value can step slightly past its cap because the check comes before
                    // the add.
                    if (platformChance < STAGE_BEACHES_PLATFORM_CHANCE) {
                        platformChance += PLATFORM_CHANCE_SPEED;
                    }
                    // In the first stage every platform is a rock (type 1), and platformChance is
                    // the odds that it slides sideways.
                    obstacle.setType(1);
                    if (Math.random() < platformChance) {
                        obstacle.startMoving(platformSpeed, Math.random() < 0.5);
                    }
                    break;
                case STAGE_BELOW_SKY:
                    if (platformChance < STAGE_BELOW_SKY_PLATFORM_CHANCE) {
                        platformChance += PLATFORM_CHANCE_SPEED;
                    }
                    if (springChance < STAGE_BELOW_SKY_SPRING_CHANCE) {
                        springChance += SPRING_CHANCE_SPEED;
                    }
                    if (umbrellaChance < STAGE_BELOW_SKY_UMBRELLA_CHANCE) {
                        umbrellaChance += UMBRELLA_SPEED;
                    }
                    if (Math.random() < platformChance) {
                        if (Math.random() < 0.5) {
                            obstacle.setType(PLATFORM_BREAKABLE);
                        } else {
                            obstacle.setType(PLATFORM_NORMAL);
                        }
                        obstacle.startMoving(platformSpeed, Math.random() < 0.5);
                    } else if (Math.random() < springChance) {
                        obstacle.setType(PLATFORM_BREAKABLE);
                    } else {
                        obstacle.setType(PLATFORM_NORMAL);
                    }
                    if (Math.random() < umbrellaChance) {
                        obstacle.attachSpring(true);
                    }
                    break;
                case STAGE_ATMOSPHERE:
                    if (platformChance < STAGE_ATMOSPHERE_PLATFORM_CHANCE) {
                        platformChance += PLATFORM_CHANCE_SPEED * 2;
                    }
                    if (springChance < STAGE_ATMOSPHERE_SPRING_CHANCE) {
                        springChance += SPRING_CHANCE_SPEED * 2;
                    }
                    if (umbrellaChance < STAGE_ATMOSPHERE_UMBRELLA_CHANCE) {
                        umbrellaChance += UMBRELLA_SPEED;
                    }
                    if (movingChance < STAGE_ATMOSPHERE_MOVING_CHANCE) {
                        movingChance += MOVING_PLATFORM_SPEED;
                    }
                    if (Math.random() < platformChance) {
                        // Types 4 and 5 are always made to move and flip their image at each wall
                        // bounce.
                        obstacle.setType(4);
                        obstacle.startMoving(platformSpeed, Math.random() < 0.5);
                    } else if (Math.random() < springChance) {
                        obstacle.setType(PLATFORM_BREAKABLE);
                    } else {
                        obstacle.setType(PLATFORM_NORMAL);
                    }
                    if (Math.random() < umbrellaChance) {
                        obstacle.attachSpring(false);
                    }
                    if (Math.random() < movingChance) {
                        obstacle.attachUmbrella(true);
                    }
                    break;
                case STAGE_OUTER_SPACE:
                    if (platformChance < STAGE_OUTER_SPACE_PLATFORM_CHANCE) {
                        platformChance += PLATFORM_CHANCE_SPEED * 2;
                    }
                    if (springChance < STAGE_OUTER_SPACE_SPRING_CHANCE) {
                        springChance += SPRING_CHANCE_SPEED * 2;
                    }
                    if (umbrellaChance < STAGE_OUTER_SPACE_UMBRELLA_CHANCE) {
                        umbrellaChance += UMBRELLA_SPEED;
                    }
                    if (movingChance < STAGE_OUTER_SPACE_MOVING_CHANCE) {
                        movingChance += MOVING_PLATFORM_SPEED;
                    }
                    if (Math.random() < platformChance) {
                        obstacle.setType(5);
                        obstacle.startMoving(platformSpeed, Math.random() < 0.5);
                    } else if (Math.random() < springChance) {
                        obstacle.setType(PLATFORM_BREAKABLE);
                    } else {
                        obstacle.setType(PLATFORM_NORMAL);
                    }
                    if (Math.random() < umbrellaChance) {
                        obstacle.attachSpring(false);
                    }
                    if (Math.random() < movingChance) {
                        obstacle.attachUmbrella(true);
                    }
                    break;
                case STAGE_HEAVEN:
                    if (platformChance < STAGE_HEAVEN_PLATFORM_CHANCE) {
                        platformChance += PLATFORM_CHANCE_SPEED * 2;
                    }
                    if (umbrellaChance < STAGE_HEAVEN_UMBRELLA_CHANCE) {
                        umbrellaChance += UMBRELLA_SPEED;
                    }
                    if (movingChance < STAGE_HEAVEN_MOVING_CHANCE) {
                        movingChance += MOVING_PLATFORM_SPEED;
                    }
                    obstacle.setType(PLATFORM_BREAKABLE);
                    if (Math.random() < platformChance) {
                        obstacle.startMoving((float) (platformSpeed + Math.random() * scale), Math.random() < 0.5);
                    }
                    if (Math.random() < umbrellaChance) {
                        obstacle.attachSpring(true);
                    }
                    if (Math.random() < movingChance) {
                        obstacle.attachUmbrella(true);
                    }
                    break;
            }

            // Random x keeps the whole platform on screen, and its bottom edge rests on the spawn
            // line.
            obstacle.setPosition((float) (Math.random() * (width - obstacle.width)), spawnY - obstacle.height);
            // The next platform goes one gap higher. The following gap is drawn at random between
            // minSpawnGap and minSpawnGap + spawnGapRange, which is 100 to 150 density units.
            spawnY -= nextSpawnGap;
            nextSpawnGap = (float) (minSpawnGap + Math.random() * spawnGapRange);

            // With spawnInterval 5, every fifth platform gets a coin.
            spawnCounter--;
            if (spawnCounter <= 0) {
                spawnCounter = spawnInterval;
                obstacle.attachCoin();
            }
        }


        // Decor appears only in the beaches, outer space and heaven stages. Elsewhere decorY keeps
        // growing but no decor is placed.
        if (stage == STAGE_BEACHES || stage == STAGE_OUTER_SPACE || stage == STAGE_HEAVEN) {
            while (decorY > 0) {
                Sprite sprite = decorSprites[decorIndex++];
                if (decorIndex == decorCount) {
                    decorIndex = 0;
                }
                if (stage == STAGE_BEACHES) {
                    // A bitmap is picked at random; the index is in range because Math.random() is
                    // below 1.
                    sprite.setBitmap((Bitmap) fossilBitmaps.get((int) (fossilCount * Math.random())));
                } else if (stage == STAGE_OUTER_SPACE) {
                    sprite.setBitmap((Bitmap) planetBitmaps.get((int) (planetCount * Math.random())));
                } else {
                    sprite.setBitmap(sparkleBitmap);
                }
                sprite.x = (float) (Math.random() * (width - sprite.width));
                // Decor spawns with its bottom on decorY, and each new piece goes decorSpacing
                // higher.
                sprite.y = decorY - sprite.height;
                // Heaven sparkles get a random turn and a scale from 0.5 to 1. Other stages reset
                // both, because the sprite may have been a sparkle before.
                if (stage == STAGE_HEAVEN) {
                    sprite.rotation = (float) (360 * Math.random());
                    sprite.scaleX = sprite.scaleY = 0.5f + (float) Math.random() * 0.5f;
                } else {
                    sprite.rotation = 0;
                    sprite.scaleY = 1;
                    sprite.scaleX = 1;
                }
                decorY -= decorSpacing;
            }
        }

        if (umbrellaActive) {
            umbrellaSprite.x = player.posX - umbrellaSprite.centerX;
            // The umbrella is centred on the avatar and sits above its head by 80% of the hit
            // radius.
            umbrellaSprite.y = player.posY - umbrellaSprite.height - (player.hitRadius * 0.8f);
            if (time > umbrellaEndTime) {
                umbrellaActive = false;
            }
        }

        // The avatar is given the focused platform's centre, or (0, 0) when none is on screen.
        if (focusTarget == null) {
            player.moveTo(0, 0);
        } else {
            player.moveTo(focusTarget.getCenterX(), focusTarget.getCenterY());
        }

    }

    @Override
    protected int getSpriteCount() {
        return 1;
    }

    @Override
    protected String getSpriteAsset() {
        return "coin/coin_tiny.png";
    }

    @Override
    protected void stopRenderThread() {
        super.stopRenderThread();

        // Score
        score = 0;
        scoreLabel.text = "Score: 0";

        // Difficulty
        setStage(STAGE_BEACHES);
        // At density 2 the gravity step is 1 pixel per tick and the jump speed is 36 pixels per
        // tick.
        bounceVelocity = 0.5f * density;
        jumpSpeed = 18 * density;

        umbrellaActive = false;

        // Spawner
        minSpawnGap = 100 * density;
        spawnGapRange = density * 50;
        nextSpawnGap = minSpawnGap;
        // The first platform sits just above the bottom edge, so the avatar, starting at the
        // centre, falls onto it.
        spawnY = height - 10 * density;
        spawnInterval = 5;
        spawnCounter = spawnInterval;

        // Obstacles
        for (int i = 0; i < platformCount; i++) {
            // Parking at x = width and y = -height keeps the pools out of both draw and the scroll
            // loops until the spawners use them.
            platforms[i].setPosition(width, -height);
        }

        // Decor
        decorY = height - density * 50;
        decorSpacing = 500 * density;
        for (int i = 0; i < decorCount; i++) {
            decorSprites[i].setPosition(width, -height);
        }

        // Avatar
        player.setPosition(width / 2, height / 2);
        player.offsetY = 0;
        // Both offsets are cleared, so the avatar starts with no motion.
        player.offsetX = player.offsetY;
        focusTarget = null;

        // Let's go!
        app.startSensors();
    }
}
