/*
 * Runs the outdoor screen, a ring of five areas whose titles come from getLocationName. The user
 * steps through the areas with arrow icons or long horizontal flings. The playground area holds
 * two mini-games, shooting a ball at a goal and throwing a floater into a moving ring in a pool,
 * and a second pair of arrows switches between them. The constructor only builds sprites; layout()
 * places everything from the view size and then applies the requested area held in pendingState.
 * Each step, update() eases slides, refreshes the sky every 60 clock units and runs the current
 * area's motion, while draw() paints sky, ground and the area in a layer order that depends on the
 * throw phase. Both games share one cycle of flags: setupScene sets waitingForRound, update turns
 * it into canThrow after nextRoundTime, handleScroll launches and sets thrown, and update resolves
 * the shot and calls setupScene again once throwEndTime passes.
 */
package me.pou.pdev.outside;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.hardware.SensorEvent;
import android.os.SystemClock;
import android.util.FloatMath;

import java.util.ArrayList;
import java.util.Calendar;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.R;
import me.pou.pdev.snap.SnapDialog;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.character.pet.Pet;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.widget.EmptyPanel;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.graphics2.TextLabel;
import me.pou.pdev.shop.ShopDialog;
import me.pou.pdev.g.balls.Ball;
import me.pou.pdev.g.balls.BallEntity;
import me.pou.pdev.minigame.GameData;
import me.pou.pdev.items.garden.clouds.CloudItem;
import me.pou.pdev.items.flowers.buds.PaintRecipe;
import me.pou.pdev.outside.phone.PhoneItem;
import me.pou.pdev.items.playground.floaters.FloaterItem;
import me.pou.pdev.items.playground.goals.GoalItem;
import me.pou.pdev.pool.Pool;
import me.pou.pdev.items.scenes.SceneItem;
import me.pou.pdev.items.phones.PhoneSkin;
import me.pou.pdev.outside.phone.PhoneMenu;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.settings.SettingsScreen;
import me.pou.pdev.audio.Sfx;

/**
 * Inherited members used throughout, such as scale, density, width, height, centerX, centerY, app,
 * saveState, scene and spawnParticle, come from AppView.
 */
public class OutsideView extends AppView {
	public AvatarView player;
	public Vase house;
	/**
	 * Current area, 1 to 5, which steers the switches in update, draw and handleTap; it is 0 until
	 * the first setState, and layout() treats that 0 like a walking area.
	 */
	int state;
	Bouquet bouquet;
	/**
	 * Drawn and updated only in areas 2 and 5; placeDog and setupDrive give it a different
	 * position and scale for each.
	 */
	Pet ballPhysics;

	/**
	 * Playground sub-location: once setLocation has run in area 4 it is 1 for the goal game or 2
	 * for the pool game; other areas store whatever setState passed, usually 0.
	 */
	private int currentLocation;
	/**
	 * During a game slide drawGame draws previousLocation on the left panel and targetLocation on
	 * the right; returnFromSlide and slideToRight fill them in opposite order, so the new game
	 * enters from the matching side.
	 */
	private int previousLocation;
	private int targetLocation;
	/**
	 * sliding animates a game switch: slideOffset eases toward 0 when slideToLeft is set and
	 * toward width otherwise.
	 */
	private boolean sliding;
	private boolean slideToLeft;
	private float slideOffset;
	/**
	 * The two areas drawn side by side during an area slide, with slideX easing between 0 and
	 * width; slidingScene takes precedence over sliding in update.
	 */
	private int leftState;
	private int rightState;
	private boolean slidingScene;
	private boolean slideDirectionLeft;
	private float slideX;
	/**
	 * Whether the lower game-switch arrows are shown and honored; setState turns them on only for
	 * the playground, and a throw hides them until the next round.
	 */
	private boolean showSubArrows;
	/**
	 * Area and sub-location requested by the constructor, applied at the end of layout() once
	 * sizes are known and then cleared to 0; getPetState reports it until then.
	 */
	private int pendingState;
	private int pendingSubState;

	private SceneItem sceneItem;
	/**
	 * Screen y where the sky rectangle ends and the ground rectangle begins.
	 */
	private float skyLine;
	/**
	 * Clock value at which updateSky next runs, set 60 ahead after each run.
	 */
	private double lastSkyUpdate;
	private Paint mainPaint, groundPaint, skyPaint;
	private RectF sunRect;
	private Sprite skySprite;
	/**
	 * Tiled over the sky by updateSky at night instead of a flat color.
	 */
	private Bitmap starsBitmap;

	private TextLabel hudText;
	Sprite cameraIcon, helpIcon, nextIcon, prevIcon, nextNakedIcon,
			prevNakedIcon;
	Sprite phone, shop;
	private TextLabel phoneText, shopText;
	private float playerScale;
	private TextLabel timerText;
	Sprite door;
	private TextLabel doorText;

	private Sprite flowerPot;
	/**
	 * Five Stem objects; index 0 stands for all of them when checking released or saturated, and
	 * index 2 places the watering particle.
	 */
	private int flowerCount;
	private ArrayList flowers;
	/**
	 * Flipped on each flower-watering move event in onTouchHeld.
	 */
	private boolean wateringToggle;
	private Sprite cloud;
	private TextLabel cloudText;
	private float cloudX;
	private float cloudY;
	/**
	 * Fixed set of raindrop sprites reused round-robin by dropRaindrop through raindropIndex; a
	 * drop whose y is at or below height counts as idle and is neither moved nor drawn.
	 */
	private int raindropTotal;
	private int raindropIndex;
	private Sprite[] raindrops;
	/**
	 * Cloud-drag thresholds for onTouchHeld: rain falls only while the finger is above walkLimitY,
	 * and walkLimitX splits the avatar's side from the flowers' side.
	 */
	private float walkLimitX;
	private float walkLimitY;
	/**
	 * The sprite a touch is dragging; only the cloud is ever assigned, and endTouch clears it.
	 */
	private Sprite draggedSprite;

	private TextLabel scoreText;
	/**
	 * False when the avatar is too tired, which replaces the playground game with the door and a
	 * warning label.
	 */
	private boolean sceneReady;
	/**
	 * Throw cycle: waitingForRound, then canThrow after nextRoundTime, then thrown after a swipe,
	 * then shotResolved once the outcome is decided; setupScene clears them all.
	 */
	private boolean canThrow;
	private boolean aimed;
	private boolean thrown;
	private boolean shotResolved;
	/**
	 * Outcome flags set at resolution: landedInside (a goal, or a floater in the water without a
	 * catch), ringScored (floater caught in the pool), hitFrame (ball struck the goal) and missed.
	 */
	private boolean landedInside;
	private boolean ringScored;
	private boolean hitFrame;
	private boolean missed;
	private boolean waitingForRound;
	private float goalBaseY;
	/**
	 * Touch-down point of the aiming gesture; the hitRange values are half-widths of the box
	 * around (centerX, goalBaseY) in which that touch must start to count as aimed.
	 */
	private float touchDownX, touchDownY;
	private float hitRangeX;
	private float hitRangeY;
	/**
	 * Clock deadlines: when throwing re-enables, when mid-flight curving is allowed, when the
	 * one-time predicted jump fires, and when the current phase of a throw ends.
	 */
	private double nextRoundTime;
	private double throwCooldownTime;
	private double nextSoundTime;
	private double throwEndTime;

	private GameData scoreGame;
	private Sprite goal;
	private TextLabel goalText;
	private Paint goalPaint;
	/**
	 * Goal geometry: goalMinX, goalMaxX and goalTopY are the inner frame bounds 16*scale inside
	 * the goal bitmap, goalLeftX and goalRightX the current scoring opening, and goalSpeed its
	 * signed horizontal speed per step.
	 */
	private float goalMinX, goalTopY, goalMaxX, goalLeftX, goalRightX,
			goalSpeed, goalBottomY;
	private float goalPlayerScale;
	private float playerGravity;
	/**
	 * The avatar's resting y in the goal game, 10*scale below the goal bottom minus its height at
	 * goalPlayerScale.
	 */
	private float pouBaseY;
	private Sprite ball;
	/**
	 * ballStartY is the rest height, ballPeakY the line where flight ends and the shot is judged,
	 * and ballFloorY the bounce floor chosen by the outcome.
	 */
	private float ballStartY;
	private float ballPeakY;
	private float ballFloorY;
	/**
	 * Fraction of the ball's height taken off ballFloorY; 0.5 makes a bounce trigger when the
	 * ball's center passes the chosen floor line.
	 */
	private float poolFront;
	private float ballRadius;
	private float ballGravity;
	/**
	 * Per-ball bounce sound and volume set by setBall; nextBounceTime throttles repeats.
	 */
	private float bounceVolume;
	private double nextBounceTime;
	private int bounceSoundId;

	private GameData poolGame;
	private Sprite pool, poolFrontSprite;
	/**
	 * Pool geometry from setPool and layout: water and seat depths are measured up from
	 * poolBottomY, and poolLeftX and poolRightX are the ring's travel limits, two edge widths
	 * inside the pool sides.
	 */
	private float poolWaterDepth;
	private float poolSeatDepth;
	private float poolEdge;
	private float poolBottomY;
	private float poolWaterY;
	private float poolLeftX;
	private float poolRightX;
	/**
	 * Vertical acceleration pulling a landed floater or a floating avatar back toward its rest
	 * line.
	 */
	private float buoyancy;
	/**
	 * The pool's target ring, drawn in two halves so the avatar can appear inside it; ringWidth is
	 * its catch width.
	 */
	private Sprite scoreBack, scoreFront;
	private float ringWidth;
	private float floaterSpeed;
	private float poolPlayerScale;
	/**
	 * landingY is where the jumping avatar stops, set by onFloaterHit; floaterPush is added to
	 * offsetY each jump step, pulling the avatar down like gravity; floaterCaught records whether
	 * the prediction put the floater in the ring.
	 */
	private float landingY;
	private float floaterPush;
	private boolean floaterCaught;
	private Sprite floater;
	private float floaterHeight;
	private float floaterGroundY;
	/**
	 * Water line at the moment of the throw; the floater shrinks toward it and is judged once it
	 * rises above it.
	 */
	private float floaterStartY;
	private float floaterLandScale;
	/**
	 * playerJumping lasts from onFloaterHit until the avatar reaches landingY; playerFloating then
	 * keeps it bobbing until the next setupScene.
	 */
	private boolean playerJumping;
	private boolean playerFloating;

