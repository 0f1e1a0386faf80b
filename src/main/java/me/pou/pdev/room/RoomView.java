/*
 * Runs the main pet screen as six rooms numbered 1 to 6. Each room has its own wallpaper paint,
 * furniture sprites and labels, while the avatar, the shop button and the top controls are shared.
 * The constructor builds every room once and then calls setRoom. layout places everything from the
 * current width, height and scale, update advances only the current room's animations each tick,
 * and draw paints backgrounds, avatar, effects, furniture and controls in that order. A touch goes
 * through canHandleTouch, which picks the held sprite, then handleScroll and onTouchHeld while
 * dragging, and finally endTouch, which applies the drop and lets go. setRoom switches rooms and,
 * outside the bedroom, turns the lamp on and saves; slideToNext and slideToPrevious add a sliding
 * background transition on top of that.
 */
package me.pou.pdev.room;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.hardware.SensorEvent;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.R;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.graphics.MathUtils;
import me.pou.pdev.widget.EmptyPanel;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.graphics2.TextLabel;
import me.pou.pdev.snap.SnapDialog;
import me.pou.pdev.room.closet.ClosetDialog;
import me.pou.pdev.room.fridge.FridgeDialog;
import me.pou.pdev.room.particles.Particle;
import me.pou.pdev.room.shelf.ShelfDialog;
import me.pou.pdev.room.shelf.ShelfEntry;
import me.pou.pdev.room.shelf.ShelfInventory;
import me.pou.pdev.settings.SettingsScreen;
import me.pou.pdev.shop.ShopDialog;
import me.pou.pdev.g.balls.Ball;
import me.pou.pdev.g.balls.BallEntity;
import me.pou.pdev.shop.bedroom.lamp.Lamp;
import me.pou.pdev.shop.bedroom.pillow.Pillow;
import me.pou.pdev.shop.bedroom.pillow.PillowItem;
import me.pou.pdev.food.FoodRoom;
import me.pou.pdev.minigame.PlayGamesDialog;
import me.pou.pdev.potion.Potion;
import me.pou.pdev.shop.potion.kinds.HealthPotion;
import me.pou.pdev.shop.potion.kinds.SmallHealthPotion;
import me.pou.pdev.shop.showers.ShowerItem;
import me.pou.pdev.shop.soaps.SoapItem;
import me.pou.pdev.shop.wallpapers.Wallpaper;
import me.pou.pdev.scene.GameState;

public class RoomView extends AppView {
    /**
     * The avatar; layout puts it at 55.625% of the screen height. moveTo(0, 0) is the call this
     * view makes whenever no finger or ball is being followed.
     */
    public AvatarView pou;

    /**
     * Id of the shown room, 1 to 6 as mapped by roomName. It is 0 until the constructor's setRoom
     * call, so that first call passes setRoom's inequality check for any id from 1 to 6.
     */
    int currentRoom;
    /**
     * These are the left and right panels of a slide, not its origin and destination. drawRooms
     * paints fromRoom at slideOffset − width and toRoom at slideOffset, so slideToPrevious stores
     * the new room in fromRoom.
     */
    private int toRoom, fromRoom;
    private boolean transitioning, slideLeft;
    /**
     * Screen x of the right panel's left edge during a slide. When slideLeft is set it eases from
     * width down to 0; otherwise it eases from 0 up toward width, closing a fifth of the remaining
     * gap each tick.
     */
    private float slideOffset;

    private TextLabel roomLabel;
    private TextLabel caption;
    private Sprite prevButton, nextButton;
    private Sprite cameraButton;
    private Sprite helpButton;

    /**
     * Finger distance from the avatar's position within which dragged food makes the avatar reach
     * for it; 150 pixels at scale 1.
     */
    private float pickRange;
    /**
     * Paint for the darkened floor band drawn across the bottom floorHeight of the screen.
     */
    private Paint shadowPaint;

    // Kitchen
    private Paint kitchenPaint;
    private Sprite fridgeSprite;
    /**
     * Holds the same object as saveState.fridge, so advancing, retreating or expiring entries here
     * acts directly on the save state's fridge.
     */
    private RoomRing fridgeInventory;
    private int fridgeCount;
    private Sprite fridgePrevButton, fridgeNextButton;
    private Sprite fridgeFoodSprite;
    private TextLabel fridgeLabel, fridgeInfoLabel;
    private Sprite shopSprite;
    private TextLabel shopLabel;
    /**
     * Resting top-left of the shown food, recorded in refreshFridge; endTouch makes these the ease
     * target so a released item glides back.
     */
    private float fridgeItemX, fridgeItemY;

    // Bathroom
    private Paint bathroomPaint;
    private Sprite soapSprite;
    private TextLabel soapLabel;
    /**
     * soapX and soapY are the soap's resting spot, recorded in layout; endTouch sends the soap
     * back there. labelMargin is 60 pixels at scale 1.
     */
    private float soapX, soapY, labelMargin;
    /**
     * Set when a scrub earns a reward, at the same moment the shower starts beating.
     */
    private boolean soapDispensed;
    /**
     * Fixed pool of 50 foam sprites reused in turn through bubbleIndex. A bubble counts as live
     * while its alpha is above 0; update and draw skip the others.
     */
    private Sprite[] bubbles;
    private int bubbleCount, bubbleIndex;
    private Sprite showerSprite;
    private TextLabel showerLabel;
    private float showerX, showerY;
    /**
     * Pool of falling drops reused in turn through raindropIndex. A drop counts as live while its
     * y is above the bottom edge (y < height), and layout parks every drop at y = height.
     */
    private Sprite[] raindrops;
    private int raindropCount, raindropIndex;
    /**
     * Offsets inside the shower bitmap, already multiplied by scale in setShower. Drops start
     * between showerSprite.x + showerSpreadX and the shower's right edge, at a height of
     * showerSprite.y + showerSpreadY.
     */
    private float showerSpreadX, showerSpreadY;

    // Laboratory
    private Paint laboratoryPaint;
    private Sprite shelfSprite;
    private ShelfInventory shelfInventory;
    private TextLabel shelfLabel;
    private int shelfCount;
    private TextLabel shelfInfoLabel;
    private Sprite shelfNextButton, shelfPrevButton;
    private Sprite shelfItemSprite;
    /**
     * Resting top-left of the shown potion, recorded in refreshShelf and restored as the ease
     * target in endTouch.
     */
    private float shelfItemX, shelfItemY;

    // Playroom
    private Paint gameRoomPaint;
    private Sprite joystickSprite, ballSprite;
    private TextLabel ballLabel, gamesLabel;
    /**
     * The bounce sound id and its pitch come from the chosen ball in setBall and are played on
     * every wall bounce.
     */
    private int ballSoundId;
    private float ballSoundPitch;
    /**
     * Centre y that the ball rests at, 80·scale above the bottom edge.
     */
    private float ballRestY;
    /**
     * True from the first drag of the ball until both its velocities fall below scale, or until
     * the ball is tapped. While it is true in the playroom, the avatar and the particles follow
     * the ball instead of the finger.
     */
    private boolean ballDragging;

    // Bedroom
    private Paint bedroomPaint;
    private Sprite lampSprite;
    private Sprite pillowSprite;
    private TextLabel lampLabel;
    private Sprite closetSprite;
    private TextLabel closetLabel;
    /**
     * Both lamp images are loaded in setLamp. The sprite swaps between them when the lamp is
     * tapped and when the bedroom is entered.
     */
    private Bitmap lampOnBitmap;
    private Bitmap lampOffBitmap;
    /**
     * Selected pillow, whose offset feeds updatePillowPosition.
     */
    private Pillow pillowItem;

    // Hall
    private Paint hallPaint;
    private Sprite doorSprite;
    Sprite microSprite;
    private TextLabel outsideLabel, microLabel;
    /**
     * The floor band is 80·scale tall and starts at floorTop; draw shades it with shadowPaint.
     */
    private float floorTop, floorHeight;

    // Effects
    private ArrayList particles;

    // Touch
    private Sprite pressedSprite;

