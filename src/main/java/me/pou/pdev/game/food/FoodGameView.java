/*
 * Runs a catching minigame: food icons and harmful objects fall from above the top edge, and the
 * avatar, moved along the tablecloth line by touches and scrolls, must catch food and avoid the
 * rest. Each onTick may spawn one object from fixed pools, advances every active object, and
 * resolves those whose center crosses groundY on that tick by comparing its x with the catch range
 * around ballX. Caught food scores and pays a coin every third catch, missed food counts toward
 * maxMisses, and catching a harmful object ends the game at once; stopRenderThread resets all of
 * it for a new round.
 */
package me.pou.pdev.game.food;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.hardware.SensorEvent;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.food.FoodItem;
import me.pou.pdev.food.FoodMenu;
import me.pou.pdev.game.GameView;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.graphics.Counter;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.graphics2.TextLabel;
import me.pou.pdev.minigame.GameData;
import me.pou.pdev.R;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.scene.GameState;

public class FoodGameView extends GameView {
	
	/**
	 * Misses allowed before the game ends
	 */
	private static Counter maxMisses;
	
	/**
	 * Object falling around
	 */
	private Sprite[] foods;
	/**
	 * Ten food sprites recycled round-robin through foodIndex; a sprite is active while its y is
	 * below height.
	 */
	private int foodSlots;
	/**
	 * FoodItem entries from FoodMenu; one icon is picked at random for each food spawn.
	 */
	private ArrayList foodTypes;
	private int foodTypeCount;
	private Sprite[] badFoods;
	private int badSlotCount;
	/**
	 * Images for harmful objects; one is picked at random for each harmful spawn.
	 */
	private ArrayList shoeBitmaps;
	
	/**
	 * Background paints, player avatar
	 */
	private Paint skyPaint;
	private Paint groundPaint;
	private AvatarView ball;
	/**
	 * The avatar's y and the line a falling object's center must reach to be caught or missed; 0.9
	 * of the height after layout.
	 */
	private float groundY;
	
	/**
	 * Space for catching and spawning objects
	 */
	private float catchLineY;
	/**
	 * Half-width of the catch range: an object is caught when its center x lies strictly within
	 * catchRadius of ballX.
	 */
	private float catchRadius;
	private double spawnBase, spawnMin, spawnStep, spawnJitter;
	private double nextSpawn;
	private int foodIndex, badIndex;
	
	/**
	 * Catches left until the next bonus coin
	 */
	private int hitsUntilBonus;
	
	/**
	 * First active object seen, food before harmful, whose center is still above groundY; the
	 * avatar is pointed at it through moveTo until it crosses.
	 */
	private Sprite targetFood;
	/**
	 * nextBad is the time after which a spawn goes to a harmful object instead of food; the gap
	 * starts at badBase and shrinks by badStep while above badMin.
	 */
	private double nextBad, badBase, badMin, badStep;
	/**
	 * Horizontal catch position, kept equal to the avatar's x by touches, scrolls and reset.
	 */
	private float ballX;
	
	/**
	 * Counter after which the game ends
	 */
	private Counter missCounter;
	private TextLabel missLabel;
	
