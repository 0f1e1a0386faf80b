/*
 * Basketball minigame. The avatar waits at a random aim point; the user drags from it to aim and
 * releases to make the avatar jump, and once the avatar rises above the aim point a Ball is
 * launched into a JBox2D world. onTick rebuilds the static bodies after each layout, advances the
 * jump, steps the physics at a fixed 1/60 s, culls balls, drains the time bar and ends the game
 * once time is up and no shot is pending. HoopsContactListener calls back into the scoring
 * methods; a basket needs the upper rim sensor first, then the lower one. stopRenderThread resets
 * the round.
 */
package me.pou.pdev.game.hoops;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.SensorEvent;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.minigame.GameData;
import me.pou.pdev.game.GameView;
import me.pou.pdev.game.ScrollingBackground;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.graphics2.TextLabel;
import me.pou.pdev.scene.GameState;

import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.FixtureDef;
import org.jbox2d.dynamics.World;

public class HoopsView extends GameView
{
	// Game state
	int bounceSoundId;
	/**
	 * Playback rate for the bounce sound, taken from the chosen ball's scale; HoopsContactListener
	 * reads it with bounceSoundId.
	 */
	float bounceSoundRate;
	private Bitmap ballBitmap;
	/**
	 * Holds Ball objects; each ball owns a world body, so removing one from this list must go with
	 * destroy().
	 */
	private ArrayList balls;
	private float dragX, dragY;
	/**
	 * aiming holds while a drag is under way; aimReady is set once the avatar has landed and a new
	 * aim point is chosen.
	 */
	private boolean aiming, aimReady;
	
    private float throwVelY;
	private float pixelsPerMeter;
	
	// Sprites
	private Sprite net, netStand, aimArrow;
	private Sprite cloud;
	/**
	 * The same object is the ground body's user data, so the contact listener can recognise
	 * landings.
	 */
	ScrollingBackground ground;
	
	// Y location players stand at
	private float restingPlayerY;
	/**
	 * Added to player.offsetY on every jumping tick; each throw sets it again in endTouch.
	 */
	private float gravityForce;
    private boolean launchPending;
    /**
     * The newest launched ball until it lands or is culled; the time-up check waits for it to
     * clear.
     */
    private Ball activeBall;
    private float releaseX, releaseY;

	// Time bar bounds
    private float gapTop, gapBottom;
    
    private World world;
	
	/**
	 * Pixel widths of the green bar: barPosition eases toward barTarget, and both start at width.
	 */
	private float barPosition, barTarget;
	private boolean timerStarted, timeUpPending, timeUp, ballInFlight, needsWorldInit;
    private Body groundBody, netLeftBody, netRightBody, netBottomBody, rimLeftSensor, rimRightSensor;
	
	private Paint greenPaint, grayPaint;
	private double timeUpAt;
	private float throwVelX;
	private float cloudResetX;
	private float cloudSpeed;
	private float barDrainRate;
	private float barFillAmount;
	
	/**
	 * Plain identity objects used only as user data for the two rim sensors.
	 */
	Object rimLeftMarker = new Object(), rimRightMarker = new Object();
	private Ball followBall;
	
	private float aimOriginX;
	private float aimOriginY;
	private float aimRadius;
	private Paint aimCirclePaint;
	private Paint aimLinePaint;
	private int trajectoryDots;
	private float[] trajectoryX;
	private float[] trajectoryY;
	private Paint trajectoryPaint;
	private float trajectoryDotRadius;
	private Paint bluePaint = new Paint();
	
	private AvatarView player;
	private Paint outlinePaint2;
	private TextLabel timeText;
	