    /**
     * Builds every room's sprites and labels up front, reading wallpapers, inventories and
     * selected items from the save state. Positions set here are provisional: layout recomputes
     * them from the final size and calls refreshFridge and refreshShelf again.
     */
    public RoomView(App app, GameState gameState, int startRoom) {
        super(app, gameState);

        // Init controls
        roomLabel = new TextLabel("", 28, Color.WHITE, 8, Color.BLACK, app.typeface, 170 * scale);
        roomLabel.setAlign(Paint.Align.CENTER);
        nextButton = new Sprite(Assets.loadBitmap("icons/next.png"));
        prevButton = new Sprite(Assets.loadBitmap("icons/prev.png"));
        cameraButton = new Sprite(Assets.loadBitmap("icons/camera.png"));
        helpButton = new Sprite(Assets.loadBitmap("icons/help.png"));
        pou = new AvatarView(app, gameState);
        lastState = pou;
        caption = new TextLabel("", 30, Color.WHITE, 10, Color.BLACK, app.typeface);
        caption.setAlign(Paint.Align.CENTER);
        pickRange = 150 * scale;
        shadowPaint = new Paint();
        // Black with alpha 0x64, which is 100 of 255, giving a translucent shade for the floor
        // band.
        shadowPaint.setColor(0x64000000);

        // Setup common elements (shop)
        shopSprite = new Sprite(Assets.loadBitmap("shop/shop.png"));
        shopSprite.enableBitmapFilter();
        // Right-aligned, so layout can anchor the label's end to the shop's right edge.
        shopLabel = new TextLabel(app.getString(R.string.shop), 25,  Color.BLACK, 4,  Color.WHITE, app.typeface, 100 * scale);
        shopLabel.setAlign(Paint.Align.RIGHT);

        // Setup Kitchen
        Bitmap arrowRight = Assets.loadBitmap("icons/next.png");
        Bitmap arrowLeft = Assets.loadBitmap("icons/prev.png");
        kitchenPaint = new Paint();
        // Must come after kitchenPaint is created, because the setter writes into that paint. The
        // other rooms follow the same order.
        setKitchenWallpaper(this.saveState.wallpapers.kitchen);
        fridgeInventory = this.saveState.fridge;
        fridgeSprite = new Sprite(Assets.loadBitmap("fridges/fridge.png"));
        fridgeSprite.enableBitmapFilter();
        fridgeLabel = new TextLabel(app.getString(R.string.fridge), 25, Color.BLACK, 4, Color.WHITE, app.typeface, 100 * scale);
        fridgeFoodSprite = new Sprite(null);
        fridgeFoodSprite.enableBitmapFilter();
        fridgeFoodSprite.alphaStep = 5;
        fridgeInfoLabel = new TextLabel("", 25, Color.BLACK, 4, Color.WHITE, app.typeface, 260 * scale);
        fridgeInfoLabel.setAlign(Paint.Align.CENTER);
        fridgeNextButton = new Sprite(arrowRight);
        fridgePrevButton = new Sprite(arrowLeft);

        // Setup Shower
        bubbleCount = 50;
        bubbles = new Sprite[bubbleCount];
        for (int i = 0; i < bubbleCount; i++) {
            Sprite bubble = new Sprite(null);
            bubble.velocityY = scale;
            bubble.setAlpha(0);
            bubble.alphaStep = -5;
            bubbles[i] = bubble;
        }
        // Scales the drop pool with the screen's aspect ratio: 1.667 gives 60 drops, and 2.0 gives
        // 60·2/1.667 = 71.98, truncated to 71.
        raindropCount = (int)(60  * App.aspectRatio / 1.667f);
        Bitmap raindrop = Assets.loadBitmap("clouds/raindrop.png");
        raindrops = new Sprite[raindropCount];
        for (int i = 0; i < raindropCount; i++) {
            Sprite drop = new Sprite(raindrop);
            // Vertical speed of 7·scale, applied by updateMotion in update while the drop is live.
            drop.velocityY = 7 * scale;
            raindrops[i] = drop;
        }
        bathroomPaint = new Paint();
        setBathroomWallpaper(this.saveState.wallpapers.bathroom);
        showerSprite = new Sprite(null);
        showerSprite.enableBitmapFilter();
        // Loads the chosen shower's bitmap and spread offsets before any layout has run.
        setShower(gameState.showers.selected);
        showerLabel = new TextLabel(app.getString(R.string.shower), 25, Color.BLACK, 4, Color.WHITE, app.typeface, 130 * scale);
        soapSprite = new Sprite(null);
        soapSprite.enableBitmapFilter();
        // setSoap runs before layout, so soapX and soapY are still 0 here. layout later places the
        // soap and records its real rest spot.
        setSoap(gameState.soaps.selected);
        soapLabel = new TextLabel(app.getString(R.string.soap), 25, Color.BLACK, 4,  Color.WHITE, app.typeface, 180 * scale);
        soapLabel.setAlign(Paint.Align.CENTER);
        labelMargin = 60 * scale;

        // Setup Laboratory
        laboratoryPaint = new Paint();
        setLaboratoryWallpaper(this.saveState.wallpapers.laboratory);
        shelfSprite = new Sprite(Assets.loadBitmap("shelves/shelf.png"));
        shelfSprite.enableBitmapFilter();
        shelfLabel = new TextLabel(app.getString(R.string.shelf), 25, Color.BLACK, 4, Color.WHITE, app.typeface, 100 * scale);
        shelfInventory = this.saveState.shelf;
        shelfItemSprite = new Sprite(null);
        shelfItemSprite.enableBitmapFilter();
        shelfItemSprite.alphaStep = 5;
        shelfInfoLabel = new TextLabel("", 25, Color.BLACK, 4, Color.WHITE, app.typeface, 260 * scale);
        shelfInfoLabel.setAlign(Paint.Align.CENTER);
        shelfNextButton = new Sprite(arrowRight);
        shelfPrevButton = new Sprite(arrowLeft);

        // Setup Game Room
        gameRoomPaint = new Paint();
        setGameRoomWallpaper(this.saveState.wallpapers.gameRoom);
        joystickSprite = new Sprite(Assets.loadBitmap("room/joystick.png"));
        joystickSprite.enableBitmapFilter();
        gamesLabel = new TextLabel(app.getString(R.string.games), 25, Color.BLACK, 4, Color.WHITE, app.typeface, 130 * scale);
        gamesLabel.setAlign(Paint.Align.CENTER);
        ballSprite = new Sprite(null);
        ballSprite.enableBitmapFilter();
        ballLabel = new TextLabel(app.getString(R.string.ball), 25, Color.BLACK, 4, Color.WHITE, app.typeface, 180 * scale);
        ballLabel.setAlign(Paint.Align.CENTER);
        // Runs before layout, while width and ballRestY are still 0. layout re-centres the ball at
        // its rest position afterwards.
        setBall(this.saveState.balls.ball);

        // Setup Bedroom
        bedroomPaint = new Paint();
        setBedroomWallpaper(this.saveState.wallpapers.bedroom);
        pillowSprite = new Sprite(null);
        // updatePillowPosition, called by setPillow, reads pou, which is why the avatar is created
        // first.
        setPillow(this.saveState.pillows.selected);
        lampSprite = new Sprite(null);
        lampSprite.enableBitmapFilter();
        lampLabel = new TextLabel(app.getString(R.string.lamp), 25, Color.BLACK, 4, Color.WHITE, app.typeface, 180 * scale);
        lampLabel.setAlign(Paint.Align.CENTER);
        // Needs lampSprite to exist already, since setLamp sets its bitmap and position.
        setLamp(this.saveState.lamps.selected);
        closetSprite = new Sprite(Assets.loadBitmap("closets/closet.png"));
        closetLabel = new TextLabel(app.getString(R.string.closet), 25, Color.BLACK, 4, Color.WHITE, app.typeface, 130 * scale);

        // Setup Hall
        hallPaint = new Paint();
        setHallWallpaper(this.saveState.wallpapers.hall);
        microSprite = new Sprite(Assets.loadBitmap("room/micro.png"));
        microSprite.enableBitmapFilter();
        microLabel = new TextLabel("Micro", 25, Color.BLACK, 4, Color.WHITE, app.typeface, 180 * scale);
        microLabel.setAlign(Paint.Align.CENTER);
        // currentRoom is still 0 here, so this only sets the micro sprite's alpha and label and
        // does not touch the hall's voice state.
        updateMicroButton();
        doorSprite = new Sprite(Assets.loadBitmap("room/door.png"));
        doorSprite.enableBitmapFilter();
        outsideLabel = new TextLabel(app.getString(R.string.outside), 25, Color.BLACK, 4, Color.WHITE, app.typeface, 130 * scale);

        // Setup effects
        particles = new ArrayList();

        // Must stay last: setRoom refreshes the fridge or shelf, swaps lamp bitmaps and reaches
        // microSprite through resetRoomState, so every sprite has to exist first.
        setRoom(startRoom);
    }

