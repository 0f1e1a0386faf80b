/*
 * Runs a tilt-steered falling minigame: pooled clouds and coins rise from the bottom edge at a
 * growing speed while the avatar, placed at a fifth of the height, seems to fall past them. Sensor
 * events set a horizontal push; each onTick clamps the avatar, moves active sprites, scores clouds
 * passing beside it, counts clouds it passes through, collects nearby coins and may recycle the
 * next cloud and coin. stopRenderThread resets a round and starts the sensors, endGame stops them.
 */
package me.pou.pdev.game.fall;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.SensorEvent;
import android.view.Surface;

import me.pou.pdev.App;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.graphics.Counter;
import me.pou.pdev.graphics.MathUtils;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.graphics2.TextLabel;
import me.pou.pdev.R;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.game.GameView;
import me.pou.pdev.minigame.GameData;
import me.pou.pdev.scene.GameState;

public class FallGameView extends GameView {
	
	/**
	 * Counter with maximum hits
	 */
	private static Counter maxHits;
	
	/**
	 * Display orientation
	 */
	private int orientation;
	
	/**
	 * Player avatar
	 */
	private AvatarView ball;
	/**
	 * Offset below the avatar's posY, 0.9 of its hit radius, giving the height a rising cloud's
	 * center must pass to count as reaching the avatar.
	 */
	private float groundY;
	
	/**
	 * Background color
	 */
	private Paint fillPaint;
	
	/**
	 * Cloud objects
	 */
	private FallCloud[] clouds;
	/**
	 * Three clouds reused round-robin through cloudIndex; a cloud is moved and drawn only while
	 * its y is greater than offscreenY.
	 */
	private int cloudCount, cloudIndex;
	
	/**
	 * Coin objects
	 */
	private Sprite[] coins;
	/**
	 * Six coins, also reused round-robin; one is placed with every spawned cloud.
	 */
	private int coinCount, coinIndex;
	/**
	 * A coin is collected when its center is closer than this to the avatar's position.
	 */
	private float hitRadius;
	
	/**
	 * Counter after which the game ends
	 */
	private Counter hitCounter;
	
	/**
	 * Visibility bound, player movement bounds, cloud spawn interval base/min/step/jitter
	 */
	private float offscreenY, minX, maxX;
	private double spawnBase, spawnMin, spawnStep, spawnJitter;
	
	/**
	 * Falling speed, its maximum and acceleration, player start Y, next spawn time
	 */
	private float fallSpeed, maxFallSpeed, gravityAccel, startY;
	/**
	 * Game time after which the next cloud and coin are placed; zero after reset, so the first
	 * spawn comes on the first tick with positive time.
	 */
	private double nextSpawn;
	
	/**
	 * First active cloud seen whose center is still below groundLevel; its center is passed to
	 * ball.moveTo until it crosses.
	 */
	private Sprite targetCloud;
	
	/**
	 * Hits label
	 */
	private TextLabel hitsLabel;
	
	/**
	 * Constructor
	 * @param app			{@link App}
	 * @param state			{@link GameState}
	 * @param data			{@link GameData}
	 */
	public FallGameView(App app, GameState state, GameData data) {
		super(app, state, data);
		
		orientation = App.orientation;
		
		//the player's ball
		GameState temp = state.copy();
		temp.health = 100;
		temp.sick = false;
		temp.dirty = false;
		temp.sleeping = false;
		temp.hungry = false;
		temp.inGame = true;
		ball = new AvatarView(app, temp);
		ball.setZoom(0.3f);
		groundY = ball.hitRadius * 0.9f;
		
		fillPaint = new Paint();
		fillPaint.setColor(0xFF79DAFE);
		
		//setup cloud objects; same bitmap
		Bitmap cloudImage = Assets.loadBitmap("games/fall/cloud.png");
		cloudCount = 3;
		clouds = new FallCloud[cloudCount];
		for (int i = 0; i < cloudCount; i++) {
			clouds[i] = new FallCloud(cloudImage);
		}
		
		//setup coin objects
		Bitmap coinImage = Assets.loadBitmap("coin/coin_sm.png");
		coinCount = 6;
		coins = new Sprite[coinCount];
		for (int i = 0; i < coinCount; i++) {
			coins[i] = new Sprite(coinImage);
		}
		hitRadius = scale * 50;

		//setup labels
		maxHits = new Counter(5);
		hitCounter = new Counter();
		hitsLabel = new TextLabel("", 25, Color.WHITE, 6, Color.BLACK, app.typeface);
	}
	