	private TextLabel tiredText;
	Sprite driveIcon;
	private TextLabel driveText;
	Sprite walkIcon;
	private TextLabel walkText;

	/**
	 * Builds every sprite, label and item image at placeholder positions, which layout() later
	 * replaces. The requested area is only stored, because its setup needs the view size. Each
	 * setX loader called here is also the public hook for swapping the chosen item later.
	 */
	public OutsideView(App m, GameState gameState, int state, int subLocation) {
		super(m, gameState);
		pendingState = state;
		this.pendingSubState = subLocation;
		mainPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		groundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		skyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		skyPaint.setColor(0xffffff00);
		sunRect = new RectF(0, 0, 0, 0);
		skySprite = new Sprite((Bitmap) null);
		starsBitmap = Assets.loadBitmap("scenes/stars.png");
		// Runs updateSky now so the paints and the sky sprite match the time of day before the
		// first frame.
		setScene(gameState.sceneSlot.selected);
		hudText = new TextLabel("", 28, Color.WHITE, 8, Color.BLACK,
				m.typeface, 170 * scale);
		hudText.setAlign(Paint.Align.CENTER);
		cameraIcon = new Sprite(Assets.loadBitmap("icons/camera.png"));
		helpIcon = new Sprite(Assets.loadBitmap("icons/help.png"));
		nextIcon = new Sprite(Assets.loadBitmap("icons/next.png"));
		prevIcon = new Sprite(Assets.loadBitmap("icons/prev.png"));
		nextNakedIcon = new Sprite(Assets.loadBitmap("icons/next_naked.png"));
		prevNakedIcon = new Sprite(Assets.loadBitmap("icons/prev_naked.png"));
		phone = new Sprite((Bitmap) null);
		phone.enableBitmapFilter();
		phoneText = new TextLabel(m.getString(R.string.phone), 25,
				Color.BLACK, 4, Color.WHITE, m.typeface, 130 * scale);
		setPhone(gameState.phoneSlot.selected);
		shop = new Sprite(Assets.loadBitmap("shop/shop.png"));
		shop.enableBitmapFilter();
		shopText = new TextLabel(m.getString(R.string.shop), 25,
				Color.BLACK, 4, Color.WHITE, m.typeface, 130 * scale);
		shopText.setAlign(Paint.Align.RIGHT);
		// The avatar is also stored in the inherited lastState field.
		lastState = player = new AvatarView(m, gameState);
		playerScale = 0.5f;
		player.setZoom(playerScale);
		timerText = new TextLabel("", 30, Color.WHITE, 10, Color.BLACK,
				m.typeface);
		timerText.setAlign(Paint.Align.CENTER);
		house = new Vase(m, gameState);
		door = new Sprite(Assets.loadBitmap("room/door.png"));
		door.enableBitmapFilter();
		doorText = new TextLabel(m.getString(R.string.enter_house), 25,
				Color.BLACK, 4, Color.WHITE, m.typeface, 180 * scale);
		doorText.setAlign(Paint.Align.CENTER);
		flowerPot = new Sprite(Assets.loadBitmap("flowers/dirt.png"));
		flowerCount = 5;
		// Each stem gets its slot index and the inverse of canWaterFlowers.
		flowers = new ArrayList(flowerCount);
		for (int i = 0; i < flowerCount; i++) {
			flowers.add(new Stem(m, gameState, i, !gameState.canWaterFlowers));
		}
		cloud = new Sprite((Bitmap) null);
		cloud.enableBitmapFilter();
		cloudText = new TextLabel(m.getString(R.string.cloud), 25,
				Color.BLACK, 4, Color.WHITE, m.typeface, 180 * scale);
		cloudText.setAlign(Paint.Align.CENTER);
		setCloud(gameState.cloudSlot.selected);
		// Drop count scales with the screen's aspect ratio: 1.667 gives 60 drops, and 2.0 gives
		// (int) 71.98 = 71.
		raindropTotal = (int) (60 * App.aspectRatio / 1.667f);
		Bitmap rainB = Assets.loadBitmap("clouds/raindrop.png");
		raindrops = new Sprite[raindropTotal];
		for (int i = 0; i < raindropTotal; i++) {
			Sprite raindrop = new Sprite(rainB);
			// Every drop falls 7*scale per motion step; layout parks them all at height, so none
			// is visible yet.
			raindrop.velocityY = 7 * scale;
			raindrops[i] = raindrop;
		}
		scoreText = new TextLabel("", 25, Color.BLACK, 4, Color.WHITE,
				m.typeface, 180 * scale);
		scoreText.setAlign(Paint.Align.CENTER);
		// Persistent counters (streaks, wins, points) for the goal game here and for the pool game
		// below, fetched by fixed game id.
		scoreGame = (GameData) gameState.games.getGame(15);
		goal = new Sprite((Bitmap) null);
		goalText = new TextLabel("GOAL", 75, Color.GREEN, 10, Color.BLACK,
				m.typeface);
		goalText.setAlign(Paint.Align.CENTER);
		setGoal(gameState.goalSlot.selected);
		goalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// Translucent green fill marking the goal's scoring opening.
		goalPaint.setColor(0x6600ff00);
		goalPlayerScale = 0.3f;
		playerGravity = 0.5f * scale;
		ball = new Sprite((Bitmap) null);
		ball.enableBitmapFilter();
		setBall(gameState.balls.ball);
		poolFront = 0.5f;
		ballRadius = 25 * scale;
		// Ball gravity is in density units while horizontal launch speed uses scale; handleScroll
		// and shot resolution convert between the two.
		ballGravity = 0.5f * density;
		poolGame = (GameData) gameState.games.getGame(18);
		pool = new Sprite((Bitmap) null);
		poolFrontSprite = new Sprite((Bitmap) null);
		setPool(gameState.poolManager.selectedPool);
		buoyancy = 0.1f * scale;
		scoreBack = new Sprite(Assets.loadBitmap("pools/score back.png"));
		scoreFront = new Sprite(Assets.loadBitmap("pools/score front.png"));
		ringWidth = 100 * scale;
		poolPlayerScale = 0.27f;
		floaterPush = 2.5f * scale;
		floater = new Sprite((Bitmap) null);
		floater.enableBitmapFilter();
		setFloater(gameState.floaterSlot.selected);
		floaterLandScale = 0.6f;
		hitRangeY = 50 * scale;
		tiredText = new TextLabel(m.getString(R.string.too_tired), 25,
				Color.BLACK, 4, Color.WHITE, m.typeface, 180 * scale);
		tiredText.setAlign(Paint.Align.CENTER);
		bouquet = new Bouquet(m, gameState);
		driveIcon = new Sprite(Assets.loadBitmap("outside/drive.png"));
		driveText = new TextLabel(m.getString(R.string.drive), 25,
				Color.BLACK, 4, Color.WHITE, m.typeface, 180 * scale);
		driveText.setAlign(Paint.Align.CENTER);
		ballPhysics = new Pet();
		walkIcon = new Sprite(Assets.loadBitmap("outside/walk.png"));
		walkText = new TextLabel(m.getString(R.string.walk_pet), 25,
				Color.BLACK, 4, Color.WHITE, m.typeface, 180 * scale);
		walkText.setAlign(Paint.Align.CENTER);

		// Marks the save state as outside and notifies it before the first refresh.
		gameState.isOutside = true;
		gameState.onLocationChanged();
		player.refreshFace();

		// Starts a separate thread running OutsideRefreshTask on this view.
		new Thread(new OutsideRefreshTask(this)).start();
	}

	/**
	 * Switches the playground to the other game and slides the new one in from the left.
	 * previousLocation, drawn on the left panel, receives the new location, while targetLocation
	 * keeps the old one, and slideOffset grows from 0 to width. Outside area 4 both panels show
	 * the same location.
	 */
	private void returnFromSlide() {
		targetLocation = currentLocation;
		switch (state) {
		case 4:
			switch (currentLocation) {
			case 1:
				setLocation(2);
				break;
			case 2:
				setLocation(1);
				break;
			}
			setupScene(true);
			break;
		}
		previousLocation = currentLocation;
		slideOffset = 0;
		slideToLeft = false;
		sliding = true;
	}

	/**
	 * Maps area numbers 1 to 5 to localized titles; any other value yields an empty string, which
	 * shows as a blank title.
	 */
	public static String getLocationName(int loc) {
		String name;
		switch (loc) {
		case 1:
			name = App.getStringById(R.string.house);
			break;
		case 2:
			name = App.getStringById(R.string.pet);
			break;
		case 3:
			name = App.getStringById(R.string.garden);
			break;
		case 4:
			name = App.getStringById(R.string.playground);
			break;
		case 5:
			name = App.getStringById(R.string.car);
			break;
		default:
			name = "";
			break;
		}
		return name;
	}

	/**
	 * Draws the area's scenery below the avatar; area 4 defers to drawGame so game switches can
	 * animate, and the flower pot is drawn after the stems so it lies on top of them.
	 */
	private void drawLocation(int loc, Canvas c) {
		switch (loc) {
		case 1:
			house.draw(c);
			break;
		case 2:
			ballPhysics.draw(c);
			break;
		case 3:
			for (Stem stem : (ArrayList<Stem>) flowers) {
				stem.draw(c);
			}
			flowerPot.draw(c);
			break;
		case 4:
			drawGame(c);
			break;
		case 5:
			ballPhysics.draw(c);
			bouquet.draw(c);
			break;
		}
	}

	/**
	 * Bottom-corner buttons shared by every area, each drawn with its label.
	 */
	void drawHud(Canvas c) {
		phone.draw(c);
		phoneText.draw(c);
		shopText.draw(c);
		shop.draw(c);
	}