    @Override
    public void onSensorChanged(SensorEvent se) {
    }

    /**
     * In the hall, App.extendPause(750L) runs before any scene change. releaseScene and the hall's
     * help button do the same.
     */
    @Override
    public void setScene(Panel newScene) {
        if (currentRoom == 6) {
            App.extendPause(750L);
        }
        super.setScene(newScene);
    }

    @Override
    protected void layout() {
        super.layout();
        pou.setPosition(centerX, height * 0.55625f);
        caption.setPosition(centerX, 124 * scale);
        // Top button row at y = 85·scale. Example at scale 1 with 60-pixel icons on a 720-pixel
        // width: camera at 15, help at 645, prev at 90 and next at 570.
        float y = 85 * scale;
        float x = 15 * scale;
        cameraButton.setPosition(x, y);
        // Mirrors the camera button, so the help button's right margin equals the camera's left
        // margin.
        helpButton.setPosition(width - cameraButton.x - helpButton.width, y);
        prevButton.setPosition(cameraButton.x + cameraButton.width + x, y);
        nextButton.setPosition(helpButton.x - x - nextButton.width, y);
        // Centres the room name in the gap between prev's right edge and next's left edge. In the
        // example, 150 + (570 − 150)/2 = 360.
        roomLabel.setPosition(prevButton.x + prevButton.width + (nextButton.x - (prevButton.x + prevButton.width)) / 2.0f, 124 * scale);

        // Layout common items
        floorHeight = 80 * scale;
        floorTop = height - floorHeight;
        // Labels sit on a baseline 10·scale above the bottom, and furniture bottoms rest 20·scale
        // higher. For height 1200 at scale 1, shopY is 1190 and labelY is 1170.
        float shopY = height - 10 * scale;
        float labelY = shopY - 20 * scale;
        // The shop's right edge sits 15·scale from the screen edge, matching the right-aligned
        // shop label.
        shopSprite.setPosition(width - 15 * scale - shopSprite.width, labelY - shopSprite.height);
        shopLabel.setPosition(width - 15 * scale, shopY);

        // Setup Kitchen
        fridgeSprite.setPosition(15 * scale, labelY - fridgeSprite.height);
        fridgeLabel.setPosition(fridgeSprite.x, shopY);
        fridgeInfoLabel.setPosition(centerX, height - 10 * scale);
        fridgePrevButton.setPosition(180 * scale - fridgePrevButton.width, height - 50 * scale - fridgePrevButton.height);
        fridgeNextButton.setPosition(300 * scale, height - 50 * scale - fridgeNextButton.height);
        // Re-centres the current food for the new size and re-records its rest spot.
        refreshFridge();

        // Setup Bathroom
        showerSprite.setPosition(fridgeSprite.x, labelY - showerSprite.height);
        // The rest spot is taken after positioning; endTouch eases the shower back to it.
        showerX = showerSprite.x;
        showerY = showerSprite.y;
        showerLabel.setPosition(showerSprite.x, shopY);
        // Subtracting the sprite's centerX from the screen centre centres the soap horizontally.
        soapSprite.setPosition(centerX - soapSprite.centerX, labelY - soapSprite.height);
        soapX = soapSprite.x;
        soapY = soapSprite.y;
        soapLabel.setPosition(soapSprite.getCenterX(), shopY);
        // Parks every drop at the bottom edge, which marks it as not live.
        for (int i = 0; i < raindropCount; i++) {
            raindrops[i].y = height;
        }

        // Setup Laboratory
        shelfSprite.setPosition(fridgeSprite.x, labelY - shelfSprite.height);
        shelfLabel.setPosition(shelfSprite.x, shopY);
        shelfInfoLabel.setPosition(centerX, height - 10 * scale);
        shelfPrevButton.setPosition(180 * scale - shelfPrevButton.width, height - 50 * scale - shelfPrevButton.height);
        shelfNextButton.setPosition(300 * scale, height - 50 * scale - shelfNextButton.height);
        // Re-centres the current potion and re-records its rest spot.
        refreshShelf();

        // Setup Playroom
        joystickSprite.setPosition(15 * scale, labelY - joystickSprite.height);
        gamesLabel.setPosition(joystickSprite.x + joystickSprite.width / 2, shopY);
        ballRestY = height - 80 * scale;
        // The ball is re-centred at rest on every layout, whatever position it had.
        ballSprite.centerAt(centerX, ballRestY);
        ballLabel.setPosition(ballSprite.x + ballSprite.width / 2, shopY);

        // Setup Bedroom
        updatePillowPosition();
        lampSprite.setPosition(centerX - lampSprite.width / 2.0f, labelY - lampSprite.height);
        lampLabel.setPosition(centerX, shopY);
        closetSprite.setPosition(15 * scale, labelY - closetSprite.height);
        closetLabel.setPosition(closetSprite.x, shopY);

        // Setup Hall
        microSprite.setPosition(centerX - microSprite.width / 2.0f, labelY - microSprite.height + 7 * scale);
        microLabel.setPosition(centerX, shopY);
        doorSprite.setPosition(15 * scale, labelY - doorSprite.height);
        outsideLabel.setPosition(15 * scale, shopY);

        // Setup particles
        synchronized (particles) {
            particles.clear();
            for (int i = 0; i < saveState.particleCount; i++) {
                spawnParticle();
            }
        }
    }

    @Override
    public void update(double delta) {
        super.update(delta);
        // Example with width 720 and slideLeft set: the offset goes 720, 576, 460.8, 368.6 and so
        // on, and the slide ends once its integer part reaches 0. The other direction ends when
        // offset + 1 truncates to width, meaning within one pixel of it.
        if (transitioning) {
            if (slideLeft) {
                slideOffset -= slideOffset / 5.0f;
                if ((int)slideOffset == 0) transitioning = false;
            } else {
                slideOffset += (width - slideOffset) / 5.0f;
                if ((int)(slideOffset + 1) == width) transitioning = false;
            }
        }

        pou.updateFrame(delta);

        switch (currentRoom) {
            case 1:
                // Animate fridge
                fridgeFoodSprite.setBeating(saveState.hungry);
                fridgeFoodSprite.pulse(delta);
                fridgeFoodSprite.updateMotion();
                fridgeFoodSprite.easeToTarget();
                break;
            case 2:
                // Animate shower
                showerSprite.pulse(delta);
                showerSprite.updateMotion();
                // Raindrops
                for (int i = 0; i < raindropCount; i++) {
                    if (raindrops[i].y < height) {
                        raindrops[i].updateMotion();
                    }
                }
                // Animate soap
                soapSprite.setBeating(saveState.dirty);
                soapSprite.pulse(delta);
                soapSprite.updateMotion();
                // Live bubbles fade through updateAlpha until their alpha reaches 0.
                for (int i = 0; i < bubbleCount; i++) {
                    if (bubbles[i].alpha > 0) {
                        bubbles[i].updateAlpha();
                    }
                }
                break;
            case 3:
                // Animate shelf item
                shelfItemSprite.pulse(delta);
                shelfItemSprite.updateMotion();
                shelfItemSprite.easeToTarget();
                break;
            case 4:
                // Animate joystick
                joystickSprite.setBeating(saveState.energy < 30);
                joystickSprite.pulse(delta);
                // Animate ball
                if (pressedSprite != ballSprite) {
                    ballSprite.updateMotion();
                    ballSprite.updateRotation();
                    ballSprite.scaleMotion(0.99f);

                    // Bounce off the edges
                    if (ballSprite.x < 0) {
                        ballSprite.velocityX = Math.abs(ballSprite.velocityX);
                        ballSprite.rotationSpeed = ballSprite.velocityX / scale;
                        app.sound.play(ballSoundId, ballSoundPitch);
                    } else if (ballSprite.x + ballSprite.width > width) {
                        ballSprite.velocityX = -Math.abs(ballSprite.velocityX);
                        ballSprite.rotationSpeed = ballSprite.velocityX / scale;
                        app.sound.play(ballSoundId, ballSoundPitch);
                    } else if (ballSprite.y < barHeight) {
                        ballSprite.velocityY = Math.abs(ballSprite.velocityY);
                        ballSprite.rotationSpeed = ballSprite.velocityX / scale;
                        app.sound.play(ballSoundId, ballSoundPitch);
                    } else if (ballSprite.y + ballSprite.height > height) {
                        ballSprite.velocityY = -Math.abs(ballSprite.velocityY);
                        ballSprite.rotationSpeed = ballSprite.velocityX / scale;
                        app.sound.play(ballSoundId, ballSoundPitch);
                    }

                    // Detect ball at rest
                    if (ballDragging) {
                        if (Math.abs(ballSprite.velocityX) < scale && Math.abs(ballSprite.velocityY) < scale) {
                            ballDragging = false;
                            pou.moveTo(0, 0);
                            synchronized (particles) {
                                for (Object particle : particles) {
                                    ((Particle)particle).onTouchHeld(0, 0);
                                }
                            }
                        } else {
                            saveState.nudge();
                        }
                    }
                }
                // While the ball rolls, its centre replaces the finger as the point the avatar and
                // particles follow.
                if (ballDragging) {
                    float ballX = ballSprite.getCenterX();
                    float ballY = ballSprite.getCenterY();
                    pou.moveTo(ballX, ballY);
                    synchronized (particles) {
                        for (Object particle : particles) {
                            ((Particle)particle).onTouchHeld(ballX, ballY);
                        }
                    }
                }
                break;
            case 5:
                // Animate lamp
                lampSprite.setBeating((saveState.lampOn && saveState.sleepyOn) || (!saveState.lampOn && !saveState.sleepyOff));
                lampSprite.pulse(delta);
                break;
            case 6:
                // Animate micro button
                microSprite.pulse(delta);
                break;
        }
    }