	public HoopsView(App app, GameState scene, GameData gameData)
	{
		super(app, scene, gameData);
		
		bluePaint.setColor(0xFF44D7FF);
		
		// Copy of the game state for the player avatar
		GameState model = scene.copy();
		// The avatar's model is set to full health and to not dirty, sick, sleeping or hungry, so
		// it looks well in the game.
		model.health = 100;
		model.dirty = false;
		model.sick = false;
		model.sleeping = false;
		model.hungry = false;
		model.inGame = true;
		
		player = new AvatarView(app, model);
		player.setZoom(0.25f);
		
		gravityForce = 1.5f * scale;
		// With scale 1 there are 60 px per meter, so a 1 m/s body speed is 60 px/s on screen.
		pixelsPerMeter = 60.0f * scale;
		
		outlinePaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
		outlinePaint2.setColor(Color.BLACK);
		outlinePaint2.setStyle(Paint.Style.STROKE);
		
		// −5 m/s² in world y pulls balls down the screen.
		world = new World(new Vec2(0f, -5.0f));
		world.setAllowSleep(true);
		world.setWarmStarting(true);
		world.setSubStepping(false);
		// Continuous collision keeps fast balls from passing through the thin net boxes, which are
		// only 4*scale wide.
		world.setContinuousPhysics(true);
		
		installContactListener();
		
		// The ball chosen in the scene decides the bounce sound, its rate and the bitmap.
		me.pou.pdev.g.balls.Ball ball = scene.balls.ball.getBall();
		bounceSoundId = ball.getBounceSoundId();
		bounceSoundRate = ball.getScale();
		ballBitmap = ball.getBitmap();
		
	    balls = new ArrayList();
	    
		aimRadius = 15.0f * scale;
		
		aimCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		aimCirclePaint.setColor(0xFFFF8800);
		
		aimLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		aimLinePaint.setStyle(Paint.Style.STROKE);
		aimLinePaint.setStrokeWidth(10.0f * scale);
		aimLinePaint.setStrokeCap(Paint.Cap.ROUND);
		
		aimArrow = new Sprite(Assets.loadBitmap("games/hoops/arrow.png")).enableBitmapFilter();
		
		// Eleven dots at 0.15 s steps preview the path from 0.15 s to 1.65 s after release.
		trajectoryDots = 11;
		trajectoryX = new float[trajectoryDots];
		trajectoryY = new float[trajectoryDots];
		
		trajectoryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		trajectoryPaint.setColor(0xFFFF8800);
		
		trajectoryDotRadius = 5.0f * scale;
		
		net = new Sprite(Assets.loadBitmap("games/hoops/net.png")).enableBitmapFilter();
		// With pivotY 0, stretching in y pulls the net down from its top edge.
		net.pivotY = 0;
		
		netStand = new Sprite(Assets.loadBitmap("games/hoops/netstand.png"));
		
		ground = new ScrollingBackground(Assets.loadBitmap("games/jetpou/ground.png"));
		
		greenPaint = new Paint();
		greenPaint.setColor(Color.GREEN);
		
		grayPaint = new Paint();
		grayPaint.setColor(Color.DKGRAY);
		
		timeText = new TextLabel("Time", 30.0f, Color.WHITE, 6.0f, Color.BLACK, app.typeface);
		barDrainRate = 0.15f * density;
		barFillAmount = 30.0f * density;
		
		cloud = new Sprite(Assets.loadBitmap("games/fall/cloud.png"));
		cloudSpeed = 0.5f * density;
		// The cloud wraps to the right edge once it is fully off the left edge.
		cloudResetX = -cloud.width;
	}
	
	@Override protected int getSpriteCount() { return 1; }

	private void sendGameStart()
	{
		// Aim x falls in 20–60% of the width and y in 30–60% of the height; with width 1000 that
		// is x 200–600.
		aimOriginX = (0.2f + (float)Math.random() * 0.4f) * width;
		aimOriginY = ((float)Math.random() * 0.3f + 0.3f) * height;
		// The avatar's target x sits one scaled avatar height to the left of the aim point.
		player.targetX = aimOriginX - player.getScaledHeight();
		aimArrow.centerAt(aimOriginX, aimOriginY);
	}
	
	private void installContactListener()
	{
		world.setContactListener(new HoopsContactListener(this));
	}
	