	/**
	 * Recomputes every position from width, height and scale, so it must run after any size change
	 * and before drawing. It then re-runs the current area's setup so targets use the new size,
	 * and finally applies pendingState once.
	 */
	@Override
	protected void layout() {
		super.layout();
		timerText.setPosition(centerX, 124 * scale);
		// getHorizon is an offset from the vertical center in unscaled units.
		skyLine = centerY + sceneItem.getHorizon() * scale;
		skySprite.centerAt(centerX, centerY);
		house.setPosition(centerX, 0.75f * height);
		sunRect.right = width;
		// The sun oval spans the full width in a 100*scale band that starts 45*scale above the
		// house.
		sunRect.top = house.y - 45 * scale;
		sunRect.bottom = sunRect.top + 100 * scale;
		flowerPot.setPosition(25 * scale, 0.73f * height);
		float fY = flowerPot.getCenterY();
		for (Stem s : (ArrayList<Stem>) flowers) {
			s.placeAt(flowerPot.x, fY);
		}

		float topButtonMargin = 85 * scale;
		float buttonMargin = scale * 15;
		cameraIcon.setPosition(buttonMargin, topButtonMargin);
		// The help icon mirrors the camera's margin from the right edge, and the arrows sit one
		// margin inside each. The title is centered in the gap between the arrows: prev ending at
		// 150 and next starting at 330 center it at 240.
		helpIcon.setPosition(width - cameraIcon.x - helpIcon.width,
				topButtonMargin);
		prevIcon.setPosition(cameraIcon.x + cameraIcon.width + buttonMargin,
				topButtonMargin);
		nextIcon.setPosition(helpIcon.x - buttonMargin - nextIcon.width,
				topButtonMargin);
		hudText.setPosition(prevIcon.x + prevIcon.width
				+ (nextIcon.x - (prevIcon.x + prevIcon.width)) / 2,
				124 * scale);
		// The game-switch arrows hug the screen edges at mid-height.
		prevNakedIcon.setPosition(0, centerY);
		nextNakedIcon.setPosition(width - nextNakedIcon.width, prevNakedIcon.y);

		// Bottom buttons share the baseline ry, 30*scale above the bottom, with their labels on
		// bottomMargin, 10*scale above it.
		float bottomMargin = height - scale * 10;
		float ry = bottomMargin - 20 * scale;
		phone.setPosition(scale * 15, ry - phone.height);
		phoneText.setPosition(phone.x, bottomMargin);
		shop.setPosition(width - scale * 15 - shop.width, ry - shop.height);
		shopText.setPosition(width - scale * 15, bottomMargin);
		door.setPosition(centerX - door.centerX, ry - door.height);
		doorText.setPosition(centerX, bottomMargin);

		// The cloud's rest position is remembered so endTouch can send a dragged cloud back.
		cloudX = centerX - cloud.centerX;
		cloudY = ry - cloud.height;
		cloud.setPosition(cloudX, cloudY);
		cloudText.setPosition(centerX, bottomMargin);

		// the cloud rains on Pou to the right of this line, on the flowers
		// to the left of it
		walkLimitX = width * 0.8f - player.heightAt(playerScale) * 0.8f;
		// Rain falls only while the dragged cloud is in the top 60% of the screen.
		walkLimitY = 0.6f * height;

		// Parking every drop at height marks it idle for update and draw.
		for (int i = 0; i < raindropTotal; i++) {
			raindrops[i].y = height;
		}

		scoreText.setPosition(centerX, height - scale * 10);

		// goalBaseY is where the ball and floater rest, 80*scale above the bottom; the goal's
		// bottom edge sits at 70% of the height.
		goalBaseY = height - 80 * scale;
		goal.setPosition(centerX - goal.centerX, height * 0.7f - goal.height);
		goalBottomY = goal.y + goal.height;
		pouBaseY = goalBottomY + scale * 10 - player.heightAt(goalPlayerScale);

		// Example: a goal at x 140 that is 200 wide, with scale 1, gives inner bounds from 156 to
		// 324.
		float goalMargin = 16 * scale;
		goalMinX = goal.x + goalMargin;
		goalMaxX = goal.x + goal.width - goalMargin;
		goalTopY = goalMargin + goal.y;
		goalText.setPosition(centerX, goal.y - scale * 10);

		ballStartY = goalBaseY;
		ball.centerAt(centerX, ballStartY);

		// The pool is centered at 70% of the height. Because it is also centered horizontally,
		// poolRightX mirrors poolLeftX: width 480, pool.x 40 and poolEdge 10 give 60 and 420.
		pool.centerAt(centerX, height * 0.7f);
		poolBottomY = pool.y + pool.height;
		poolWaterY = poolBottomY - poolWaterDepth;
		poolLeftX = pool.x + poolEdge * 2;
		poolRightX = width - poolLeftX;
		poolFrontSprite.x = pool.x;
		poolFrontSprite.y = pool.y;

		floaterGroundY = goalBaseY;
		floater.centerAt(centerX, floaterGroundY);

		tiredText.setPosition(centerX, height - scale * 10);

		bouquet.setPosition(centerX, 0.76f * height);
		driveIcon.centerAt(centerX, ry - driveIcon.centerY);
		driveText.setPosition(centerX, height - scale * 10);

		// placeDog runs whatever the area; the drive setup below then moves the pet again for area
		// 5.
		placeDog();
		walkIcon.centerAt(centerX, ry - walkIcon.centerY);
		walkText.setPosition(centerX, height - scale * 10);

		// Re-targets the avatar for the current area with the new sizes; state 0 before the first
		// setState takes the walking branch.
		if (state == 4) {
			setupScene(true);
		} else if (state == 5) {
			setupDrive();
		} else {
			setupWalk();
		}

		// Applies the constructor's request exactly once, then calls snapToTarget and tapFace on
		// the avatar.
		if (pendingState != 0) {
			setState(pendingState, pendingSubState);
			pendingState = 0;
			player.snapToTarget();
			player.tapFace();
		}
	}