    @Override
    public void onAnimate(float interpolatedTime) {
        updatePillowPosition();
    }

    @Override
    public void draw(Canvas canvas, float interpolatedTime) {
        drawRooms(canvas);

        // Draw AvatarView
        pou.draw(canvas);

        drawRoomItemsPair(canvas);

        // Draw common elements
        canvas.drawRect(0, floorTop, width, height, shadowPaint);
        shopSprite.draw(canvas);
        shopLabel.draw(canvas);

        // Draw room-specific items
        switch (currentRoom) {
            case 1:
                fridgeSprite.draw(canvas);
                fridgeLabel.draw(canvas);
                fridgeInfoLabel.draw(canvas);
                // The food shows only when the fridge holds something, and the arrows only when
                // there is more than one entry to cycle through.
                if (fridgeCount > 0) {
                    if (fridgeCount > 1) {
                        fridgeNextButton.draw(canvas);
                        fridgePrevButton.draw(canvas);
                    }
                    fridgeFoodSprite.draw(canvas);
                }
                break;
            case 2:
                soapLabel.draw(canvas);
                soapSprite.draw(canvas);
                showerLabel.draw(canvas);
                showerSprite.draw(canvas);
                break;
            case 3:
                shelfLabel.draw(canvas);
                shelfSprite.draw(canvas);
                shelfInfoLabel.draw(canvas);
                if (shelfCount > 0) {
                    if (shelfCount > 1) {
                        shelfNextButton.draw(canvas);
                        shelfPrevButton.draw(canvas);
                    }
                    shelfItemSprite.draw(canvas);
                }
                break;
            case 4:
                joystickSprite.draw(canvas);
                gamesLabel.draw(canvas);
                ballLabel.draw(canvas);
                // A held ball is drawn exactly where it was dragged; a free ball is interpolated
                // between ticks using interpolatedTime.
                if (pressedSprite == ballSprite) {
                    ballSprite.draw(canvas);
                } else {
                    ballSprite.drawInterpolated(canvas, interpolatedTime);
                }
                break;
            case 5:
                closetSprite.draw(canvas);
                closetLabel.draw(canvas);
                lampSprite.draw(canvas);
                lampLabel.draw(canvas);
                if (!saveState.lampOn) {
                    // Black at alpha 0x88 (136 of 255) over the whole screen. It is drawn before
                    // the top controls, so those stay undimmed.
                    canvas.drawColor(0x88000000);
                }
                break;
            case 6:
                doorSprite.draw(canvas);
                outsideLabel.draw(canvas);
                microSprite.draw(canvas);
                microLabel.draw(canvas);
                break;
        }

        // Draw common elements
        if (scene == null) {
            roomLabel.draw(canvas);
            prevButton.draw(canvas);
            nextButton.draw(canvas);
            cameraButton.draw(canvas);
            helpButton.draw(canvas);
        }

        super.draw(canvas, interpolatedTime);
    }

    /**
     * During a slide, both backgrounds are drawn one width apart. Example with width 720 and
     * offset 300: the left room spans −420 to 300 and the right room spans 300 to 1020.
     */
    private void drawRooms(Canvas canvas) {
        if (transitioning) {
            canvas.save();
            canvas.translate(slideOffset - width, 0);
            drawRoomBackground(fromRoom, canvas);
            canvas.translate(width, 0);
            drawRoomBackground(toRoom, canvas);
            canvas.restore();
        } else {
            drawRoomBackground(currentRoom, canvas);
        }
    }

    /**
     * The pillow is drawn as part of the bedroom background, so it slides with the wall.
     */
    private void drawRoomBackground(int id, Canvas canvas) {
        switch (id) {
            case 1:
                canvas.drawRect(0, 0, width, height, kitchenPaint);
                break;
            case 2:
                canvas.drawRect(0, 0, width, height, bathroomPaint);
                break;
            case 3:
                canvas.drawRect(0, 0, width, height, laboratoryPaint);
                break;
            case 4:
                canvas.drawRect(0, 0, width, height, gameRoomPaint);
                break;
            case 5:
                canvas.drawRect(0, 0, width, height, bedroomPaint);
                pillowSprite.draw(canvas);
                break;
            case 6:
                canvas.drawRect(0, 0, width, height, hallPaint);
                break;
        }
    }

    /**
     * Uses the same translation as drawRooms, so effects slide with their room.
     */
    private void drawRoomItemsPair(Canvas canvas) {
        if (transitioning) {
            canvas.save();
            canvas.translate(slideOffset - width, 0);
            drawRoomItems(fromRoom, canvas);
            canvas.translate(width, 0);
            drawRoomItems(toRoom, canvas);
            canvas.restore();
        } else {
            drawRoomItems(currentRoom, canvas);
        }
    }

    /**
     * Only the bathroom id draws anything here: the particles, the live bubbles and the live
     * drops.
     */
    private void drawRoomItems(int id, Canvas canvas) {
        switch (id) {
            case 2:
                synchronized (particles) {
                    for (Object particle : particles) {
                        ((Particle)particle).draw(canvas);
                    }
                }
                for (int i = 0; i < bubbleCount; i++) {
                    if (bubbles[i].alpha > 0) {
                        bubbles[i].draw(canvas);
                    }
                }
                for (int i = 0; i < raindropCount; i++) {
                    if (raindrops[i].y < height) {
                        raindrops[i].draw(canvas);
                    }
                }
                break;
        }
    }

    private void updatePillowPosition() {
        // Centres the pillow horizontally and sets its top at posY + heightAt(zoom) +
        // offsetY·scale, so the pillow tracks the avatar's current zoom.
        pillowSprite.setPosition(centerX - pillowSprite.centerX, pou.posY + pou.heightAt(pou.getZoom()) + pillowItem.getOffsetY() * scale);
    }

    private void checkRoomTutorial() {
        // When sessionChanged is set and the session string is empty, the email dialog takes
        // priority and the flag is cleared. In that case no room tip is shown on this call.
        if (app.sessionChanged && app.apiClient.session.equals("")) {
            app.sessionChanged = false;
            app.showEmailDialog(new MessageCallback(this), "");
        } else {
            switch (currentRoom) {
                case 1:
                    // The kitchen greeting plays only while the nutrition stat's offset is 0. The
                    // bathroom tip also needs the pet to be dirty.
                    if (saveState.stats.nutrition.getOffset() == 0) {
                        app.sound.play(Sfx.WELCOME);
                        app.showRoomDialog(R.string.welcome, R.string.welcome_tip, false);
                    }
                    break;
                case 2:
                    if (saveState.dirty && saveState.stats.cleaning.getOffset() == 0) {
                        app.showRoomDialog(R.string.bathroom, R.string.bathroom_tip, false);
                    }
                    break;
            }
        }
    }