	void onBallLanded(Ball ball)
	{
		// Only the tracked ball clears activeBall; older balls landing leave it alone.
		if(activeBall == ball)
			activeBall = null;
	}
	
	void onBallPassedUpperSensor(Ball ball)
	{
		if(!ball.touchedLeftRim)
			ball.touchedLeftRim = true;
	}
	
	/**
	 * Scores at most once per ball, and only after the upper rim sensor was crossed, so a ball
	 * coming up through the hoop never counts.
	 */
	void checkScore(Ball ball)
	{
		if(!ball.touchedLeftRim || ball.scored)
			return;
		
		ball.scored = true;
		
		// A clean shot gives 3 points and 2 coins; a bank shot gives 2 points and 1 coin.
		scoreCounter.add(ball.bankShot ? 2 : 3);
		scoreLabel.text = "Score: "+scoreCounter.getOffset();
		
		// With barFillAmount 60, a clean shot adds 90 px and a bank shot 60 px, capped at the full
		// width; after time is up only points and coins are added.
		if(!timeUp)
		{
			barTarget += (ball.bankShot ? 1.0f : 1.5f) * barFillAmount;
			if(barTarget > width)
				barTarget = width;
		}
		
		addCoins(ball.bankShot ? 1 : 2);
		
		spawnParticle(ball.getCenterX(), ball.getCenterY());
		
		app.sound.play(ball.bankShot ? Sfx.scoreBasket : Sfx.scoreSwish);
		
		player.tapFace();
		
		// Make the net jiggle
		net.targetScaleY = 1.2f;
	}
	
	void markBankShot(Ball ball)
	{
		// Set by any touch of a net post or the backboard before scoring.
		if(!ball.bankShot)
			ball.bankShot = true;
	}

	@Override
	protected void layout()
	{
		super.layout();
		
		// The time bar band is 45*scale tall, directly under barHeight.
		float barG = 45.0f * scale;
		
		gapTop = barHeight;
		gapBottom = gapTop + barG;
		
		timeText.setPosition(15.0f * scale, gapTop+barG/2.0f + 11.0f * scale);
		
		// gy is the top of the ground: 20*scale above the bottom edge.
		float gy = height - 20.0f * scale;
		
		ground.setOffset(0);
		ground.offsetY = gy;
		ground.width = width;
		
		// The avatar rests with 90% of its scaled height above the ground line.
		restingPlayerY = gy - 0.9f * player.getScaledHeight();
		
		// The net top lands at height-211*scale, 2*scale above the rim bodies built in onTick.
		net.setPosition(0.8f * width, gy - 191.0f * scale);
		netStand.setPosition(net.x + 63.0f * scale, gy - netStand.height);
		
		// The physics bodies are rebuilt on the next tick so they match the new size.
		needsWorldInit = true;
	}
	
	@Override
	public void update(double elapsedSeconds)
	{
		super.update(elapsedSeconds);
		
		player.updateFrame(elapsedSeconds);
	}
	
	// Drawing
	
	@Override
	public void draw(Canvas canvas, float interpolation)
	{
		// Draw the background
		canvas.drawRect(0, 0, width, height, bluePaint);
		
		// Game content is drawn only while scene is null; the touch handlers likewise ignore input
		// otherwise.
		if(scene == null)
		{
			canvas.drawRect(0, gapTop, barPosition, gapBottom, greenPaint);
			canvas.drawRect(barPosition, gapTop, width, gapBottom, grayPaint);
			timeText.draw(canvas);
			
			cloud.draw(canvas);
			
			player.draw(canvas);
			
			// Balls are drawn before the net so they pass behind it.
			for(Ball ball : (ArrayList<Ball>)balls)
				ball.drawInterpolated(canvas, interpolation);
			
			net.draw(canvas);
			netStand.draw(canvas);
			ground.draw(canvas);
			
			if(!timeUp)
			{
				if(aiming)
				{
					canvas.drawLine(aimOriginX, aimOriginY, dragX, dragY, aimLinePaint);
					aimArrow.draw(canvas);
					
					// Draw trajectory
					for(int i = 0; i < trajectoryDots; i++)
						canvas.drawCircle(trajectoryX[i], trajectoryY[i], trajectoryDotRadius, trajectoryPaint);
				}
				else if(aimReady)
					canvas.drawCircle(aimOriginX, aimOriginY, aimRadius, aimCirclePaint);
			}
		}
		
		// The base view draws last, on top of the game.
		super.draw(canvas, interpolation);
	}