	/**
	 * Advances one step: sky refresh, slide easing, avatar animation, then the current area's
	 * motion. In the playground the step depends on the throw cycle. A thrown ball or floater is
	 * in flight until it crosses its judging line or throwEndTime passes. A settling phase follows
	 * the resolution, and an idle phase runs while waiting or ready to throw.
	 */
	@Override
	public void update(double time) {
		super.update(time);

		// The sky is refreshed at most once per 60 units of the update clock.
		if (time > lastSkyUpdate) {
			lastSkyUpdate = 60 + time;
			updateSky();
		}

		// Slides move a fifth of the remaining distance per step and stop within one pixel of the
		// end. Sliding left from 480 goes 384, 307.2, 245.76 and ends once slideX drops below 1.
		// An area slide holds a game slide until it finishes.
		if (slidingScene) {
			if (slideDirectionLeft) {
				slideX -= slideX / 5f;
				if ((int) slideX == 0) {
					slidingScene = false;
				}
			} else {
				slideX += (width - slideX) / 5f;
				if ((int) (slideX + 1) == width) {
					slidingScene = false;
				}
			}
		} else if (sliding) {
			if (slideToLeft) {
				slideOffset -= slideOffset / 5f;
				if ((int) slideOffset == 0) {
					sliding = false;
				}
			} else {
				slideOffset += (width - slideOffset) / 5f;
				if ((int) (slideOffset + 1) == width) {
					sliding = false;
				}
			}
		}

		player.updateFrame(time);
		player.animateZoom();
		player.updateEyes();

		switch (state) {
		case 1:
			player.moveX();
			player.moveY();
			break;
		case 2:
			player.moveX();
			player.moveY();
			ballPhysics.update(time);
			break;
		case 3:
			player.moveX();
			player.moveY();
			// Once flower watering is allowed again and the first stem reports released, all stems
			// reset.
			if (saveState.canWaterFlowers && ((Stem) flowers.get(0)).released) {
				resetFlowers();
			}
			for (Stem f : (ArrayList<Stem>) flowers) {
				f.animate(time);
			}
			// The cloud pulses while it can water either the avatar or the flowers.
			cloud.setBeating(Boolean.valueOf(saveState.canWaterPou
					|| saveState.canWaterFlowers));
			cloud.pulse(time);
			cloud.updateMotion();
			for (int i = 0; i < raindropTotal; i++) {
				if (raindrops[i].y < height) {
					raindrops[i].updateMotion();
				}
			}
			break;
		case 4:
			if (currentLocation == 1) {
				// Flight and settling run only after a launch; otherwise the idle branch below
				// runs.
				if (!canThrow && !waitingForRound) {
					if (thrown) {
						// Energy is spent on every step of a thrown shot, during flight and
						// settling alike.
						saveState.useEnergy();
						player.moveX();
						if (player.offsetY == 0) {
							player.moveY();
						} else {
							player.animateOffsetY();
						}
						if (ball.velocityX != 0 || ball.velocityY != 0) {
							ball.updateMotion();
						}
						float newX = ball.getCenterX();
						float newY = ball.getCenterY();

						if (ball.rotationSpeed != 0) {
							ball.updateRotation();
						}
						// Gravity pulls the avatar's jump back down until it reaches pouBaseY,
						// where its vertical offset is zeroed.
						if (player.posY < pouBaseY) {
							player.offsetY += playerGravity;
						} else if (player.offsetY != 0) {
							player.offsetY = 0;
						}

						if (!shotResolved) {
							player.moveTo(newX, newY);
							// the ball shrinks as it flies away
							if (newY > ballPeakY) {
								// Scale runs from 1 at ballStartY to 0.5 at ballPeakY: start 700,
								// peak 300 and y 500 give 200*0.5/400+0.5 = 0.75.
								float percent = (newY - ballPeakY) * 0.5f
										/ (ballStartY - ballPeakY) + 0.5f;
								ball.setScale(percent, percent);
							}
							// nextSoundTime is 0.1 after the launch and is then pushed 999 ahead,
							// so slingShot runs once per throw.
							if (time > nextSoundTime) {
								nextSoundTime = 999 + time;
								slingShot(true, newX, newY);
							}
							// The opening bounces between goalMinX and goalMaxX by flipping the
							// sign of goalSpeed.
							if (goalSpeed != 0) {
								goalLeftX += goalSpeed;
								goalRightX += goalSpeed;
								if (goalLeftX <= goalMinX) {
									goalSpeed = Math.abs(goalSpeed);
								} else if (goalRightX >= goalMaxX) {
									goalSpeed = -Math.abs(goalSpeed);
								}
							}
							// Screen y grows downward, so the shot is judged when the ball rises
							// above ballPeakY, or earlier if throwEndTime arrives first.
							if (newY < ballPeakY || time > throwEndTime) {
								ball.scaleVelocityY = 0;
								ball.scaleVelocityX = 0;

								// Zones from right to left: past the goal's right edge misses, and
								// between the inner and outer right edges hits the frame. Within
								// the inner bounds y decides: below the goal bottom misses, inside
								// the opening scores, level with the opening but beside it hits,
								// the band above goalTopY hits, and above the goal misses. The
								// left frame band hits and anything further left misses.
								if (newX > goal.x + goal.width) {
									missed = true;
								} else if (newX > goalMaxX) {
									hitFrame = true;
								} else if (newX > goalMinX) {
									if (newY > goalBottomY) {
										missed = true;
									} else if (newY > goalTopY) {
										if (newX >= goalLeftX
												&& newX <= goalRightX) {
											landedInside = true;
											// A goal extends the clean streak and the win counts
											// and rewards the player. When the streak beats
											// hotStreak, it also records the new best and unlocks
											// the achievement category.
											scoreGame.cleanStreak.increment();
											scoreGame.wins.increment();
											saveState.stats.wins.increment();
											spawnParticle(newX, newY);
											giveReward();
											int score = scoreGame.cleanStreak.getOffset();
											if (score > scoreGame.hotStreak.getOffset()) {
												scoreGame.hotStreak.resetTo(score);
												scoreGame.hotStreakRecord.resetTo(177);
												saveState.achievements.unlockCategory(630, this);
												saveState.changed = true;
											}
											// "1 goal" but "2 goals": the s is dropped only for
											// exactly one.
											scoreText.setText(score + " goal"
													+ (score == 1 ? "" : "s"));
											player.tapFace();
											app.sound.play(Sfx.GOAL);
											app.apiClient.scores.record(
													scoreGame, score);
										} else {
											// If the ball is farther from the avatar than the
											// avatar's height, slingShot re-targets the avatar
											// without a jump. The ball then leaves at twice its
											// horizontal speed, moving left when the avatar stands
											// to its right.
											hitFrame = true;
											if (ball.distanceTo(player.posX,
													player.posY) > player
													.heightAt(goalPlayerScale)) {
												slingShot(false, newX, newY);
												ball.velocityX = (player.posX > newX ? -1
														: 1)
														* 2.0f
														* Math.abs(ball.velocityX);
											}
										}
									} else if (newY > goal.y) {
										hitFrame = true;
									} else {
										missed = true;
									}
								} else if (newX > goal.x) {
									hitFrame = true;
								} else {
									missed = true;
								}
								// The outcome sets the settling scale and floor. A goal rests
								// 25*density above the goal bottom at half size, with its vertical
								// speed converted to scale units. A hit drops to 50*density below
								// the goal bottom and reverses vertically, and a miss settles at
								// the goal's middle height.
								if (landedInside) {
									ball.targetScaleX = ball.targetScaleY = 0.5f;
									ballFloorY = goalBottomY - 25 * density;
									ball.velocityY *= scale / density;
								} else if (hitFrame) {
									ball.targetScaleX = ball.targetScaleY = 0.6f;
									ballFloorY = goalBottomY + 50 * density;
									ball.velocityY = -ball.velocityY;
								} else if (missed) {
									ball.targetScaleX = ball.targetScaleY = 0.4f;
									ballFloorY = goal.y + goal.centerY;
								}
								ballFloorY -= ball.height * poolFront;
								// Every outcome other than a goal, frame hits included, resets the
								// clean streak to 0.
								if (!landedInside) {
									scoreGame.cleanStreak.resetTo(0);
								}
								shotResolved = true;
								// Settling lasts 1.0 after resolution before the next round is set
								// up.
								throwEndTime = 1.0 + time;
							}
						} else {
							// Settling: the ball falls under ballGravity with its motion damped by
							// 0.99. It reverses when its center passes ballFloorY while falling
							// faster than one gravity step.
							ball.updateScale();
							ball.velocityY += ballGravity;
							ball.scaleMotion(0.99f);
							if (ball.y > ballFloorY
									&& ball.velocityY > ballGravity) {
								ball.velocityY = -Math.abs(ball.velocityY);
								playBounceSound(time);
							}
							// inside the goal the ball bounces off the net
							if (landedInside) {
								// The net walls use the inner frame bounds and ballRadius, so a
								// scored ball bounces off the goal's sides and top.
								if (ballRadius + newX > goalMaxX) {
									ball.velocityX = -Math.abs(ball.velocityX);
									playBounceSound(time);
								} else if (newX - ballRadius < goalMinX) {
									ball.velocityX = Math.abs(ball.velocityX);
									playBounceSound(time);
								}
								if (newY - ballRadius < goalTopY) {
									ball.velocityY = Math.abs(ball.velocityY);
									playBounceSound(time);
								}
							}
							// setupScene(false) keeps the avatar's current x and sets
							// waitingForRound; throwing re-enables 0.3 later.
							if (time > throwEndTime) {
								setupScene(false);
								nextRoundTime = 0.3 + time;
								showSubArrows = true;
							}
						}
					}
				} else {
					player.moveX();
					player.moveY();
					ball.updateMotion();
					ball.updateRotation();
					ball.updateScale();
					// In the idle phase the opening moves only once a round is ready, so it stays
					// still while the avatar is too tired.
					if (sceneReady && goalSpeed != 0) {
						goalLeftX += goalSpeed;
						goalRightX += goalSpeed;
						if (goalLeftX <= goalMinX) {
							goalSpeed = Math.abs(goalSpeed);
						} else if (goalRightX >= goalMaxX) {
							goalSpeed = -Math.abs(goalSpeed);
						}
					}
					// The switch from waiting to ready happens only here, so the nextRoundTime in
					// force decides when throwing returns.
					if (waitingForRound && time > nextRoundTime) {
						canThrow = true;
						waitingForRound = false;
					}
				}
			} else {
				// Pool game, with the same three phases driven by the floater and the ring.
				if (!canThrow && !waitingForRound) {
					if (thrown) {
						saveState.useEnergy();
						player.moveX();
						if (player.offsetY == 0) {
							player.moveY();
						} else {
							player.animateOffsetY();
						}
						if (floater.velocityX != 0 || floater.velocityY != 0) {
							floater.updateMotion();
						}
						float newX = floater.getCenterX();
						float newY = floater.getCenterY();

						if (!shotResolved) {
							// Scale goes from 1 at floaterGroundY to 0.5 at the water line
							// floaterStartY.
							if (newY > floaterStartY) {
								float percent = (newY - floaterStartY) * 0.5f
										/ (floaterGroundY - floaterStartY) + 0.5f;
								floater.setScale(percent, percent);
							}
							// onFloaterHit fires once per throw, 0.15 after the launch, to predict
							// the landing and start the avatar's jump.
							if (time > nextSoundTime) {
								nextSoundTime = 999 + time;
								onFloaterHit(newX, newY);
							}
							// Both ring halves move together and bounce between poolLeftX and
							// poolRightX minus ringWidth.
							if (floaterSpeed != 0) {
								scoreBack.x += floaterSpeed;
								scoreFront.x = scoreBack.x;
								if (scoreBack.x <= poolLeftX) {
									floaterSpeed = Math.abs(floaterSpeed);
								} else if (scoreBack.x + ringWidth >= poolRightX) {
									floaterSpeed = -Math.abs(floaterSpeed);
								}
							}
							// Judged when the floater rises above the water line or when
							// throwEndTime arrives.
							if (newY < floaterStartY || time > throwEndTime) {
								floater.scaleVelocityY = 0;
								floater.scaleVelocityX = 0;
								// Inside the pool's range, a score depends on floaterCaught from
								// onFloaterHit's prediction, not on the floater's final position;
								// an uncaught floater just lands in the water.
								if (newX > poolRightX) {
									missed = true;
								} else if (newX > poolLeftX) {
									if (floaterCaught) {
										ringScored = true;
										poolGame.cleanStreak.increment();
										poolGame.wins.increment();
										saveState.stats.wins.increment();
										spawnParticle(newX, newY);
										giveReward();
										int score = poolGame.cleanStreak.getOffset();
										if (score > poolGame.hotStreak.getOffset()) {
											poolGame.hotStreak.resetTo(score);
											poolGame.hotStreakRecord.resetTo(177);
											saveState.achievements.unlockCategory(660, this);
											saveState.changed = true;
										}
										scoreText.setText("Score: " + score);
										app.sound.play(Sfx.GOAL);
										app.apiClient.scores.record(
												poolGame, score);
									} else {
										landedInside = true;
									}
								} else {
									missed = true;
								}

								// Scored and landed floaters stop 2*scale below the water line at
								// landing scale. A miss shrinks slightly more and glides on along
								// its last direction, 5 and 3 steps' worth of its speed.
								if (ringScored) {
									floater.targetScaleX = floater.targetScaleY = floaterLandScale;
									floater.centerAt(newX, poolWaterY + scale * 2);
									floater.velocityX = floater.velocityY = 0;
								} else if (landedInside) {
									floater.targetScaleX = floater.targetScaleY = floaterLandScale;
									floater.centerAt(newX, poolWaterY + scale * 2);
									floater.velocityX = floater.velocityY = 0;
								} else if (missed) {
									floater.targetScaleX = floater.targetScaleY = floaterLandScale - 0.05f;
									floater.targetX = floater.x + 5 * floater.velocityX;
									floater.targetY = floater.y + 3 * floater.velocityY;
									floater.velocityX = floater.velocityY = 0;
								}

								if (!ringScored) {
									poolGame.cleanStreak.resetTo(0);
								}
								shotResolved = true;
								// Pool settling lasts 1.2 before the next round.
								throwEndTime = 1.2 + time;
							}
						} else {
							floater.updateScale();
							// bob on the water surface
							if (ringScored || landedInside) {
								// Buoyancy always accelerates the floater back toward the water
								// line, so it keeps bobbing around it.
								if (newY < floaterStartY) {
									floater.velocityY += buoyancy;
								} else {
									floater.velocityY -= buoyancy;
								}
							}
							floater.updateMotion();
							if (time > throwEndTime) {
								setupScene(false);
								nextRoundTime = 0.3 + time;
								showSubArrows = true;
							}
						}

						// While jumping, offsetY gains floaterPush each step until the avatar
						// reaches landingY. After a catch the avatar rides the floater: it takes
						// the floater's offset from the water line and, once the shot is resolved,
						// its vertical speed. An uncaught jump ends in a splash at the water.
						if (playerJumping) {
							if (player.posY < landingY) {
								player.offsetY += floaterPush;
								player.moveTo(scoreBack.getCenterX(),
										scoreBack.getCenterY());
							} else {
								if (floaterCaught) {
									player.posY = (shotResolved ? newY - floaterStartY
											: scale * 2) + landingY;
									player.offsetY = shotResolved ? floater.velocityY : 0;
									player.tapFace();
								} else {
									player.posY = landingY + scale * 2;
									player.offsetY = 0;
									app.sound.play(Math.random() < 0.5 ? Sfx.SPLASH_1
											: Sfx.SPLASH_2);
								}
								player.offsetX = 0;
								player.moveTo(0, 0);
								playerJumping = false;
								playerFloating = true;
							}
						} else if (playerFloating) {
							// The floating avatar bobs around landingY with the same buoyancy as
							// the floater.
							if (player.posY < landingY) {
								player.offsetY += buoyancy;
							} else {
								player.offsetY -= buoyancy;
							}
						}
					}
				} else {
					player.moveX();
					player.moveY();
					floater.updateMotion();
					floater.updateRotation();
					floater.updateScale();

					if (sceneReady) {
						if (floaterSpeed != 0) {
							scoreBack.x += floaterSpeed;
							scoreFront.x = scoreBack.x;
							if (scoreBack.x <= poolLeftX) {
								floaterSpeed = Math.abs(floaterSpeed);
							} else if (scoreBack.x + ringWidth >= poolRightX) {
								floaterSpeed = -Math.abs(floaterSpeed);
							}
						}
						player.moveTo(scoreBack.getCenterX(), scoreBack.getCenterY());
					}
					if (waitingForRound && time > nextRoundTime) {
						canThrow = true;
						waitingForRound = false;
					}
				}
			}
			break;
		case 5:
			player.moveX();
			player.moveY();
			ballPhysics.update(time);
			break;
		}
	}