	@Override
	protected void layout() {
		super.layout();
		startY = height * 0.2f;
		hitsLabel.setPosition(scoreLabel.x, height - scale * 15);
		pouSprite.setPosition(width - scoreLabel.x - pouSprite.width, height - scale * 15 - pouSprite.height);
		// Sprites with y at or above this line, 100 scale units above the top edge, count as
		// parked.
		offscreenY = -100 * scale;
		minX = 50 * scale;
		maxX = width - minX;
	}
	
	@Override
	public void update(double time) {
		super.update(time);
		ball.updateFrame(time);
	}
	
	@Override
	public void draw(Canvas c, float i) {
		
		c.drawRect(0, 0, width, height, fillPaint);

		if (scene == null) {
			
			ball.drawScaled(c, i);
			
			c.save();
			// Sprites rise by fallSpeed per tick, so shifting the canvas up by fallSpeed times the
			// interpolation fraction smooths their motion between ticks; the avatar is drawn
			// before the shift.
			c.translate(0, -fallSpeed * i);
			
			//draw all visible clouds
			for (int q = 0; q < cloudCount; q++) {
				FallCloud s = clouds[q];
				if (s.y > offscreenY) s.draw(c);
			}
			
			//draw all visible coins
			for (int q = 0; q < coinCount; q++) {
				Sprite s = coins[q];
				if (s.y > offscreenY) s.draw(c);
			}
			
			//undo Y translation
			c.restore();
			
			//draw labels
			hitsLabel.draw(c);
		}
		super.draw(c, i);
	}

	@Override
	public void onSensorChanged(SensorEvent e) {
		
		//player movement
		float[] r = e.values;
		switch (orientation) {
			// Each display rotation maps a different sensor axis and sign to the tilt, scaled by
			// 3; in ROTATION_0 a value[0] of 2 gives rotation -6.
			case Surface.ROTATION_0: ball.rotation = -r[0] * 3; break;
			case Surface.ROTATION_90: ball.rotation = r[1] * 3; break;
			case Surface.ROTATION_180: ball.rotation = r[0] * 3; break;
			case Surface.ROTATION_270: ball.rotation = -r[1] * 3; break;
		}
		// The push is applied only when it points back inside the bounds; a rotation of -6 becomes
		// offsetX -6 scale units while posX exceeds minX.
		if ((ball.rotation < 0 && ball.posX > minX) || 
			(ball.rotation > 0 && ball.posX < maxX)) {
			ball.offsetX = ball.rotation * scale;
		}
	}
	
	@Override
	protected void endGame(boolean win, String message) {
		super.endGame(win, message);
		// Sensors started by stopRenderThread are stopped once the round ends.
		app.stopSensors();
	}
	