	// Events

	@Override
	public void onSensorChanged(SensorEvent event) {}
	
	@Override
	public void onTick(double elapsedSeconds)
	{
		// Initialize world
		if(needsWorldInit)
		{
			needsWorldInit = false;
			
			// The six bodies are created together, so a non-null ground body means all of them
			// exist and are destroyed together.
			if(groundBody != null)
			{
				// We have to recreate all the world bodies
				world.destroyBody(groundBody);
				world.destroyBody(netLeftBody);
				world.destroyBody(netRightBody);
				world.destroyBody(netBottomBody);
				world.destroyBody(rimLeftSensor);
				world.destroyBody(rimRightSensor);
			}
			
			BodyDef bodyDef = new BodyDef();
			bodyDef.type = BodyType.STATIC;
			// The box is centred at centerX with half-width centerX, so it spans the full width;
			// its top is at height-20*scale, matching gy.
			bodyDef.position.set(centerX / pixelsPerMeter, -(height-10.0f*scale)/ pixelsPerMeter); 
			groundBody = world.createBody(bodyDef);
			
			PolygonShape groundShape = new PolygonShape();
			groundShape.setAsBox(centerX / pixelsPerMeter, 10.0f * scale / pixelsPerMeter);
			
			FixtureDef fixtureDef = new FixtureDef();
			fixtureDef.shape = groundShape;
			// Zero density together with the static type keeps these bodies fixed.
			fixtureDef.density = 0.0f;
			fixtureDef.friction = 0.6f;
			
			groundBody.createFixture(fixtureDef); 
			groundBody.m_userData = ground;
			
			// Net
			bodyDef.position.set((0.8f * width + 2.0f * scale) / pixelsPerMeter, -(height-209.0f*scale)/ pixelsPerMeter);
			netLeftBody = world.createBody(bodyDef);
			groundShape.setAsBox(2.0f * scale / pixelsPerMeter, 2.0f * scale / pixelsPerMeter);
			netLeftBody.createFixture(fixtureDef);
			netLeftBody.m_userData = netStand;
			
			// The right post sits 60*scale to the right of the left post.
			bodyDef.position.x += 60.0f * scale / pixelsPerMeter;
			netRightBody = world.createBody(bodyDef);
			netRightBody.createFixture(fixtureDef);
			netRightBody.m_userData = netStand;
			
			// The backboard is 5*scale past the right post, centred at height-244*scale, with a
			// half-height of 46*scale.
			bodyDef.position.x += 5.0f * scale / pixelsPerMeter;
			bodyDef.position.y = -(height-244.0f*scale)/ pixelsPerMeter;
			netBottomBody = world.createBody(bodyDef);
			groundShape.setAsBox(2.0f * scale / pixelsPerMeter, 46.0f * scale / pixelsPerMeter);
			fixtureDef.friction = 2.0f;
			netBottomBody.createFixture(fixtureDef);
			netBottomBody.m_userData = netStand;
			
			// Rim sensors
			bodyDef.position.set((0.8f * width + 32.0f * scale) / pixelsPerMeter, -(height-205.0f*scale)/ pixelsPerMeter);
			rimLeftSensor = world.createBody(bodyDef);
			groundShape.setAsBox(32.0f * scale / pixelsPerMeter, 2.0f * scale / pixelsPerMeter);
			fixtureDef.isSensor = true;
			rimLeftSensor.createFixture(fixtureDef);
			rimLeftSensor.m_userData = rimLeftMarker;
			
			// Lowering world y by 30*scale moves the second sensor 30*scale down the screen; the
			// contact listener scores when this sensor is reached.
			bodyDef.position.y -= 30.0f * scale / pixelsPerMeter;
			rimRightSensor = world.createBody(bodyDef);
			rimRightSensor.createFixture(fixtureDef);
			rimRightSensor.m_userData = rimRightMarker;
		}
		
		// Apply the player's jump
		if(ballInFlight)
		{
			// offsetY climbs by gravityForce each tick, so the upward push slows down and then
			// turns around.
			player.offsetY += gravityForce;
			player.animateOffsetY();
			
			// If it is time to launch the ball, do it
			if(launchPending)
			{
				// Release the ball once the player is above the aim point
				if(player.posY < aimOriginY)
				{
					launchPending = false;
					
					Ball ball = new Ball(ballBitmap, world, pixelsPerMeter, 0.35f, releaseX, releaseY, throwVelX, throwVelY);
					// Each ball is culled 10 seconds after launch on the elapsedSeconds clock.
					ball.expireTime = 10.0 + elapsedSeconds;
					balls.add(ball);
					
					activeBall = ball;
					followBall = ball;
				}
			}
			
			// If we are at the bottom, move to a new location
			if(player.posY > restingPlayerY)
			{
				// Landing snaps the avatar to rest and picks a fresh aim point.
				player.posY = restingPlayerY;
				
				ballInFlight = false;
				
				sendGameStart();
				
				aimReady = true;
			}
		}
		else
			player.moveX();
		
		// Step the physics engine
		world.step(0.016666668f, 4, 1);
		
		// Update active items
		for(int i = balls.size()-1; i >= 0; i--)
		{
			Ball ball = (Ball)balls.get(i);
			ball.syncFromBody();
			
			// Balls that leave either side or expire are destroyed before they are dropped from
			// the list.
			if(ball.x < 0 || ball.x > width || elapsedSeconds > ball.expireTime)
			{
				ball.destroy();
				balls.remove(i);
				
				if(ball == activeBall)
					activeBall = null;
				if(ball == followBall)
					followBall = null;
			}
		}
		
		// Drain the time bar
		if(!timeUp && timerStarted)
		{
			barTarget -= barDrainRate;
			// The bar closes a fifth of the gap each tick: with target 500 and position 600 it
			// moves to 580.
			barPosition += (barTarget - barPosition) / 5.0f;
			
			float per = barPosition / width;
			// Green fades to yellow and then red: at 75% the colour is (127,255,0), at 25% it is
			// (255,127,0).
			greenPaint.setColor(Color.rgb(per < 0.5 ? 255 : (int)(255.0 * (1 - (per - 0.5) * 2)), per > 0.5 ? 255 : (int)(510.0f * per), 0));
			
			if(barPosition < 0)
			{
				// Time up gives a 3-second grace before the game can end.
				timeUpAt = elapsedTime + 3.0;
				timeUpPending = true;
				timeUp = true;
			}
		}
		
		// Time up check
		if(timeUp && timeUpPending && elapsedSeconds > timeUpAt && activeBall == null)
		{
			timeUpPending = false;
			endGame(false, App.getStringById(me.pou.pdev.R.string.game_time_up));
		}
		
		// Scale the net to snap back
		if(net.scaleY != net.targetScaleY)
		{
			net.updateScale();
			// Within 0.05 of the target the scale snaps; a snap to the 1.2 stretch sends the
			// target back to 1.
			if(Math.abs(net.scaleY - net.targetScaleY) < 0.05)
			{
				net.scaleY = net.targetScaleY;
				if(net.scaleY > 1)
					net.targetScaleY = 1.0f;
			}
		}
		
		if(followBall == null)
			player.moveTo(width, 0);
		else
			player.moveTo(followBall.getCenterX(), followBall.getCenterY());
		
		// Move the cloud
		cloud.x -= cloudSpeed;
		// The cloud drifts left by cloudSpeed per tick and wraps at cloudResetX.
		if(cloud.x < cloudResetX)
			cloud.x = width;
	}
	