	/**
	 * Does nothing when both area and location are unchanged. The state is stored before
	 * setLocation so playground locations are normalized, then the area's setup runs and the title
	 * updates.
	 */
	public void setState(int newState, int newLocation) {
		if (newState != state || newLocation != currentLocation) {
			state = newState;
			player.moveTo(0, 0);
			ballPhysics.lookAt(0, 0);
			setLocation(newLocation);

			switch (newState) {
			case 1:
			case 3:
				setupWalk();
				showSubArrows = false;
				break;
			case 2:
				setupWalk();
				placeDog();
				showSubArrows = false;
				break;
			case 4:
				setupScene(true);
				showSubArrows = true;
				break;
			case 5:
				setupDrive();
				showSubArrows = false;
				break;
			}
			hudText.setText(getLocationName(newState));
		}
	}

	/**
	 * Places the avatar at the bouquet's tip and bottom at 0.3 zoom and seats the pet at the
	 * bouquet's right point at half scale; refreshScene re-runs it.
	 */
	final void setupDrive() {
		player.defaultZoom = 0.3f;
		player.offsetY = 0;
		player.targetX = bouquet.getTipX();
		player.targetY = bouquet.getBottomY();
		player.offsetX = 0;
		ballPhysics.sitAt(bouquet.getRightX(), bouquet.getRightY());
		ballPhysics.setScale(0.5f);
	}

	/**
	 * Walking pose at zoom 0.5, aimed at 80% of the width with the avatar's bottom at 80% of the
	 * height. It is also the fallback when the avatar is too tired to play.
	 */
	private void setupWalk() {
		player.defaultZoom = 0.5f;
		player.offsetY = 0;
		player.targetX = width * 0.8f;
		player.targetY = height * 0.8f - player.heightAt(playerScale);
		player.offsetX = 0;
	}

	/**
	 * Pet pose for area 2: 35% across, 76% down, at full scale.
	 */
	private void placeDog() {
		ballPhysics.setPosition(0.35f * width, 0.76f * height);
		ballPhysics.setScale(1.0f);
	}