    /**
     * Each call starts a new LoadThread bound to this view. It is called when the hall is entered,
     * when the app is paused in the hall, and when micro is turned back on there, in every case
     * only with micro enabled.
     */
    private void startDelayedExit() {
        Thread t = new LoadThread(this);
        t.start();
    }

    /**
     * Cancels any voice, releases the avatar to (0, 0) and stops the micro sprite beating.
     */
    private void resetRoomState() {
        app.cancelVoice();
        pou.moveTo(0, 0);
        microSprite.setBeating(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart and onStop reset the hall's voice state only when the hall is the current room.
        if (currentRoom == 6) resetRoomState();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing in the hall with micro enabled starts the delayed thread.
        if (currentRoom == 6 && !app.disableMicro) {
            startDelayedExit();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (currentRoom == 6) resetRoomState();
    }

    @Override
    protected boolean canHandleTouch(float x, float y) {
        if (super.canHandleTouch(x, y)) return true;
        if (pressedSprite != null) return true;

        switch (currentRoom) {
            case 1:
                // The food is only grabbable when the fridge holds something. refreshFridge leaves
                // the old bitmap on the sprite when the fridge empties, so this count check is
                // what blocks it.
                if (fridgeCount > 0 && fridgeFoodSprite.pressAt(x, y, false)) {
                    pressedSprite = fridgeFoodSprite;
                }
                break;
            case 2:
                if (showerSprite.pressAt(x, y, false)) {
                    pressedSprite = showerSprite;
                } else if (soapSprite.pressAt(x, y, false)) {
                    pressedSprite = soapSprite;
                }
                break;
            case 3:
                if (shelfCount > 0 && shelfItemSprite.pressAt(x, y, false)) {
                    pressedSprite = shelfItemSprite;
                }
                break;
            case 4:
                if (ballSprite.pressAt(x, y, false)) {
                    pressedSprite = ballSprite;
                }
                break;
        }

        return true;
    }

    @Override
    public boolean handleFling(float originX, float originY, float x, float y) {
        // A fling switches rooms only if the base class ignores it, it starts in the upper half,
        // and no scene is open. It must also travel more than half the width: at width 720, a
        // swipe from x = 100 to x = 500 moves 400 > 360 and goes to the previous room.
        if (!super.handleFling(originX, originY, x, y) && originY < centerY && scene == null) {

            if (x - originX > centerX) {
                slideToPrevious();
                app.sound.play(Sfx.CLICK);
            } else if (x - originX < -centerX) {
                slideToNext();
                app.sound.play(Sfx.CLICK);
            }
        }
        return true;
    }

    @Override
    public boolean handleScroll(float originX, float originY, float x, float y, float distanceX, float distanceY) {
        if (!super.handleScroll(originX, originY, x, y, distanceX, distanceY)) {
            // Move held objects
            if (pressedSprite != null) {
                // Every held sprite follows the finger first; the branches below add each room's
                // side effects.
                pressedSprite.dragTo(x, y, false);

                // Bathroom
                if (pressedSprite == soapSprite) {
                    // Foam is only made while the soap overlaps the avatar. One bubble is taken
                    // per scroll event.
                    if (pou.collidesWith(soapSprite)) {
                        // The ring reuses the oldest bubble: after bubbles[49] is used, the index
                        // wraps to 0.
                        Sprite particle = bubbles[bubbleIndex++];
                        if (bubbleIndex == bubbleCount) bubbleIndex = 0;
                        particle.centerAt(soapSprite.getCenterX(), soapSprite.getCenterY());
                        particle.setVelocity(0, 0);
                        // Each bubble gets a random drift in [0, 1) on both axes, and the
                        // horizontal drift is negated half the time.
                        particle.driftX = particle.driftY = (float) Math.random();
                        if (Math.random() < 0.5) particle.driftX = -particle.driftX;
                        particle.setAlpha(255);

                        // A reward comes only when scrub returns true. That also marks soap as
                        // dispensed and makes the shower beat to prompt rinsing.
                        if (pou.scrub(this)) {
                            spawnParticle(soapSprite.getCenterX(), soapSprite.getCenterY());
                            giveReward();
                            app.sound.play(Sfx.REWARD);
                            soapDispensed = true;
                            showerSprite.setBeating(true);
                        }
                    }

                // Kitchen
                } else if (pressedSprite == fridgeFoodSprite) {
                    // The avatar grabs the food once the finger comes within pickRange of its
                    // position.
                    if (MathUtils.distance(x, y, pou.posX, pou.posY) < pickRange) {
                        pou.grabWith((FoodRoom)fridgeInventory.current.ref.get());
                    }

                // Playroom
                } else if (pressedSprite == ballSprite) {
                    ballSprite.dragTo(x, y, true);
                    // The scroll distances become the ball's velocity, so it keeps moving after
                    // the finger lifts. ballDragging stays set until update sees the ball slow
                    // down.
                    ballSprite.velocityX = distanceX;
                    ballSprite.velocityY = distanceY;
                    ballDragging = true;
                }
            } else if (saveState.lampOn && pou.isNear(originX, originY) && pou.isNear(x, y)) {
                pou.playBlink();
                if (currentRoom == 6) {
                    App.extendPause(1500);
                }
            }
        }

        return true;
    }

    @Override
    public void onTouchHeld(float x, float y) {
        // The avatar and particles follow the finger only while the lamp is on, and not while a
        // thrown ball is rolling in the playroom.
        if (saveState.lampOn && (!ballDragging || currentRoom != 4)) {
            pou.moveTo(x, y);
            synchronized (particles) {
                for (Object particle : particles) {
                    ((Particle)particle).onTouchHeld(x, y);
                }
            }
        }
        // Bathroom
        if (currentRoom == 2 && pressedSprite == showerSprite && y < pou.posY && Math.abs(x - pou.posX) < pou.hitRadius) {
            float spreadX = showerSprite.x + showerSpreadX;
            // Picks a random x across the shower's spray. Example: shower at x = 15, width 200,
            // spread 40 gives an x between 55 and 215.
            float bubbleX = spreadX + (float)Math.random() * (showerSprite.x + showerSprite.width - spreadX);
            boolean hitBubble = false;
            boolean hasBubbles = false, allPopped = true;
            for (Sprite particle : bubbles) {
                if (particle.alpha > 0) {
                    hasBubbles = true;
                    // Live bubbles whose centre lies within their own centerX of that x are moved
                    // on.
                    if (Math.abs(bubbleX - particle.getCenterX()) < particle.centerX) {
                        particle.easeToTarget();
                        particle.updateMotion();
                        hitBubble = true;
                    }
                    if (allPopped && particle.alpha != 0) {
                        allPopped = false;
                    }
                }
            }
            // If any bubble was hit, the next drop in the ring starts from the spray point and the
            // avatar closes its eyes.
            if (hitBubble) {
                Sprite raindrop = raindrops[raindropIndex++];
                if (raindropIndex == raindropCount) raindropIndex = 0;
                raindrop.centerAt(bubbleX, showerSprite.y + showerSpreadY);
                pou.face.closeEyes();
            }

            if (hasBubbles && allPopped) {
                if (soapDispensed) {
                    soapDispensed = false;
                    saveState.wash(this);
                    spawnParticle(pou.posX, pou.posY);
                    giveReward();
                    app.sound.play(Sfx.REWARD);
                }
                showerSprite.setBeating(false);
                pou.onWashed();
            }
        }
    }

    @Override
    protected boolean endTouch(float x, float y) {
        // A popup that opened during the drag takes the release; the held sprite is let go all the same.
        super.endTouch(x, y);
        if (pressedSprite != null) {
            // Kitchen
            if (pressedSprite == fridgeFoodSprite) {
                // The effects are applied before expireCurrent, because current still refers to
                // this food at this point. refreshFridge afterwards recounts the items and shows
                // the next one.
                FoodRoom food = (FoodRoom)fridgeInventory.current.ref.get();
                // The food is consumed only if tryGrab accepts the drop point; otherwise it just
                // returns to its rest spot.
                if (pou.tryGrab(food, x, y)) {
                    food.applyFoodEffects(saveState, this);
                    fridgeInventory.expireCurrent();
                    refreshFridge();
                    fridgeFoodSprite.setAlpha(0);
                }
                // These lines run whether or not the food was eaten. After eating, they point at
                // the rest spot refreshFridge just recorded for the next item.
                fridgeFoodSprite.targetX = fridgeItemX;
                fridgeFoodSprite.targetY = fridgeItemY;

            // Bathroom
            } else if (pressedSprite == showerSprite) {
                // The shower and soap targets are reset to the rest spots recorded in layout.
                showerSprite.targetX = showerX;
                showerSprite.targetY = showerY;
            } else if (pressedSprite == soapSprite) {
                soapSprite.targetX = soapX;
                soapSprite.targetY = soapY;
                if (!saveState.sleepyOff) pou.face.openEyes();

             // Laboratory
            } else if (pressedSprite == shelfItemSprite) {
                // A potion is used only when dropped on the avatar. If onUseInRoom refuses it, the
                // avatar starts its blink timer instead and the shelf is left unchanged.
                if (pou.collidesWith(shelfItemSprite)) {
                    if (((Potion)shelfInventory.current.ref.get()).onUseInRoom(saveState, pou, this)) {
                        shelfItemSprite.setAlpha(0);
                        shelfInventory.expireCurrent();
                        refreshShelf();
                    } else {
                        pou.startBlinkTimer();
                    }
                }
                shelfItemSprite.targetX = shelfItemX;
                shelfItemSprite.targetY = shelfItemY;

            // Playroom
            } else if (pressedSprite == ballSprite) {
                // Clamps each axis separately, so a ball released off-screen lands back inside the
                // screen and below barHeight.
                if (ballSprite.x < 0) {
                    ballSprite.x = 0;
                } else if (ballSprite.x + ballSprite.width > width) {
                    ballSprite.x = width - ballSprite.width;
                }
                if (ballSprite.y < barHeight) {
                    ballSprite.y = barHeight;
                } else if (ballSprite.y + ballSprite.height > height) {
                    ballSprite.y = height - ballSprite.height;
                }
            }

            pressedSprite = null;
        }

        // Releases the avatar and particles to (0, 0) unless a thrown ball is still being followed
        // in the playroom.
        if (!ballDragging || currentRoom != 4) {
            pou.moveTo(0, 0);
            synchronized (particles) {
                for (Object particle : particles) {
                    ((Particle)particle).onTouchHeld(0, 0);
                }
            }
        }

        return true;
    }

    @Override
    public boolean handleTap(float x, float y) {
        if (!super.handleTap(x, y)) {

            if (scene == null && nextButton.pressAt(x, y, false)) {
                app.sound.play(Sfx.CLICK);
                slideToNext();

            } else if (scene == null && prevButton.pressAt(x, y, false)) {
                app.sound.play(Sfx.CLICK);
                slideToPrevious();

            } else if (scene == null && cameraButton.pressAt(x, y, false)) {
                app.sound.play(Sfx.CAMERA);

                // Stop pou
                if (currentRoom != 4 || !ballDragging) {
                    pou.moveTo(0, 0);
                    pou.applyOffsets();
                    synchronized (particles) {
                        for (Object particle : particles) {
                            ((Particle)particle).onTouchHeld(0, 0);
                        }
                    }
                }

                // Setting the EmptyPanel first makes scene non-null during the draw into the
                // capture. That hides the room label and top buttons from the photo; SnapDialog
                // then replaces the panel.
                setScene(new EmptyPanel(app, saveState, this));
                // Render camera capture
                try {
                    // RGB_565 uses two bytes per pixel, so a 720×1280 screen needs 1,843,200
                    // bytes. If that allocation fails, only a toast is shown.
                    Bitmap capture = Bitmap.createBitmap((int)width, (int)height, Bitmap.Config.RGB_565);
                    Canvas canvas = new Canvas(capture);
                    draw(canvas, 0);
                    // The photo caption is the nickname, or "Pou !" when the nickname is empty.
                    caption.text = app.nickname.equals("") ? "Pou !" : app.nickname;
                    caption.draw(canvas);
                    setScene(new SnapDialog(app, saveState, this, null, capture));
                } catch (OutOfMemoryError ex) {
                    app.showToast("Oups, not enough memory! Try again");
                }

             // Particles
            } else {
                // Only the first particle under the finger pops. Returning right after remove ends
                // the iteration, so the loop never steps past the changed list.
                synchronized (particles) {
                    for (Object ref : particles) {
                        Particle particle = (Particle)ref;
                        if (particle.pressAt(x, y, false)) {
                            if (currentRoom == 6) {
                                App.extendPause(1000);
                            }
                            saveState.popParticle();
                            giveReward();
                            spawnParticle(particle.getCenterX(), particle.getCenterY());
                            app.sound.play(Sfx.POP);
                            particles.remove(particle);

                            return true;
                        }
                    }
                }

                switch (currentRoom) {
                    case 1:
                        // The arrows respond only with two or more entries, matching when draw
                        // shows them.
                        if (fridgeCount > 1 && fridgeNextButton.pressAt(x, y, false)) {
                            app.sound.play(Sfx.CLICK);
                            fridgeInventory.advance();
                            refreshFridge();
                        } else if (fridgeCount > 1 && fridgePrevButton.pressAt(x, y, false)) {
                            app.sound.play(Sfx.CLICK);
                            fridgeInventory.retreat();
                            refreshFridge();
                        } else if (fridgeSprite.pressAt(x, y, false)) {
                            app.sound.play(Sfx.CLICK);
                            setScene(new FridgeDialog(app, saveState, this, null));
                        } else if (shopSprite.pressAt(x, y, false)) {
                            app.sound.play(Sfx.CLICK);
                            setScene(new ShopDialog(app, saveState, this, null, pou));
                        } else if (scene == null && helpButton.pressAt(x, y, false)) {
                            app.sound.play(Sfx.CLICK);
                            app.showRoomDialog(R.string.kitchen, R.string.kitchen_tip, true);
                        }
                        break;
                    case 2:
                        if (shopSprite.pressAt(x, y, false)) {
                            app.sound.play(Sfx.CLICK);
                            setScene(new ShopDialog(app, saveState, this, null, pou));
                        } else if (scene == null && helpButton.pressAt(x, y, false)) {
                            app.sound.play(Sfx.CLICK);
                            app.showRoomDialog(R.string.bathroom, R.string.bathroom_tip, true);
                        }
                        break;
                    case 3:
                        if (shelfCount > 1 && shelfNextButton.pressAt(x, y, false)) {
                            app.sound.play(Sfx.CLICK);
                            shelfInventory.advance();
                            refreshShelf();
                        } else if (shelfCount > 1 && shelfPrevButton.pressAt(x, y, false)) {
                            app.sound.play(Sfx.CLICK);
                            shelfInventory.retreat();
                            refreshShelf();
                        } else if (shelfSprite.pressAt(x, y, false)) {
                            app.sound.play(Sfx.CLICK);
                            setScene(new ShelfDialog(app, saveState, this, null));
                        } else if (shopSprite.pressAt(x, y, false)) {
                            app.sound.play(Sfx.CLICK);
                            setScene(new ShopDialog(app, saveState, this, null, pou));
                        } else if (scene == null && helpButton.pressAt(x, y, false)) {
                            app.sound.play(Sfx.CLICK);
                            app.showRoomDialog(R.string.lab, R.string.lab_tip, true);
                        }
                        break;
                    case 4:
                        if (joystickSprite.pressAt(x, y, false)) {
                            app.sound.play(Sfx.CLICK);
                            setScene(new PlayGamesDialog(app, saveState, this, null));
                        } else if (shopSprite.pressAt(x, y, false)) {
                            app.sound.play(Sfx.CLICK);
                            setScene(new ShopDialog(app, saveState, this, null, pou));
                        } else if (ballSprite.pressAt(x, y, false)) {
                            app.sound.play(Sfx.CLICK);
                            // Tapping the ball stops it and sets its target so its centre returns
                            // to (centerX, ballRestY). Subtracting half the size turns that centre
                            // into a top-left target.
                            ballSprite.rotationSpeed = 0;
                            ballSprite.velocityX = ballSprite.velocityY = 0;
                            ballSprite.targetX = centerX - ballSprite.width / 2.0f;
                            ballSprite.targetY = ballRestY - ballSprite.height / 2.0f;
                            ballDragging = false;
                        } else if (scene == null && helpButton.pressAt(x, y, false)) {
                            app.sound.play(Sfx.CLICK);
                            app.showRoomDialog(R.string.gameroom, R.string.gameroom_tip, true);
                        }
                        break;
                    case 5:
                        if (lampSprite.pressAt(x, y, false)) {
                            app.sound.play(Sfx.CLICK);
                            // Turning the lamp on saves immediately. Turning it off puts the pet
                            // to sleep if canSleep allows; otherwise the refusal sound plays and
                            // the lamp stays off.
                            saveState.lampOn = !saveState.lampOn;
                            if (saveState.lampOn) {
                                lampSprite.setBitmap(lampOnBitmap);
                                saveState.save();
                                pou.refreshFace();
                            } else {
                                lampSprite.setBitmap(lampOffBitmap);
                                if (saveState.canSleep()) {
                                    saveState.sleep();
                                    pou.updateEyes();
                                } else {
                                    // The pitch falls as size rises: size 0 gives 1.25 and
                                    // size 1 gives 1.0.
                                    app.sound.play(Sfx.REFUSE, 1.25f - 0.25f * saveState.size);
                                }
                            }
                        } else if (closetSprite.pressAt(x, y, false)) {
                            app.sound.play(Sfx.CLICK);
                            setScene(new ClosetDialog(app, saveState, this, null, pou));
                        } else if (shopSprite.pressAt(x, y, false)) {
                            app.sound.play(Sfx.CLICK);
                            setScene(new ShopDialog(app, saveState, this, null, pou));
                        } else if (scene == null && helpButton.pressAt(x, y, false)) {
                            app.sound.play(Sfx.CLICK);
                            app.showRoomDialog(R.string.bedroom, R.string.bedroom_tip, true);
                        }
                        break;
                    case 6:
                        if (doorSprite.pressAt(x, y, false)) {
                            app.sound.play(Sfx.CLICK);
                            // The door hands the save state's outside area and entry to the app.
                            app.sendStateCallbackMessage(saveState.getOutsideArea(), saveState.getOutsideEntry(), saveState, null);
                        } else if (microSprite.pressAt(x, y, false)) {
                            app.sound.play(Sfx.CLICK);
                            // Flips micro on or off; updateMicroButton then starts or resets the
                            // hall's voice state to match.
                            app.disableMicro = !app.disableMicro;
                            updateMicroButton();
                        } else if (shopSprite.pressAt(x, y, false)) {
                            app.sound.play(Sfx.CLICK);
                            setScene(new ShopDialog(app, saveState, this, null, pou));
                        } else if (scene == null && helpButton.pressAt(x, y, false)) {
                            App.extendPause(750);
                            app.sound.play(Sfx.CLICK);
                            app.showRoomDialog(R.string.hall, R.string.hall_tip, true);
                        }
                        break;
                }
            }
        }
        return true;
    }

    public void spawnParticle() {
        // Places a particle at a random x across the width. Its y lies on a curve below the
        // avatar: 140·scale below posY directly underneath, rising by 50·scale·(dx/centerX)².
        // Example at scale 1: a particle half a centerX to the side sits 140 − 12.5 = 127.5 below.
        Particle sprite = new Particle();
        float x = (float)(sprite.centerX + Math.random() * (width - sprite.width));
        sprite.centerAt(x, (float)(pou.posY + 140 * scale - 50 * scale * Math.pow(Math.abs(x - pou.posX) / centerX, 2)));
        particles.add(sprite);
    }

    @Override
    public void releaseScene() {
        if (currentRoom == 6) {
            App.extendPause(750);
        }
        super.releaseScene();
    }

    /**
     * getSpriteCount and getSpriteAsset give the base class a count of 2 and the small coin image.
     */
    @Override
    protected int getSpriteCount() {
        return 2;
    }

    @Override
    protected String getSpriteAsset() {
        return "coin/coin_sm.png";
    }

    public int getRoom() {
        return currentRoom;
    }

    public void refreshFridge() {
        // Recounts the fridge. When it is empty, the label reads the empty text and is raised to
        // 30·scale above the bottom.
        fridgeCount = fridgeInventory.size();
        if (fridgeCount == 0) {
            fridgeInfoLabel.setText(app.getString(R.string.fridge_empty));
            fridgeInfoLabel.setPosition(centerX, height - 30 * scale);
        } else {
            CountedRef countedRef = fridgeInventory.current;
            FoodRoom item = (FoodRoom)countedRef.ref.get();
            fridgeFoodSprite.setBitmap(item.getFoodData().getIcon());
            // Centres the current food 80·scale above the bottom and records that spot as the rest
            // target for endTouch.
            fridgeFoodSprite.centerAt(centerX, height - 80 * scale);
            fridgeItemX = fridgeFoodSprite.x;
            fridgeItemY = fridgeFoodSprite.y;
            // Shows the food label followed by " x" and the count, for example "<label> x3".
            fridgeInfoLabel.setText(item.getFoodData().getLabel() + " x" + countedRef.count);
            fridgeInfoLabel.setPosition(centerX, height - 10 * scale);
        }
    }

    /** Uses one Adult Potion (7) from the shelf on the pet, as the shelf drag does. */
    public void applyAdultPotion() {
        // Making entry 7 the shelf's current item first ensures expireCurrent removes that entry.
        // The potion itself is looked up in saveState.potions, and the shelf is only changed when
        // onUseInRoom succeeds.
        shelfInventory.set(7);
        if (((Potion) saveState.potions.findById(7)).onUseInRoom(saveState, pou, this)) {
            shelfInventory.expireCurrent();
            refreshShelf();
        }
    }

    public void refreshShelf() {
        // Works like refreshFridge: recounts the shelf, centres the current potion, records its
        // rest spot and labels it as name plus " x" plus count.
        shelfCount = shelfInventory.size();
        if (shelfCount == 0) {
            shelfInfoLabel.setText(app.getString(R.string.shelf_empty));
            shelfInfoLabel.setPosition(centerX, height - 30 * scale);
        } else {
            ShelfEntry entry = shelfInventory.current;
            Potion item = (Potion)entry.ref.get();
            shelfItemSprite.setBitmap(item.loadBitmap(app));
            shelfItemSprite.centerAt(centerX, height - 80 * scale);
            shelfItemX = shelfItemSprite.x;
            shelfItemY = shelfItemSprite.y;
            shelfInfoLabel.setText(item.getName(app) + " x" + entry.count);
            shelfInfoLabel.setPosition(centerX, height - 10 * scale);
            // The potion beats only while the pet is sick and the shown item is a HealthPotion or
            // SmallHealthPotion.
            if (saveState.sick && (item instanceof HealthPotion || item instanceof SmallHealthPotion)) {
                shelfItemSprite.setBeating(true);
            } else {
                shelfItemSprite.setBeating(false);
            }
        }
    }

    protected void slideToNext() {
        // Cycles 1→2→…→6→1. The old room becomes the left panel, and the offset starts at width so
        // the new room enters from the right. For an id outside 1..6 nothing changes, yet a slide
        // between identical panels still starts.
        fromRoom = currentRoom;
        switch (currentRoom) {
            case 1:  setRoom(2); break;
            case 2:  setRoom(3); break;
            case 3:  setRoom(4); break;
            case 4:  setRoom(5); break;
            case 5:  setRoom(6); break;
            case 6:  setRoom(1); break;
        }
        toRoom = currentRoom;
        slideOffset = width;
        slideLeft = true;
        transitioning = true;
    }

    protected void slideToPrevious() {
        // Cycles 6→5→…→1→6. The old room is the right panel and the new room the left, and the
        // offset starts at 0 so the new room slides in from the left.
        toRoom = currentRoom;
        switch (currentRoom) {
            case 1:  setRoom(6); break;
            case 2:  setRoom(1); break;
            case 3:  setRoom(2); break;
            case 4:  setRoom(3); break;
            case 5:  setRoom(4); break;
            case 6:  setRoom(5); break;
        }
        fromRoom = currentRoom;
        slideOffset = 0;
        slideLeft = false;
        transitioning = true;
    }

    @Override
    public void pauseScene() {
        if (scene != null) {
            app.sound.play(Sfx.CLICK);
            if (scene.parent != null) {
                setScene(scene.parent);
            } else {
                releaseScene();
            }
        } else {
            app.sound.play(Sfx.CLICK);
            // Exit on back
            app.moveTaskToBack(true);
        }
    }

    @Override
    public void onSetup() {
        if (scene == null || !(scene instanceof SettingsScreen)) {
            app.sound.play(Sfx.CLICK);
            setScene(new SettingsScreen(app, saveState, this, scene));
        }
    }

    /**
     * Maps room ids 1 to 6 to their localized names; any other id gives an empty string.
     */
    public static String roomName(int room) {
        String s;
        switch (room) {
            case 1:
                s = App.getStringById(R.string.kitchen);
                break;
            case 2:
                s = App.getStringById(R.string.bathroom);
                break;
            case 3:
                s = App.getStringById(R.string.lab);
                break;
            case 4:
                s = App.getStringById(R.string.gameroom);
                break;
            case 5:
                s = App.getStringById(R.string.bedroom);
                break;
            case 6:
                s = App.getStringById(R.string.hall);
                break;
            default:
                s = "";
        }
        return s;
    }

    public void setRoom(int room) {
        // Repeated calls for the same room do nothing. Entering a room that is not the bedroom
        // turns the lamp on, saves and refreshes the face; the bedroom keeps the saved lamp state
        // and only shows the matching bitmap.
        if (currentRoom != room) {
            switch (room) {
                case 1:
                    // The fridge and shelf are refreshed on entry so their counts match any change
                    // made elsewhere.
                    refreshFridge();
                    saveState.lampOn = true;
                    saveState.save();
                    pou.refreshFace();
                    break;
                case 2:
                    saveState.lampOn = true;
                    saveState.save();
                    pou.refreshFace();
                    break;
                case 3:
                    refreshShelf();
                    saveState.lampOn = true;
                    saveState.save();
                    pou.refreshFace();
                    break;
                case 4:
                    saveState.lampOn = true;
                    saveState.save();
                    pou.refreshFace();
                    break;
                case 5:
                    if (saveState.lampOn) {
                        lampSprite.setBitmap(lampOnBitmap);
                    } else {
                        lampSprite.setBitmap(lampOffBitmap);
                    }
                    break;
                case 6:
                    saveState.lampOn = true;
                    saveState.save();
                    pou.refreshFace();
                    break;
            }

            roomLabel.setText(roomName(room));

            // The micro branch runs before currentRoom changes, so leaving the hall goes through
            // resetRoomState.
            if (room == 6 && !app.disableMicro) {
                startDelayedExit();
            } else {
                resetRoomState();
            }

            // checkRoomTutorial reads currentRoom, so it must run after this assignment.
            currentRoom = room;
            saveState.setRoom(room);
            checkRoomTutorial();
        }
    }

    // Getters/Setters

    public void setKitchenWallpaper(Wallpaper wallpaper) {
        // A non-zero color is an RGB value; adding Color.BLACK (0xFF000000) makes it opaque, so
        // 0x336699 becomes 0xFF336699. A color of 0 instead tiles the wallpaper bitmap, and if
        // that bitmap is null the paint keeps whatever it drew before.
        if (wallpaper.color != 0) {
            kitchenPaint.setColor(Color.BLACK + wallpaper.color);
            kitchenPaint.setShader(null);
        } else {
            Bitmap b = wallpaper.loadBitmap(app);
            if (b != null) kitchenPaint.setShader(new BitmapShader(b, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        }
    }

    public void setBathroomWallpaper(Wallpaper wallpaper) {
        if (wallpaper.color != 0) {
            bathroomPaint.setColor(Color.BLACK + wallpaper.color);
            bathroomPaint.setShader(null);
        } else {
            Bitmap b = wallpaper.loadBitmap(app);
            if (b != null) bathroomPaint.setShader(new BitmapShader(b, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        }
    }

    public void setLaboratoryWallpaper(Wallpaper wallpaper) {
        if (wallpaper.color != 0) {
            laboratoryPaint.setColor(Color.BLACK + wallpaper.color);
            laboratoryPaint.setShader(null);
        } else {
            Bitmap b = wallpaper.loadBitmap(app);
            if (b != null) laboratoryPaint.setShader(new BitmapShader(b, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        }
    }

    public void setBedroomWallpaper(Wallpaper wallpaper) {
        if (wallpaper.color != 0) {
            bedroomPaint.setColor(Color.BLACK + wallpaper.color);
            bedroomPaint.setShader(null);
        } else {
            Bitmap b = wallpaper.loadBitmap(app);
            if (b != null) bedroomPaint.setShader(new BitmapShader(b, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        }
    }

    public void setGameRoomWallpaper(Wallpaper wallpaper) {
        if (wallpaper.color != 0) {
            gameRoomPaint.setColor(Color.BLACK + wallpaper.color);
            gameRoomPaint.setShader(null);
        } else {
            Bitmap b = wallpaper.loadBitmap(app);
            if (b != null) gameRoomPaint.setShader(new BitmapShader(b, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        }
    }

    public void setHallWallpaper(Wallpaper wallpaper) {
        if (wallpaper.color != 0) {
            hallPaint.setColor(Color.BLACK + wallpaper.color);
            hallPaint.setShader(null);
        } else {
            Bitmap b = wallpaper.loadBitmap(app);
            if (b != null) hallPaint.setShader(new BitmapShader(b, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        }
    }

    public void setLamp(Lamp lamp) {
        // Loads both lamp states and shows the one matching saveState.lampOn.
        lampOnBitmap = lamp.loadOnBitmap(app);
        lampOffBitmap = lamp.loadOffBitmap(app);
        lampSprite.setBitmap(saveState.lampOn ? lampOnBitmap : lampOffBitmap);
        // height − 30·scale equals layout's labelY, so this matches where layout puts the lamp.
        lampSprite.setPosition(centerX - lampSprite.width / 2.0f, height - 30 * scale - lampSprite.height);
    }

    public void setPillow(PillowItem pillow) {
        // Stores the pillow so updatePillowPosition can read its offset each frame.
        pillowItem = pillow.getPillow();
        pillowSprite.setBitmap(pillowItem.getBitmap(false));
        updatePillowPosition();
    }

    public void setBall(BallEntity ball) {
        // Swaps the ball image and pulls it back onto the screen on one axis only. A ball with no
        // horizontal motion is re-centred at rest. The bounce sound and pitch come from the new
        // ball.
        Ball b = ball.getBall();
        ballSprite.setBitmap(b.getBitmap());
        if (ballSprite.x < 0) {
            ballSprite.x = 0;
        } else if (ballSprite.x + ballSprite.width > width) {
            ballSprite.x = width - ballSprite.width;
        } else if (ballSprite.y < barHeight) {
            ballSprite.y = barHeight;
        } else if (ballSprite.y + ballSprite.height > height) {
            ballSprite.y = height - ballSprite.height;
        }
        if (ballSprite.velocityX == 0) ballSprite.centerAt(centerX, ballRestY);
        ballSoundId = b.getBounceSoundId();
        ballSoundPitch = b.getScale();
    }

    public void setShower(ShowerItem shower) {
        // The spread offsets are scaled here, so onTouchHeld uses them as screen pixels.
        showerSprite.setBitmap(shower.loadBitmap(app));
        showerSpreadX = shower.getSpreadX() * scale;
        showerSpreadY = shower.getSpreadY() * scale;
    }

    public void setSoap(SoapItem s) {
        // Puts the soap back at its rest spot. All 50 bubbles share the soap's bubble bitmap.
        soapSprite.setBitmap(s.loadBitmap(app));
        soapSprite.setPosition(soapX, soapY);
        Bitmap soap = s.loadBubbleBitmap(app);
        for (int i = 0; i < bubbleCount; i++) {
            bubbles[i].setBitmap(soap);
        }
    }

    public void updateMicroButton() {
        // Disabled micro dims the sprite to alpha 0x80 (128 of 255), labels it "Off" and resets
        // the hall. Enabled micro restores full alpha and starts the delayed thread if the hall is
        // shown.
        if (app.disableMicro) {
            if (currentRoom == 6) {
                resetRoomState();
            }
            microSprite.setAlpha(0x80);
            microLabel.text = "Off";
        } else {
            if (currentRoom == 6) {
                startDelayedExit();
            }
            microSprite.setAlpha(255);
            microLabel.text = "Micro";
        }
    }

}