	@Override
	protected void stopRenderThread()
	{
		super.stopRenderThread();
		
		// Puts the round back to its start: empty score, full untimed bar, avatar at rest, new aim
		// point and no balls.
		scoreLabel.text = "Score: 0";
		
		timerStarted = false;
		barPosition = barTarget = width;
		greenPaint.setColor(Color.GREEN);
		timeUp = false;
		
		activeBall = null;
		
		player.setPosition(0.2f * width, restingPlayerY);
		
		ballInFlight = false;
		
		sendGameStart();
		
		aimReady = true;
		aiming = false;
		
		// Each ball's body is destroyed as it is removed, walking backwards through the list.
		for(int i = balls.size()-1; i >= 0; i--)
		{
			((Ball)balls.get(i)).destroy();
			balls.remove(i);
		}
		
		followBall = null;
		
		cloud.centerAt(centerX, 0.7f * centerY);
	}
	
	// Controls
	
	@Override
	protected void onTouchHeld(float x, float y)
	{
		if(scene != null || timeUp)
			return;
		
		// Bring us into the aiming state
		if(!aiming)
		{
			// Aiming only starts when the avatar is ready and the touch is below the top bar.
			if(aimReady && y > barHeight)
				aiming = true;
			else
				return;
		}
		
		if(aiming)
		{
			dragX = x;
			dragY = y;
			
			// atan2 of the vector from the finger back to the aim point, in degrees, plus 90 to
			// turn the arrow bitmap.
			aimArrow.rotation = 90.0f + (float)Math.atan2(aimOriginY-dragY, aimOriginX-dragX)*180.0f/3.14f;
			
			// The same formulas as the throw in endTouch, so the dots preview the real launch.
			float scaledVelocityX = (aimOriginX-x)*3.0f*density/scale;
			float scaledVelocityY = 3.0f*(aimOriginY-y);
			
			// 2.5 is half the world's 5 m/s² gravity, so the t² term below is ½gt² in pixels.
			float gravityY = pixelsPerMeter * 2.5f;
			
			for(int i = 0; i < trajectoryDots; i++)
			{
				// Display trajectory predictor
				float outDeltaTime = i * 0.15f + 0.15f;
				trajectoryX[i] = scaledVelocityX * outDeltaTime + aimOriginX;
				// Adding the gravity term moves dots down the screen, since screen y grows
				// downward.
				trajectoryY[i] = outDeltaTime * scaledVelocityY + (float)Math.pow(outDeltaTime, 2.0) * gravityY + aimOriginY;
			}
		}
	}
	