	private void updateSky() {
		Calendar c = Calendar.getInstance();
		int h = c.get(Calendar.HOUR_OF_DAY);
		int n = c.get(Calendar.MINUTE) + h * 60;
		// full daylight from 8:00 to 19:00, fading to night at 5:00 and 22:00
		float brightness;
		// Example: 6:30 is n = 390, giving (1 - 90/180) * 0.8 + 0.2 = 0.6; 20:30 is n = 1230,
		// giving 90 * 0.8 / 180 + 0.2 = 0.6.
		if (n > 300 && n < 1320) {
			if (n < 480) {
				brightness = (1 - (480.0f - n) / 180.0f) * (1 - 0.2f) + 0.2f;
			} else if (n > 1140) {
				brightness = (1320.0f - n) * (1 - 0.2f) / 180.0f + 0.2f;
			} else {
				brightness = 1.0f;
			}
		} else {
			brightness = 0.2f;
		}
		// Exactly 0.2f comes only from the night branch. Then the star shader replaces the flat
		// color, and if the stars bitmap is absent the previous paint stays.
		if (brightness == 0.2f) {
			if (starsBitmap != null) {
				mainPaint.setShader(new BitmapShader(starsBitmap,
						Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
			}
		} else {
			// Blue follows brightness and green follows its square, with red always 0: brightness
			// 0.6 gives blue 153 and green (int) 60.59 = 60.
			int skyColor = (int) (brightness * 255);
			mainPaint.setColor(Color.argb(255, 0,
					(int) (0.66f * skyColor / 255.0f * skyColor), skyColor));
			mainPaint.setShader(null);
		}
		// Adds a full alpha byte to the scene's ground color and dims it except in full daylight.
		int bg = 0xff000000 + sceneItem.groundColor;
		groundPaint.setColor(brightness != 1.0f ? Assets.dimColor(bg,
				brightness) : bg);

		// On each refresh the scene bitmap is reloaded, dimmed by the same brightness, and the
		// horizon and sky position are recomputed.
		Bitmap sky = sceneItem.loadBitmap(app);
		if (brightness != 1.0f) {
			skySprite.setBitmap(Assets.dimBitmap(sky, brightness));
		} else {
			skySprite.setBitmap(sky);
		}
		skyLine = centerY + sceneItem.getHorizon() * scale;
		skySprite.centerAt(centerX, centerY);
		// The sun oval is transparent in full daylight and most opaque at night, about 204 of 255.
		skyPaint.setAlpha((int) ((1 - brightness) * 255));
	}

	/**
	 * Prepares a fresh round for the current game, or the walking pose with sceneReady false when
	 * the avatar is too tired. fast decides whether the goal game recenters the avatar's x. Either
	 * way every throw flag is cleared and waitingForRound is set, so throwing resumes only when
	 * update sees the clock pass nextRoundTime.
	 */
	private void setupScene(boolean fast) {
		if (saveState.tooTired) {
			sceneReady = false;
			setupWalk();
		} else {
			sceneReady = true;
			if (currentLocation == 1) {
				player.defaultZoom = goalPlayerScale;
				player.offsetY = 0;
				if (fast) {
					player.targetX = centerX;
				}
				player.targetY = pouBaseY;
				player.offsetX = 0;
				ball.targetX = centerX - ball.centerX;
				ball.targetY = ballStartY - ball.centerY;
				ball.velocityX = ball.velocityY = 0;
				ball.rotation = ball.rotationSpeed = 0;
				ball.scaleVelocityX = ball.scaleVelocityY = 0;
				ball.targetScaleX = ball.targetScaleY = 1;
				int score = scoreGame.cleanStreak.getOffset();
				scoreText.setText(score + " goal" + (score == 1 ? "" : "s"));
				// the goal opening narrows and starts moving as the score grows
				float goalWidth = (score < 10 ? 100 : score < 20 ? 90
						: score < 30 ? 80 : score < 40 ? 100 : 90)
						* scale;
				// The opening is placed at random inside the inner bounds: min 100, max 380 and
				// width 100 give a left edge in [100, 280).
				goalLeftX = (float) (goalMinX + Math.random()
						* (goalMaxX - goalMinX - goalWidth));
				goalRightX = goalWidth + goalLeftX;
				// Speed by score: still for 0-4, 10-14 and 20-24; 1 for 5-9, 15-19 and 25-29; 2
				// for 30-39; 3 from 40. It is then scaled and given a random direction.
				if (score < 5) {
					goalSpeed = 0;
				} else if (score < 10) {
					goalSpeed = 1f;
				} else if (score < 15) {
					goalSpeed = 0;
				} else if (score < 20) {
					goalSpeed = 1f;
				} else if (score < 25) {
					goalSpeed = 0;
				} else if (score < 30) {
					goalSpeed = 1f;
				} else if (score < 40) {
					goalSpeed = 2f;
				} else {
					goalSpeed = 3f;
				}
				goalSpeed *= scale;
				if (Math.random() < 0.5) {
					goalSpeed = -goalSpeed;
				}
			} else {
				player.defaultZoom = poolPlayerScale;
				player.offsetY = 0;
				// The avatar sits on a random side of the pool, pool.centerX - poolEdge from the
				// screen center.
				player.targetX = (Math.random() < 0.5 ? 1 : -1)
						* (pool.centerX - poolEdge) + centerX;
				player.targetY = poolBottomY - poolSeatDepth
						- player.heightAt(poolPlayerScale);
				player.offsetX = 0;
				floater.targetX = centerX - floater.centerX;
				floater.targetY = floaterGroundY - floater.centerY;
				floater.velocityX = floater.velocityY = 0;
				floater.rotation = floater.rotationSpeed = 0;
				floater.scaleVelocityX = floater.scaleVelocityY = 0;
				floater.targetScaleX = floater.targetScaleY = 1;
				int score = poolGame.cleanStreak.getOffset();
				scoreText.setText("Score: " + score);
				// The ring starts at a random x that keeps its full width inside the travel
				// limits, centered vertically on the water line.
				scoreBack.x = poolLeftX + (float) Math.random()
						* (poolRightX - poolLeftX - ringWidth);
				scoreBack.y = poolBottomY - poolWaterDepth - scoreBack.centerY;
				scoreFront.x = scoreBack.x;
				scoreFront.y = scoreBack.y;
				// Speed grows by one unit per six points (12 gives 2) and is capped at 8.33 from
				// 50 on, then scaled and given a random direction.
				if (score < 50) {
					floaterSpeed = score / 6f;
				} else {
					floaterSpeed = 8.33f;
				}
				floaterSpeed *= scale;
				if (Math.random() < 0.5) {
					floaterSpeed = -floaterSpeed;
				}
			}
		}
		// nextRoundTime is left as it was, so when a call comes from layout or setState with an
		// earlier deadline, throwing re-enables on the next step.
		shotResolved = false;
		thrown = false;
		canThrow = false;
		ringScored = false;
		landedInside = false;
		hitFrame = false;
		missed = false;
		waitingForRound = true;
		playerFloating = false;
		playerJumping = false;
		player.moveTo(0, 0);
	}

	/**
	 * Plays the selected ball's bounce sound at its volume at most once every 0.4 clock units,
	 * however many bounces occur.
	 */
	private void playBounceSound(double time) {
		if (time > nextBounceTime) {
			nextBounceTime = 0.4 + time;
			app.sound.playAtVolume(bounceSoundId, bounceVolume);
		}
	}

	// sends Pou to where the ball will cross the goal line, away from the
	// opening
	private void slingShot(boolean fast, float x, float y) {
		// t is the number of steps until the ball reaches ballPeakY at its current vertical speed,
		// and dx is where it will be then. y 500, peak 300 and velocityY -10 give t 20, and x 240
		// with velocityX 3 gives dx 300.
		double t = Math.abs((y - ballPeakY) / ball.velocityY);
		float dx = (float) (x + ball.velocityX * t);
		if (dx >= goalLeftX && dx <= goalRightX) {
			// A predicted goal sends the avatar beside the opening: right of it by up to a third
			// of the goal width when the avatar stands left of goalRightX, otherwise left of it by
			// up to a full width. The result is clamped to the goal's extent.
			if (player.posX < goalRightX) {
				dx = goalRightX + (float) Math.random() * goal.width / 3;
			} else {
				dx = goalLeftX - (float) Math.random() * goal.width;
			}
		}
		player.targetX = Math.max(goal.x, Math.min(dx, goal.x + goal.width));
		// Horizontal jump speed covers 60% of the remaining distance, divided by scale.
		player.offsetX = 0.6f * (player.targetX - player.posX) / scale;
		if (fast) {
			// 2*distance/t is the starting speed that covers the distance in t steps when it slows
			// evenly to zero; the target is the lower of the peak line and the opening top, so the
			// speed is negative, upward, when that line lies above pouBaseY.
			player.offsetY = (float) (2 * (Math.max(ballPeakY, goalTopY) - pouBaseY) / t);
		}
		app.sound.play(Math.random() < 0.5 ? Sfx.JUMP_1 : Sfx.JUMP_2);
	}

	/**
	 * Takes the next drop in round-robin order, so a drop still falling is restarted once all are
	 * in use; with 60 drops, index 59 wraps back to 0. The drop appears at a random x across the
	 * cloud, at its vertical center.
	 */
	private void dropRaindrop() {
		Sprite raindrop = raindrops[raindropIndex++];
		if (raindropIndex == raindropTotal) {
			raindropIndex = 0;
		}
		raindrop.centerAt((float) (cloud.x + Math.random() * cloud.width),
				cloud.getCenterY());
	}

	/**
	 * The mirror of returnFromSlide: the new game goes to targetLocation, drawn on the right
	 * panel, and slideOffset eases from width to 0 so it enters from the right.
	 */
	private void slideToRight() {
		previousLocation = currentLocation;
		switch (state) {
		case 4:
			switch (currentLocation) {
			case 1:
				setLocation(2);
				break;
			case 2:
				setLocation(1);
				break;
			}
			setupScene(true);
			break;
		}
		targetLocation = currentLocation;
		slideOffset = width;
		slideToLeft = true;
		sliding = true;
	}

	/**
	 * In the playground any location other than 1 becomes 2. app.lastPlaygroundSubsection keeps it, so
	 * sliding back into the playground reopens the same game. Elsewhere the location is stored as
	 * given.
	 */
	private void setLocation(int location) {
		switch (state) {
		case 4:
			switch (location) {
			case 1:
				// Aim-box half-width: 50*scale for the goal game and 80*scale for the pool game.
				hitRangeX = 50 * scale;
				break;
			default:
				location = 2;
				hitRangeX = 80 * scale;
				break;
			}
			app.lastPlaygroundSubsection = location;
			break;
		}
		currentLocation = location;
	}

	/**
	 * Draws one game's backdrop, with the goal's opening overlay only while a round is ready and
	 * unresolved. The pool's front and ring are drawn here only during slides, because otherwise
	 * draw() layers them around the avatar.
	 */
	private void drawSubLocation(int subLoc, Canvas c) {
		switch (subLoc) {
		case 1:
			goal.draw(c);
			if (sceneReady && !shotResolved) {
				c.drawRect(goalLeftX, goalTopY, goalRightX, goalBottomY,
						goalPaint);
			}
			break;
		case 2:
			pool.draw(c);
			if (slidingScene || sliding) {
				poolFrontSprite.draw(c);
				if (sceneReady) {
					scoreBack.draw(c);
					scoreFront.draw(c);
				}
			}
			break;
		}
	}

	/**
	 * The left panel is shifted by slideX - width and the right one by a further width, so with
	 * slideX at half the width each fills half the screen.
	 */
	private void drawScene(Canvas c) {
		if (slidingScene) {
			c.save();
			c.translate(-width + slideX, 0);
			drawLocation(leftState, c);
			c.translate(width, 0);
			drawLocation(rightState, c);
			c.restore();
		} else {
			drawLocation(state, c);
		}
	}

	/**
	 * The same two-panel scheme for game switches, using slideOffset and the previous and target
	 * locations.
	 */
	private void drawGame(Canvas c) {
		if (sliding) {
			c.save();
			c.translate(-width + slideOffset, 0);
			drawSubLocation(previousLocation, c);
			c.translate(width, 0);
			drawSubLocation(targetLocation, c);
			c.restore();
		} else {
			drawSubLocation(currentLocation, c);
		}
	}

	// predicts where the floater reaches the water and makes Pou jump there
	private void onFloaterHit(float newX, float newY) {
		// t is the number of steps until the floater reaches the water line. The ring's left edge
		// is extrapolated linearly and reflected once off whichever limit it passes: poolLeftX 60
		// and a predicted 40 give 80.
		double t = Math.abs((newY - floaterStartY) / floater.velocityY);
		float floaterLeft = (float) (scoreBack.x + floaterSpeed * t);
		if (floaterLeft < poolLeftX) {
			floaterLeft = poolLeftX - floaterLeft + poolLeftX;
		} else if (ringWidth + floaterLeft > poolRightX) {
			floaterLeft = poolRightX - ringWidth
					- (floaterLeft + ringWidth - poolRightX);
		}
		// A catch needs the floater's predicted x to fall within the predicted ring. The avatar
		// then lands its own height above the water; otherwise it lands at the water line.
		float dx = (float) (t * floater.velocityX + newX);
		if (dx >= floaterLeft && dx <= ringWidth + floaterLeft) {
			floaterCaught = true;
			landingY = poolWaterY - player.heightAt(poolPlayerScale);
		} else {
			floaterCaught = false;
			landingY = poolWaterY;
		}
		// The avatar always jumps toward the ring's predicted center, with an upward kick of 0.07
		// per pixel of distance (100 pixels give -7). Only a predicted miss also gets horizontal
		// jump speed.
		player.targetX = floaterLeft + ringWidth / 2;
		player.offsetY = -0.7f * Math.abs(player.targetX - player.posX) / 10;
		if (!floaterCaught) {
			player.offsetX = 0.6f * (player.targetX - player.posX) / scale;
		}
		playerJumping = true;
		app.sound.play(Math.random() < 0.5 ? Sfx.JUMP_1 : Sfx.JUMP_2);
	}

	/**
	 * Paints sky and ground, then the sky bitmap and sun, then the area, and the order sets the
	 * depth. A missed shot draws the ball before the scene so the goal covers it, while a goal
	 * draws it over the goal. In the pool, until it floats, the avatar is drawn between the ring's
	 * back half and the pool front with the ring's front half.
	 */
	@Override
	public void draw(Canvas c, float interpolation) {
		boolean hideFront = false;
		c.drawRect(0, 0, width, skyLine, mainPaint);
		c.drawRect(0, skyLine, width, height, groundPaint);
		skySprite.draw(c);
		c.drawOval(sunRect, skyPaint);
		switch (state) {
		case 1:
			drawScene(c);
			player.draw(c);
			drawHud(c);
			door.draw(c);
			doorText.draw(c);
			break;
		case 2:
			drawScene(c);
			player.draw(c);
			walkIcon.draw(c);
			walkText.draw(c);
			drawHud(c);
			break;
		case 3:
			drawScene(c);
			player.draw(c);
			drawHud(c);
			for (int i = 0; i < raindropTotal; i++) {
				if (raindrops[i].y < height) {
					raindrops[i].drawInterpolated(c, interpolation);
				}
			}
			cloud.draw(c);
			cloudText.draw(c);
			break;
		case 4:
			if (currentLocation == 1) {
				if (!canThrow && !waitingForRound) {
					if (shotResolved && !hitFrame) {
						if (landedInside) {
							drawScene(c);
							goalText.draw(c);
							ball.drawInterpolated(c, interpolation);
							scoreText.draw(c);
							player.draw(c);
						} else {
							ball.drawInterpolated(c, interpolation);
							scoreText.draw(c);
							drawScene(c);
							player.draw(c);
						}
					} else {
						drawScene(c);
						player.draw(c);
						ball.drawInterpolated(c, interpolation);
						scoreText.draw(c);
					}
				} else {
					drawScene(c);
					player.draw(c);
					if (sceneReady) {
						ball.drawInterpolated(c, interpolation);
						scoreText.draw(c);
					} else {
						door.draw(c);
						tiredText.draw(c);
					}
				}
			} else {
				// while sliding the pool front is drawn with the scene
				if (slidingScene || sliding) {
					hideFront = true;
				}
				if (!canThrow && !waitingForRound) {
					if (ringScored) {
						drawScene(c);
						if (!hideFront) {
							poolFrontSprite.draw(c);
						}
						floater.drawInterpolated(c, interpolation);
						scoreText.draw(c);
						player.draw(c);
					} else {
						drawScene(c);
						if (!playerFloating) {
							if (!hideFront) {
								scoreBack.draw(c);
							}
							player.draw(c);
							if (!hideFront) {
								poolFrontSprite.draw(c);
								scoreFront.draw(c);
							}
						} else {
							player.draw(c);
							if (!hideFront) {
								poolFrontSprite.draw(c);
							}
						}
						floater.drawInterpolated(c, interpolation);
						scoreText.draw(c);
					}
				} else {
					drawScene(c);
					if (!hideFront) {
						poolFrontSprite.draw(c);
					}
					if (sceneReady) {
						if (!hideFront) {
							scoreBack.draw(c);
							scoreFront.draw(c);
						}
						floater.drawInterpolated(c, interpolation);
						scoreText.draw(c);
					} else {
						door.draw(c);
						tiredText.draw(c);
					}
					player.draw(c);
				}
			}
			drawHud(c);
			break;
		case 5:
			// In the drive area the avatar is drawn before the scene, so the pet and bouquet are
			// layered over it.
			player.draw(c);
			drawScene(c);
			driveIcon.draw(c);
			driveText.draw(c);
			drawHud(c);
			break;
		}
		// The navigation icons are drawn only when no dialog scene is open; super.draw runs last,
		// over everything else.
		if (scene == null) {
			hudText.draw(c);
			prevIcon.draw(c);
			nextIcon.draw(c);
			if (showSubArrows) {
				prevNakedIcon.draw(c);
				nextNakedIcon.draw(c);
			}
			cameraIcon.draw(c);
			helpIcon.draw(c);
		}
		super.draw(c, interpolation);
	}

	@Override
	public void onSensorChanged(SensorEvent se) {
	}

	/**
	 * Called on touch down and always returns true. In the garden it starts dragging the cloud if
	 * it was pressed. In a ready playground round it records where an aiming swipe starts and
	 * whether that point lies inside the box around (centerX, goalBaseY), which both games share.
	 */
	@Override
	protected boolean canHandleTouch(float x, float y) {
		if (!super.canHandleTouch(x, y) && draggedSprite == null) {
			switch (state) {
			case 3:
				if (cloud.pressAt(x, y, false)) {
					draggedSprite = cloud;
				}
				break;
			case 4:
				if (sceneReady && canThrow) {
					touchDownX = x;
					touchDownY = y;
					aimed = Math.abs(centerX - x) <= hitRangeX
							&& Math.abs(goalBaseY - y) <= hitRangeY;
				}
				break;
			}
		}
		return true;
	}

	/**
	 * Counts only flings longer than half the width. In the top half they change area: rightward
	 * goes to the previous area and leftward to the next. Between mid-height and 70% of the height
	 * they switch game while the arrows are shown.
	 */
	@Override
	public boolean handleFling(float x1, float y1, float x2, float y2) {
		if (!super.handleFling(x1, y1, x2, y2) && scene == null) {
			if (y1 < centerY) {
				if (x2 - x1 > centerX) {
					slideRight();
					app.sound.play(Sfx.CLICK);
				} else if (x2 - x1 < -centerX) {
					slideLeft();
					app.sound.play(Sfx.CLICK);
				}
			} else if (showSubArrows && y1 < 0.7 * height) {
				if (x2 - x1 > centerX) {
					returnFromSlide();
					app.sound.play(Sfx.CLICK);
				} else if (x2 - x1 < -centerX) {
					slideToRight();
					app.sound.play(Sfx.CLICK);
				}
			}
		}
		return true;
	}

	/**
	 * Dragging the cloud comes first, then a stroke that starts and ends on the avatar makes it
	 * blink, then playground throws. A throw needs an aimed touch and the finger above the ball or
	 * floater. The swipe's direction from the touch-down point sets a launch speed of 10 units in
	 * that direction. After a goal-game launch, scroll events within 0.1 are ignored; later ones
	 * curve the ball until the shot is resolved.
	 */
	@Override
	public boolean handleScroll(float x1, float y1, float x2, float y2,
			float dX, float dY) {
		if (!super.handleScroll(x1, y1, x2, y2, dX, dY)) {
			if (draggedSprite != null) {
				draggedSprite.dragTo(x2, y2, false);
			} else if (player.isNear(x1, y1) && player.isNear(x2, y2)) {
				player.playBlink();
			} else if (state == 4 && scene == null) {
				if (currentLocation == 1) {
					if (canThrow) {
						if (aimed && y2 < ball.getCenterY()) {
							float angle = (float) Math.atan2(y2 - touchDownY, x2
									- touchDownX);
							ball.velocityX = 10 * scale * FloatMath.cos(angle);
							ball.velocityY = FloatMath.sin(angle) * (10 * density);
							// The judging line is 1.1*dY, converted from density to scale units,
							// away from the goal bottom, so the last scroll step's vertical size
							// decides where the shot is judged.
							ballPeakY = goalBottomY + 1.1f * dY * scale / density;
							ball.rotationSpeed = dX / scale;
							double now = SystemClock.elapsedRealtime() / 1000.0;
							throwEndTime = 1.0 + now;
							throwCooldownTime = 0.1 + now;
							nextSoundTime = now + 0.1;
							aimed = false;
							canThrow = false;
							thrown = true;
							// Points count only throws made while the clean streak is 0.
							if (scoreGame.cleanStreak.getOffset() == 0) {
								scoreGame.points.increment();
							}
							showSubArrows = false;
						}
					} else if (thrown && !shotResolved
							&& SystemClock.elapsedRealtime() / 1000.0 > throwCooldownTime) {
						// swiping while the ball flies curves it sideways
						ball.velocityX += 0.03f * dX;
					}
				} else if (canThrow && aimed && y2 < floater.getCenterY()) {
					float angle = (float) Math.atan2(y2 - touchDownY, x2
							- touchDownX);
					floater.velocityX = 10 * scale * FloatMath.cos(angle);
					floater.velocityY = FloatMath.sin(angle) * (10 * density);
					// The floater is always judged at the water line rather than at a
					// swipe-dependent line.
					floaterStartY = poolWaterY;
					double now = SystemClock.elapsedRealtime() / 1000.0;
					throwEndTime = 1.0 + now;
					throwCooldownTime = 0.1 + now;
					nextSoundTime = now + 0.15;
					aimed = false;
					canThrow = false;
					thrown = true;
					if (poolGame.cleanStreak.getOffset() == 0) {
						poolGame.points.increment();
					}
					showSubArrows = false;
				}
			}
		}
		return true;
	}

	/**
	 * While a finger is held, the avatar's moveTo target and the pet's lookAt follow it, except
	 * during a thrown, ready playground round. Dragging the cloud above walkLimitY rains. Right of
	 * walkLimitX it washes the avatar if allowed and rewards when wash returns true. Left of it,
	 * every second event waters all stems and rewards while the first stem is not saturated.
	 */
	@Override
	protected void onTouchHeld(float x, float y) {
		if (state != 4 || !sceneReady || !thrown) {
			player.moveTo(x, y);
			ballPhysics.lookAt(x, y);
		}
		if (scene == null && draggedSprite != null && draggedSprite == cloud
				&& y < walkLimitY) {
			if (x > walkLimitX) {
				if (saveState.canWaterPou) {
					dropRaindrop();
					if (player.wash(this)) {
						spawnParticle(player.posX, player.posY);
						giveReward();
						app.sound.play(Sfx.WATER);
						player.tapFace();
					}
				}
			} else if (saveState.canWaterFlowers) {
				dropRaindrop();
				// flowers are watered on every other move event
				wateringToggle = !wateringToggle;
				if (wateringToggle) {
					for (Stem flower : (ArrayList<Stem>) flowers) {
						flower.water();
					}
					if (!((Stem) flowers.get(0)).saturated) {
						saveState.onFlowersWatered(this, false);
						spawnParticle(((Stem) flowers.get(2)).getCenterX(),
								((Stem) flowers.get(2)).getCenterY());
						giveReward();
						app.sound.play(Sfx.WATER);
					}
					return;
				}
			}
		}
	}

	/**
	 * Sends a dragged cloud back to its rest position. The avatar's moveTo target resets to (0, 0)
	 * except in a ready goal round that is thrown, or in any ready pool round. The pet's look
	 * resets only in areas 2 and 5.
	 */
	@Override
	protected boolean endTouch(float x, float y) {
		if (!super.endTouch(x, y) && draggedSprite != null) {
			if (draggedSprite == cloud) {
				cloud.targetX = cloudX;
				cloud.targetY = cloudY;
			}
			draggedSprite = null;
		}
		if (state != 4 || !sceneReady || !thrown && currentLocation != 2) {
			player.moveTo(0, 0);
		}
		if (state == 2 || state == 5) {
			ballPhysics.lookAt(0, 0);
		}
		return true;
	}

	/**
	 * Checks buttons in a fixed order: shop, phone, area arrows, game arrows when shown, camera,
	 * then the area's own buttons; the first hit wins, and the method always returns true.
	 */
	@Override
	public boolean handleTap(float x, float y) {
		if (!super.handleTap(x, y) && scene == null) {
			if (shop.pressAt(x, y, false)) {
				app.sound.play(Sfx.CLICK);
				setScene(new ShopDialog(app, saveState, this, null, player));
			} else if (phone.pressAt(x, y, false)) {
				app.sound.play(Sfx.CLICK);
				setScene(new PhoneMenu(app, saveState, this, null));
			} else if (nextIcon.pressAt(x, y, false)) {
				app.sound.play(Sfx.CLICK);
				slideLeft();
			} else if (prevIcon.pressAt(x, y, false)) {
				app.sound.play(Sfx.CLICK);
				slideRight();
			} else if (showSubArrows && nextNakedIcon.pressAt(x, y, false)) {
				app.sound.play(Sfx.CLICK);
				slideToRight();
			} else if (showSubArrows && prevNakedIcon.pressAt(x, y, false)) {
				app.sound.play(Sfx.CLICK);
				returnFromSlide();
			} else if (cameraIcon.pressAt(x, y, false)) {
				// The snapshot opens an empty panel and renders the view into an RGB_565 bitmap.
				// It stamps the nickname, or a default when that is empty, with timerText and
				// hands the bitmap to SnapDialog; running out of memory only shows a toast.
				app.sound.play(Sfx.CAMERA);
				player.moveTo(0, 0);
				player.clearSwing();
				ballPhysics.lookAt(0, 0);
				ballPhysics.stopAnimations();
				setScene(new EmptyPanel(app, saveState, this));
				try {
					Bitmap captured = Bitmap.createBitmap((int) width,
							(int) height, Bitmap.Config.RGB_565);
					Canvas canvas = new Canvas(captured);
					draw(canvas, 0);
					timerText.text = app.nickname.equals("") ? "Pou !" : app.nickname;
					timerText.draw(canvas);
					setScene(new SnapDialog(app, saveState, this, null,
							captured));
				} catch (OutOfMemoryError e) {
					app.showToast("Oups, not enough memory! Try again");
				}
			} else {
				switch (state) {
				case 1:
					if (door.pressAt(x, y, false)) {
						app.sound.play(Sfx.CLICK);
						app.sendRoomCallbackMessage(saveState.getRoom(), saveState, null);
					} else if (helpIcon.pressAt(x, y, false)) {
						app.sound.play(Sfx.CLICK);
						app.showOutsideDialog(R.string.house, R.string.house_tip, true);
					}
					break;
				case 2:
					if (walkIcon.pressAt(x, y, false)) {
						app.sound.play(Sfx.CLICK);
						app.sendGameMessage((GameData) saveState.games.getGame(24),
								saveState);
					} else if (helpIcon.pressAt(x, y, false)) {
						app.sound.play(Sfx.CLICK);
						app.showOutsideDialog(R.string.pet, R.string.pet_tip, true);
					}
					break;
				case 3:
					if (helpIcon.pressAt(x, y, false)) {
						app.sound.play(Sfx.CLICK);
						app.showOutsideDialog(R.string.garden, R.string.garden_tip, true);
					}
					break;
				case 4:
					// When too tired, the door here calls sendRoomCallbackMessage with 5 rather
					// than the saved room; the help icon opens the current game's logic instead of
					// a tip dialog.
					if (saveState.tooTired && door.pressAt(x, y, false)) {
						app.sound.play(Sfx.CLICK);
						app.sendRoomCallbackMessage(5, saveState, null);
					} else if (helpIcon.pressAt(x, y, false)) {
						app.sound.play(Sfx.CLICK);
						GameData game;
						if (currentLocation == 1) {
							game = scoreGame;
						} else {
							game = poolGame;
						}
						setScene(game.getGameType().createGameLogic(app, saveState,
								this, game, null));
					}
					break;
				case 5:
					if (driveIcon.pressAt(x, y, false)) {
						app.sound.play(Sfx.CLICK);
						app.sendGameMessage((GameData) saveState.games.getGame(21),
								saveState);
					} else if (helpIcon.pressAt(x, y, false)) {
						app.sound.play(Sfx.CLICK);
						app.showOutsideDialog(R.string.car, R.string.garage_tip, true);
					}
					break;
				}
			}
		}
		return true;
	}

	/**
	 * Hooks for the inherited sprite effect: five sprites drawn from the small coin image.
	 */
	@Override
	protected int getSpriteCount() {
		return 5;
	}

	@Override
	protected String getSpriteAsset() {
		return "coin/coin_sm.png";
	}

	/**
	 * Back action: returns to the open dialog's parent, releases a top-level dialog, or with no
	 * dialog leaves for the saved room.
	 */
	@Override
	public void pauseScene() {
		app.sound.play(Sfx.CLICK);
		if (scene != null) {
			if (scene.parent != null) {
				setScene(scene.parent);
			} else {
				releaseScene();
			}
		} else {
			app.sendRoomCallbackMessage(saveState.getRoom(), saveState, null);
		}
	}

	/**
	 * Ignored while settings are already open; the current dialog becomes the settings screen's
	 * parent, so pauseScene returns to it.
	 */
	@Override
	public void onSetup() {
		if (scene != null && scene instanceof SettingsScreen) {
			return;
		}
		app.sound.play(Sfx.CLICK);
		setScene(new SettingsScreen(app, saveState, this, scene));
	}

	/**
	 * Reports the requested area until layout applies it, then the live one.
	 */
	public int getPetState() {
		return pendingState != 0 ? pendingState : state;
	}

	/**
	 * Moves to the next area in the cycle 1, 2, 3, 4, 5, 1, reopening the last playground game,
	 * and slides it in from the right. leftState holds the old area and rightState the new one,
	 * while slideX eases from width to 0. setState runs first, so the new area's setup starts
	 * during the slide.
	 */
	protected void slideLeft() {
		leftState = state;
		switch (state) {
		case 1:
			setState(2, 0);
			break;
		case 2:
			setState(3, 0);
			break;
		case 3:
			setState(4, app.lastPlaygroundSubsection);
			break;
		case 4:
			setState(5, 0);
			break;
		case 5:
			setState(1, 0);
			break;
		}
		rightState = state;
		slideX = width;
		slideDirectionLeft = true;
		slidingScene = true;
	}

	/**
	 * The reverse cycle; the new area enters from the left as slideX eases from 0 to width.
	 */
	protected void slideRight() {
		rightState = state;
		switch (state) {
		case 1:
			setState(5, 0);
			break;
		case 2:
			setState(1, 0);
			break;
		case 3:
			setState(2, 0);
			break;
		case 4:
			setState(3, 0);
			break;
		case 5:
			setState(4, app.lastPlaygroundSubsection);
			break;
		}
		leftState = state;
		slideX = 0;
		slideDirectionLeft = false;
		slidingScene = true;
	}

	public void resetFlowers() {
		for (Stem flower : (ArrayList<Stem>) flowers) {
			flower.reset();
		}
	}

	public Bouquet getDriveScene() {
		return bouquet;
	}

	public void refreshScene() {
		setupDrive();
	}

	/**
	 * Swaps the ball image around its current center and takes the bounce sound from the ball
	 * item, using getScale as the bounce volume.
	 */
	public void setBall(BallEntity choice) {
		Ball ballItem = choice.getBall();
		float x = ball.getCenterX(), y = ball.getCenterY();
		ball.setBitmap(ballItem.getBitmap());
		ball.centerAt(x, y);
		bounceSoundId = ballItem.getBounceSoundId();
		bounceVolume = ballItem.getScale();
	}

	/**
	 * The rest position matches layout's ry, 30*scale above the bottom.
	 */
	public void setCloud(CloudItem scenery) {
		cloud.setBitmap(scenery.loadBitmap(app));
		cloudX = centerX - cloud.centerX;
		cloudY = height - 30 * scale - cloud.height;
		cloud.setPosition(cloudX, cloudY);
	}

	/**
	 * Keeps the floater centered where it was when its image changes.
	 */
	public void setFloater(FloaterItem fl) {
		float x = floater.getCenterX(), y = floater.getCenterY();
		floater.setBitmap(fl.loadBitmap(app));
		floater.centerAt(x, y);
		floaterHeight = fl.getHeight() * scale;
	}

	/**
	 * slot indexes the five stems; a value outside 0 to 4 throws IndexOutOfBoundsException.
	 */
	public void setFlower(PaintRecipe fl, int slot) {
		((Stem) flowers.get(slot)).setRecipe(fl);
	}

	/**
	 * Re-places the goal and recomputes pouBaseY with the same formulas as layout.
	 */
	public void setGoal(GoalItem fl) {
		goal.setBitmap(fl.loadBitmap(app));
		goal.setPosition(centerX - goal.centerX, 0.7f * height - goal.height);
		goalBottomY = goal.y + goal.height;
		pouBaseY = goalBottomY + 10 * scale - player.heightAt(goalPlayerScale);
	}

	public void setPhone(PhoneSkin p) {
		phone.setBitmap(p.loadBitmap(app));
		phone.setPosition(15 * scale, height - 30 * scale - phone.height);
	}

	/**
	 * Takes water depth from getPrice, seat depth from getUpgradeCost and edge width from
	 * getOffset, each times scale, then recomputes the same pool geometry as layout.
	 */
	public void setPool(Pool item) {
		pool.setBitmap(item.getBackImage(app));
		poolWaterDepth = item.getPrice() * scale;
		poolSeatDepth = item.getUpgradeCost() * scale;
		poolEdge = item.getOffset() * scale;
		pool.centerAt(centerX, 0.7f * height);
		poolBottomY = pool.y + pool.height;
		poolWaterY = poolBottomY - poolWaterDepth;
		poolLeftX = pool.x + 2 * poolEdge;
		poolRightX = width - poolLeftX;
		poolFrontSprite.setBitmap(item.getFrontImage(app));
		poolFrontSprite.x = pool.x;
		poolFrontSprite.y = pool.y;
	}

	/**
	 * Changes the scenery and redraws the sky at once rather than at the next 60-unit refresh.
	 */
	public void setScene(SceneItem sceneItem) {
		this.sceneItem = sceneItem;
		updateSky();
	}

	public Pet getBallSim() {
		return ballPhysics;
	}

}