	@Override
	protected void onTick(double time) {
		
		//form positions
		float groundLevel = ball.posY + groundY;
		
		//move player
		ball.animateOffsetX();
		// After the offset is applied, posX is clamped to the bounds and the push cleared, so the
		// avatar rests at the edge until a sensor event pushes inward.
		if (ball.posX > maxX) {
			ball.posX = maxX;
			ball.offsetX = 0;
		} else if (ball.posX < minX) {
			ball.posX = minX;
			ball.offsetX = 0;
		}
		
		//move all visible clouds
		for (int q = 0; q < cloudCount; q++) {
			FallCloud s = clouds[q];
			if (s.y > offscreenY) {
				// crossing is taken before the move: a center below groundLevel before and at or
				// above it after means the cloud crossed on this tick, which happens once per
				// spawn.
				boolean crossing = s.getCenterY() > groundLevel;
				
				if (crossing && targetCloud == null) {
					targetCloud = s;
				}
				s.y -= fallSpeed;
				if (s.hit) s.updateAlpha();
				
				//did this cloud reach the player's position?
				if (crossing && s.getCenterY() <= groundLevel) {
					// A hit needs the avatar's x strictly inside the cloud's horizontal span; any
					// other pass scores one point.
					if (ball.posX > s.x && ball.posX < s.x + s.width) {
						hitCounter.increment();
						hitsLabel.text = "Hits: " + hitCounter.getOffset() + "/" + maxHits.getOffset();
						// The game ends when the hit count reaches maxHits' offset; the message
						// has # replaced by that maximum.
						if (hitCounter.getOffset() >= maxHits.getOffset()) {
							endGame(false, app.getResources().getString(R.string.game_hit_x_clouds).replace(
								"#", maxHits.getOffset() + ""));
						}
						s.hit = true;
						// With hit set, the negative alphaStep makes later ticks fade this cloud
						// through updateAlpha until it is respawned.
						s.alphaStep = -20;
						app.sound.play(Sfx.FAIL);
					} else {
						scoreCounter.add(1);
						scoreLabel.text = "Score: " + scoreCounter.getOffset();
						app.sound.play(Math.random() > 0.5 ? Sfx.PASS_1 : Sfx.PASS_2);
					}
					
					// Clearing the target lets the next approaching cloud take over on a later
					// tick.
					if (s == targetCloud) targetCloud = null;
				}
			}
		}
		
		//move all visible coins
		for (int q = 0; q < coinCount; q++) {
			Sprite s = coins[q];
			if (s.y > offscreenY) {
				s.y -= fallSpeed;
				if (MathUtils.distance(ball.posX, ball.posY, s.getCenterX(), s.getCenterY()) < hitRadius) {
					addCoins(1);
					spawnParticle(s.x, s.y);
					// Parking the coin at -height takes it out of the active range so it can't be
					// collected twice.
					s.y = -height;
					app.sound.play(Sfx.COIN);
					ball.tapFace();
				}
			}
		}
		
		//speed up, spawn new cloud
		if (fallSpeed < maxFallSpeed) fallSpeed += gravityAccel;
		if (time > nextSpawn) {
			
			//update next spawn, spawn interval; reset alpha
			nextSpawn = spawnBase + time + Math.random() * spawnJitter;
			if (spawnBase > spawnMin) spawnBase -= spawnStep;
			FallCloud s = clouds[cloudIndex++];
			if (cloudIndex == cloudCount) cloudIndex = 0;
			// Clouds enter at the bottom edge at a random x that keeps them inside the width,
			// randomly mirrored by scaleX; hit and alpha are reset because the sprite may have
			// faded out earlier.
			s.setPosition((float)(Math.random() * (width - s.width)), height);
			s.hit = false;
			s.setAlpha(255);
			s.scaleX = (Math.random() > 0.5 ? 1 : -1);
			
			//getNext coin, set to avoid cloud
			Sprite coin = coins[coinIndex++];
			if (coinIndex == coinCount) coinIndex = 0;
			// The coin's x is re-rolled until its center is at least one cloud width from the
			// cloud's center horizontally; its bottom is then aligned with the cloud's bottom so
			// both rise together.
			do {
				coin.x = (float)(Math.random() * (width - coin.width));
			} while (MathUtils.distance(coin.getCenterX(), 0, s.getCenterX(), 0) < s.width);
			coin.y = s.y + s.height - coin.height;
		}
		if (targetCloud == null) {
			ball.moveTo(0, 0);
		} else {
			ball.moveTo(targetCloud.getCenterX(), targetCloud.getCenterY());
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
		super.stopRenderThread();
		
		scoreLabel.text = "Score: 0";
		hitCounter.resetTo(0);
		hitsLabel.text = "Hits: 0/" + maxHits.getOffset();
		
		// Full round reset; speeds scale with scale.
		fallSpeed = 6 * scale;
		gravityAccel = 0.0013f * scale;
		maxFallSpeed = 12 * scale;
		nextSpawn = 0;
		spawnBase = 2;
		spawnMin = 0.5;
		spawnStep = 0.06;
		spawnJitter = 0.5;
		
		//remove all clouds from sight
		for (int q = 0; q < cloudCount; q++) {
			// Parking at (width, -height) keeps every cloud and coin inactive until spawned.
			clouds[q].setPosition(width, -height);
		}
		
		for (int q = 0; q < coinCount; q++) {
			coins[q].setPosition(width, -height);
		}
		
		ball.setPosition(centerX, startY);
		ball.offsetX = 0;
		targetCloud = null;
		
		app.startSensors();
	}
}