	@Override
	protected boolean endTouch(float x, float y)
	{
		if(super.endTouch(x, y))
            return true;
		
		// Touches while an overlay scene is shown, with no aim under way, or after time up are
		// consumed with no throw.
		if(scene != null || !aiming || timeUp)
		{
            return true;
		}
		
		aiming = false;
		
		// Throw the ball
		releaseX = aimOriginX;
		releaseY = aimOriginY;
		// Slingshot rule: the launch points away from the drag; origin (300,400) and release
		// (200,500) at scale and density 1 give (300,-300) px/s.
		throwVelX = (aimOriginX-x)*3.0f*density/scale;
		throwVelY = (aimOriginY-y)*3.0f;
		launchPending = true;
		
		// Make the player jump
		player.offsetY = -0.15f * (player.posY - (aimOriginY - scale*20.0f));
		// Both values scale with the distance d from the avatar to 20*scale above the aim point,
		// so offsetY changes sign after 15 ticks for any d: d 200 gives −30 and 2.
		gravityForce = 0.01f * (player.posY - (aimOriginY - scale*20.0f));
		
		ballInFlight = true;
		
		app.sound.play(Math.random() < 0.5 ? Sfx.whoosh1 : Sfx.whoosh2);
		
		aimReady = false;
		
		// On first throw, start the timer
		if(!timerStarted)
			timerStarted = true;
		
		return true;
	}

	@Override
	protected String getSpriteAsset()
	{
		return "coin/coin_sm.png";
	}
}