	public FoodGameView(App app, GameState state, GameData data) {
		super(app, state, data);
		
		GameState temp = state.copy();
		temp.health = 100;
		temp.sick = false;
		temp.dirty = false;
		temp.sleeping = false;
		temp.hungry = false;
		temp.inGame = true;
		ball = new AvatarView(app, temp);
		ball.setZoom(0.6f);

		//display colors and images
		skyPaint = new Paint();
		skyPaint.setColor(0xFFCCFFFF);
		groundPaint = new Paint();
		Bitmap clothBitmap = Assets.loadBitmap("games/food/cloth.png");
		// Without the cloth bitmap the tablecloth is plain white.
		if (clothBitmap != null) {
			groundPaint.setShader(new BitmapShader(
				clothBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
		} else {
			groundPaint.setColor(0xFFFFFFFF);
		}
		
		//setup objects; different images from assets
		foodTypes = new FoodMenu().getAllItems();
		foodTypeCount = foodTypes.size();
		foodSlots = 10;
		foods = new Sprite[foodSlots];
		for (int i = 0; i < foodSlots; i++) {
			// Sprites start without a bitmap; each spawn sets one, with velocityY 6 scale units
			// and rotationSpeed 4 for both pools.
			Sprite food = new Sprite(null);
			food.velocityY = 6 * scale;
			food.rotationSpeed = 4;
			foods[i] = food;
		}
		shoeBitmaps = new ArrayList();
		shoeBitmaps.add(Assets.loadBitmap("games/food/shoe.png"));
		shoeBitmaps.add(Assets.loadBitmap("games/food/horseshoe.png"));
		shoeBitmaps.add(Assets.loadBitmap("games/food/cd.png"));
		shoeBitmaps.add(Assets.loadBitmap("games/food/plane.png"));
		badSlotCount = 3;
		badFoods = new Sprite[badSlotCount];
		for (int i = 0; i < badSlotCount; i++) {
			Sprite food = new Sprite(null);
			food.velocityY = 6 * scale;
			food.rotationSpeed = 4;
			badFoods[i] = food;
		}

		//grabbing values
		catchRadius = scale * 50;

		//setup labels
		maxMisses = new Counter(8);
		missCounter = new Counter();
		missLabel = new TextLabel("", 25, Color.WHITE, 6, Color.BLACK, app.typeface);
	}
	
	@Override
	protected void layout() {
		super.layout();
		
		// Touches at or above the top bar's height don't move the avatar.
		catchLineY = barHeight;
		missLabel.setPosition(scoreLabel.x, scoreLabel.y + 35 * scale);
		// The coin icon and label are moved under the miss label so the three stack below the
		// score.
		coinIcon.y = missLabel.y + 9 * scale;
		coinLabel.y = coinIcon.y + 18 * scale;
		groundY = height * 0.9f;
		ball.setPosition(centerX, groundY);
	}
	
	@Override
	public void update(double time) {
		super.update(time);
		ball.updateFrame(time);
	}
	
	@Override
	public void draw(Canvas c, float i) {
		
		c.drawRect(0, 0, width, height, skyPaint);
		
		//draw the tablecloth
		c.drawRect(0, groundY, width, height, groundPaint);
		
		ball.draw(c);

		if (scene == null) {
			
			//draw falling objects
			for (Sprite s : foods) {
				// Only sprites above the bottom edge are drawn; parked and caught sprites sit at y
				// = height.
				if (s.y < height) s.drawInterpolated(c, i);
			}
			
			for (Sprite s : badFoods) {
				if (s.y < height) s.drawInterpolated(c, i);
			}
			
			missLabel.draw(c);
		}
		super.draw(c, i);
	}
	
	@Override
	public void onSensorChanged(SensorEvent e) {}
	
	@Override
	protected void endGame(boolean win, String message) {
		super.endGame(win, message);
		// Once the game ends the avatar stops tracking objects and its face is released.
		targetFood = null;
		ball.moveTo(0, 0);
		ball.releaseFace();
	}
	
	@Override
	public boolean canHandleTouch(float x, float y) {
		boolean handled = false;
		// A touch moves the avatar only if the base view did not take it, no scene is shown and it
		// lands below catchLineY; the height stays at groundY.
		if (!super.canHandleTouch(x, y) && scene == null && y > catchLineY) {
			ballX = x;
			ball.setPosition(ballX, groundY);
			handled = true;
		}
		return handled;
	}
	
	@Override
	public boolean handleScroll(float sx, float sy, float dx, float dy, float vx, float vy) {
		boolean handled = false;
		if (!super.handleScroll(sx, sy, dx, dy, vx, vy)) {
			if (scene == null) {
				// The scroll's dx argument is used directly as the new x of both the avatar and
				// the catch range.
				ballX = dx;
				ball.setPosition(ballX, groundY);
				handled = true;
			}
		}
		return handled;
	}
	
	@Override
	public void onTick(double time) {
		
		// restoreFace is called each tick, before a catch may call pokeFace.
		ball.restoreFace();
		
		if (targetFood == null) {
			ball.moveTo(0, 0);
		} else {
			ball.moveTo(targetFood.getCenterX(), targetFood.getCenterY());
		}

		if (time > nextSpawn) {
			//spawn a new object
			nextSpawn = spawnBase + time + Math.random() * spawnJitter;
			if (spawnBase > spawnMin) spawnBase -= spawnStep;
			// A harmful spawn takes a food spawn's place: the first comes at the first spawn after
			// time 8, then gaps of at least 10, 9, 8 and on down to 2, since badBase drops by 1
			// after each use until it reaches 2.
			if (time > nextBad) {
				nextBad = badBase + time;
				if (badBase > badMin) badBase -= badStep;
				Sprite s = badFoods[badIndex++];
				if (badIndex == badSlotCount) badIndex = 0;
				// (int)(size × random) gives an index from 0 to size - 1; setBitmap comes before
				// setPosition so the x range uses the new image's width, and the sprite starts
				// just above the top edge.
				Bitmap bmp = (Bitmap)shoeBitmaps.get((int)(shoeBitmaps.size() * Math.random()));
				s.setBitmap(bmp);
				s.setPosition((float)(Math.random() * (width - s.width)), -s.height);
			} else {
				Sprite s = foods[foodIndex++];
				if (foodIndex == foodSlots) foodIndex = 0;
				FoodItem item = (FoodItem)foodTypes.get((int)(foodTypeCount * Math.random()));
				Bitmap bmp = item.getIcon();
				s.setBitmap(bmp);
				s.setPosition((float)(Math.random() * (width - s.width)), -s.height);
			}
		}

		//check for catching objects
		for (Sprite s : foods) {
			if (s.y < height) {
				// crossing is taken before the move, so an object is resolved only on the tick its
				// center reaches groundY.
				boolean crossing = s.getCenterY() < groundY;
				if (crossing && targetFood == null) {
					targetFood = s;
				}
				s.updateMotion();
				s.updateRotation();
				
				//caught or missed
				if (crossing && s.getCenterY() >= groundY) {
					float fx = s.getCenterX();
					// With scale 1 and ballX 200 the range is 150 to 250, exclusive at both ends.
					if (fx > ballX - catchRadius && fx < ballX + catchRadius) {
						//catch object
						s.y = height;//y remove
						
						ball.pokeFace();
						
						scoreCounter.add(1);
						scoreLabel.text = "Score: " + scoreCounter.getOffset();
						
						//bonus every 3 hits
						if (--hitsUntilBonus == 0) {
							hitsUntilBonus = 3;
							addCoins(1);
							spawnParticle(ball.posX, ball.posY);
							app.sound.play(Sfx.COIN);
						}
						
					} else {
						//missed object
						app.sound.play(Sfx.FAIL);
						missCounter.increment();
						int misses = missCounter.getOffset();
						missLabel.text = "Missed: " + misses + "/" + maxMisses.getOffset();
						// The game ends when misses reach maxMisses' offset; the message has #
						// replaced by that maximum.
						if (misses >= maxMisses.getOffset()) {
							endGame(false, app.getResources().getString(R.string.game_missed_x).replace(
								"#", maxMisses.getOffset() + ""));
						}
					}
					if (s == targetFood) targetFood = null;
				}
			}
		}
		
		//check for catching bad objects
		for (Sprite s : badFoods) {
			if (s.y < height) {
				boolean crossing = s.getCenterY() < groundY;
				if (crossing && targetFood == null) {
					targetFood = s;
				}
				s.updateMotion();
				s.updateRotation();
				if (crossing && s.getCenterY() >= groundY) {
					float fx = s.getCenterX();
					// A harmful object outside the catch range keeps falling until it leaves the
					// screen; no miss is counted for it.
					if (fx > ballX - catchRadius && fx < ballX + catchRadius) {
						//caught bad object, game over
						s.y = height;//y remove
						app.sound.play(Sfx.FAIL);
						endGame(false, app.getResources().getString(R.string.game_ate_bad));
					}
					if (s == targetFood) targetFood = null;
				}
			}
		}
	}
	
	@Override
	protected int getSpriteCount() {
		return 2;
	}
	
	@Override
	protected String getSpriteAsset() {
		return "coin/coin_sm.png";
	}
	
	@Override
	protected void stopRenderThread() {
		super.stopRenderThread();
		// Counters, labels and spawn pacing are restored because they change during play.
		missCounter.resetTo(0);
		scoreLabel.text = "Score: 0";
		missLabel.text = "Missed: 0/" + maxMisses.getOffset();
		hitsUntilBonus = 3;
		nextSpawn = 0;
		spawnBase = 2;
		spawnMin = 0.2;
		spawnStep = 0.05;
		spawnJitter = 0.5;
		// No harmful object can spawn before time 8.
		nextBad = 8;
		badBase = 10;
		badMin = 2;
		badStep = 1;
		for (int i = 0; i < foodSlots; i++) {
			// Parking every sprite at (width, height) keeps it inactive and undrawn until spawned.
			foods[i].setPosition(width, height);
		}
		for (int i = 0; i < badSlotCount; i++) {
			badFoods[i].setPosition(width, height);
		}
		// ballX and the avatar restart at the middle, with no target.
		ballX = width / 2;
		ball.setPosition(ballX, groundY);
		targetFood = null;
	}
}
