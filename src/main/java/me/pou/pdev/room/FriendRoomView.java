/*
 * Shows a friend's avatar in one of six rooms, which the user pages through with buttons or
 * horizontal flings; each room is drawn with its own wallpaper paint. Wallpapers and the ball come
 * from saveState, and the visited account's like fields set the star button and count, which
 * StarCallback refreshes after a like request. The touch handlers share draggedBall, ballDragging
 * and the slide fields with update, which animates the room slide, moves and bounces the ball and
 * points the avatar at it, while draw paints the result. Room navigation and the buttons react
 * only when no overlay scene is set.
 */
package me.pou.pdev.room;

import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.hardware.SensorEvent;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.g.balls.Ball;
import me.pou.pdev.g.balls.BallEntity;
import me.pou.pdev.shop.wallpapers.Wallpaper;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.graphics2.TextLabel;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.api.AccountBase;
import me.pou.pdev.settings.SettingsScreen;

public class FriendRoomView extends AppView {
	/**
	 * The visited account; it has package access because StarCallback reads liked, likedMe and
	 * likeCount from it again.
	 */
	AccountBase avatar;
	
	/**
	 * Taken from app.gameState at construction; used as the settings screen's scene and as the
	 * room source when pauseScene leaves.
	 */
	private GameState roomState;
	
	private TextLabel titleText;
	private Sprite nextButton;
	private Sprite prevButton;
	/**
	 * leftPaint and slideOutPaint are the two rooms shown side by side while a slide runs; at
	 * other times only currentPaint is drawn.
	 */
	private Paint leftPaint;
	private Paint currentPaint;
	private Paint slideOutPaint;
	private boolean scrollingLeft;
	/**
	 * During a slide it runs from width down to 0 (next room) or from 0 up to width (previous
	 * room).
	 */
	private float scrollOffset;
	private boolean scrolling;
	public AvatarView avatarView;
	private Matrix shaderMatrix;
	private Matrix topMatrix;
	private Matrix sideMatrix;
	/**
	 * Current room, 1 to 6; it starts at 0, so the constructor's changeRoom call is never skipped
	 * by the same-index check.
	 */
	public int roomIndex;
	private Paint gameRoomPaint;
	private Paint kitchenPaint;
	private Sprite ball;
	private Paint shadowPaint;
	private float floorTop;
	private float floorHeight;
	Sprite starButton;
	TextLabel levelText;
	private Paint bedroomPaint;
	private Paint bathroomPaint;
	private Paint labPaint;
	/**
	 * True from a ball drag until its speed falls below scale on both axes, or until it is tapped;
	 * while true, the avatar follows the ball.
	 */
	private boolean ballDragging;
	private float ballHomeX;
	private float ballHomeY;
	private Paint hallPaint;
	private float ballScale;
	private int ballSoundId;
	/**
	 * Set to ball only between a touch that lands on it and the end of that touch; update skips
	 * ball physics while it equals ball.
	 */
	private Sprite draggedBall;
	private Sprite doorButton;

	public FriendRoomView(App app, GameState scene, int index) {
		super(app, scene);

		this.avatar = scene.account;
		roomState = app.gameState;

		titleText = new TextLabel("", 28.f, Color.WHITE, 8.f, Color.BLACK, app.typeface, 330.f * scale);
		titleText.setAlign(Paint.Align.CENTER);
		
		nextButton = new Sprite(Assets.loadBitmap("icons/next.png"));
		prevButton = new Sprite(Assets.loadBitmap("icons/prev.png"));
		
		topMatrix = new Matrix();
		shaderMatrix = new Matrix();
		sideMatrix = new Matrix();
		
		avatarView = new AvatarView(app, scene);
		shadowPaint = new Paint();
		shadowPaint.setColor(Color.BLACK);
		shadowPaint.setAlpha(100);
		
		kitchenPaint = new Paint();
		// Every room paint is set up before the final changeRoom call, so currentPaint never
		// refers to an unconfigured paint.
		setKitchenWallpaper(saveState.wallpapers.kitchen);
		
		bathroomPaint = new Paint();
		setBathroomWallpaper(saveState.wallpapers.bathroom);
		
		labPaint = new Paint();
		setLabWallpaper(saveState.wallpapers.laboratory);
		
		gameRoomPaint = new Paint();
		setGameRoomWallpaper(saveState.wallpapers.gameRoom);
		
		ball = new Sprite(null);
		setBall(saveState.balls.ball);
		
		bedroomPaint = new Paint();
		setBedroomWallpaper(saveState.wallpapers.bedroom);
		
		hallPaint = new Paint();
		setHallWallpaper(saveState.wallpapers.hall);
		
		// The file name is built from the two flags, for example liked and likedMe give
		// star/starLR.png, and neither gives star/star.png.
		starButton = new Sprite(Assets.loadBitmap("star/star" + (avatar.liked ? "L" : "") + (avatar.likedMe ? "R" : "") + ".png"));
		starButton.enableBitmapFilter();
		
		levelText = new TextLabel("x" + avatar.likeCount, 20.f, Color.BLACK, 4, Color.WHITE, app.typeface, 150.f * scale);
		levelText.setAlign(Paint.Align.CENTER);
		
		doorButton = new Sprite(Assets.loadBitmap("room/door.png"));
		doorButton.enableBitmapFilter();
		
		// Runs last because it needs the room paints and titleText built above.
		changeRoom(index);
	}

	@Override
	protected void layout() {
		super.layout();
		
		topMatrix.setTranslate(centerX, .0f);
		shaderMatrix.setTranslate(centerX, .0f);
		sideMatrix.setTranslate(centerX, .0f);
		avatarView.setPosition(centerX, centerY + 45.f * scale);
		avatarView.setZoom(1.f);
		
		float iconMargin = 15.f * scale;
		prevButton.setPosition(iconMargin, 85.f * scale);
		nextButton.setPosition(width - prevButton.x - nextButton.width, 85.f * scale);
		// Centers the title in the gap between the buttons: width 480, scale 1 and buttons 48 wide
		// put prev at 15..63 and next at 417, so x = 63 + (417 - 63) / 2 = 240.
		titleText.setPosition(prevButton.x + prevButton.width + (nextButton.x - (prevButton.x + prevButton.width)) / 2.f,
			124.f * scale);
		
		floorHeight = 80.f * scale;
		// The bottom 80 * scale pixels form the floor band that draw darkens with shadowPaint.
		floorTop = height - floorHeight;
		
		float buttomY = height - 65.f * scale;
		starButton.centerAt(64.f * scale, buttomY);
		levelText.setPosition(starButton.getCenterX(), height - 12.f * scale);
		doorButton.centerAt(centerX, buttomY + 5.f * scale);
		// The ball rests at the right end of the bottom row, level with the star and the door.
		ballHomeX = width - 68.f * scale;
		ballHomeY = buttomY;
		ball.centerAt(ballHomeX, ballHomeY);
	}

	@Override
	public void update(double elapsedTime) {
		super.update(elapsedTime);

		if (scrolling) {
			if (scrollingLeft) {
				// Each update moves a fifth of the remaining way: width 500 gives 500, 400, 320,
				// 256 and so on, ending when the truncated offset reaches 0.
				scrollOffset -= scrollOffset / 5.f;

				if ((int) scrollOffset == 0)
					scrolling = false;
			} else {
				// Mirror of the leftward case: 0, 100, 180, 244 for width 500, ending when the
				// truncated offset plus one equals width.
				scrollOffset += (width - scrollOffset) / 5.f;

				if ((int) (scrollOffset + 1.f) == width)
					scrolling = false;
			}
		}

		avatarView.updateFrame(elapsedTime);
		
		// Physics run only for a ball that is not being held; each update steps its motion,
		// applies its target and scales its motion by 0.99.
		if (draggedBall != ball) {
			ball.updateMotion();
			ball.snapToTarget();
			ball.scaleMotion(.99f);

			// bounce the ball off the screen edges
			if (ball.x < .0f) {
				// The sign is forced with abs instead of flipped, so a ball that is still past the
				// edge on the next update keeps moving inward. Only one edge is handled per update
				// because of the else-if chain.
				ball.velocityX = Math.abs(ball.velocityX);
				ball.rotationSpeed = ball.velocityX / scale;

				app.sound.playBounce(ballSoundId, ballScale);
			} else if (ball.x + ball.width > width) {
				ball.velocityX = -Math.abs(ball.velocityX);
				ball.rotationSpeed = ball.velocityX / scale;

				app.sound.playBounce(ballSoundId, ballScale);
			} else if (ball.y < barHeight) {
				ball.velocityY = Math.abs(ball.velocityY);
				ball.rotationSpeed = ball.velocityX / scale;

				app.sound.playBounce(ballSoundId, ballScale);
			} else if (ball.y + ball.height > height) {
				ball.velocityY = -Math.abs(ball.velocityY);
				ball.rotationSpeed = ball.velocityX / scale;

				app.sound.playBounce(ballSoundId, ballScale);
			}
			
			// While a released ball still moves at least scale pixels on either axis, each update
			// calls saveState.nudge; once it is slower, dragging ends and the avatar is reset with
			// moveTo(0, 0).
			if (ballDragging) {
				if (Math.abs(ball.velocityX) >= scale || Math.abs(ball.velocityY) >= scale) {
					saveState.nudge();
				} else {
					ballDragging = false;
					avatarView.moveTo(.0f, .0f);
				}
			}
		}
		
		if (ballDragging)
			avatarView.moveTo(ball.getCenterX(), ball.getCenterY());
	}

	@Override
	public void onSensorChanged(SensorEvent e) {
	}

	public void changeRoom(int roomIndex) {
		// Re-selecting the current room does nothing, and an index outside 1..6 keeps the old
		// paint but still updates the title and roomIndex.
		if (this.roomIndex == roomIndex)
			return;
		
		switch (roomIndex) {
			case 1:
				currentPaint = kitchenPaint;
				break;
			case 2:
				currentPaint = bathroomPaint;
				break;
			case 3:
				currentPaint = labPaint;
				break;
			case 4:
				currentPaint = gameRoomPaint;
				break;
			case 5:
				currentPaint = bedroomPaint;
				break;
			case 6:
				currentPaint = hallPaint;
				break;
		}
		
		titleText.setText(RoomView.roomName(roomIndex));
		this.roomIndex = roomIndex;
	}

	@Override
	public void draw(Canvas canvas, float interpolation) {
		canvas.drawColor(Color.WHITE);
		
		// The first translate places leftPaint's room at scrollOffset - width, and the second
		// places slideOutPaint's room just to its right, so both rooms move together as
		// scrollOffset changes.
		if (scrolling) {
			canvas.save();
			canvas.translate(scrollOffset - width, 0);
			canvas.drawRect(0.f, 0.f, width, height, leftPaint);
			canvas.translate(width, 0);
			canvas.drawRect(0.f, 0.f, width, height, slideOutPaint);
			canvas.restore();
		} else {
			canvas.drawRect(0.f, 0.f, width, height, currentPaint);
		}
		
		avatarView.draw(canvas);
		
		// Room title and arrows are drawn only when no overlay scene is open, matching the checks
		// in handleTap and handleFling.
		if (scene == null) {
			titleText.draw(canvas);
			prevButton.draw(canvas);
			nextButton.draw(canvas);
		}
		
		canvas.drawRect(0, floorTop, width, height, shadowPaint);
		starButton.draw(canvas);
		levelText.draw(canvas);
		doorButton.draw(canvas);
		
		// A held ball is drawn where the finger put it; a free ball is drawn between its last two
		// positions using interpolation.
		if (draggedBall == ball)
			ball.draw(canvas);
		else
			ball.drawInterpolated(canvas, interpolation);
		
		super.draw(canvas, interpolation);
	}

	@Override
	protected boolean canHandleTouch(float x, float y) {
		// A touch starts a ball drag only if the base view did not take it and nothing is held
		// yet; returning true keeps every touch in this view.
		if (!super.canHandleTouch(x, y) && draggedBall == null && ball.pressAt(x, y, false))
			draggedBall = ball;
		
		return true;
	}

	@Override
	public boolean handleFling(float fromX, float fromY, float toX, float toY) {
		// Only flings that start in the upper half and travel more than centerX sideways count:
		// width 480 needs more than 240 pixels, so 50 to 320 goes to the previous room.
		if (!super.handleFling(fromX, fromY, toX, toY) && fromY < centerY && scene == null) {
			if (toX - fromX > centerX) {
				scrollToPrevious();
				app.sound.play(Sfx.TAP);
			} else if (toX - fromX < -centerX) {
				stopRenderThread();
				app.sound.play(Sfx.TAP);
			}
		}
		
		return true;
	}

	@Override
	public boolean handleScroll(float startX, float startY, float x, float y, float scrollX, float scrollY) {
		if (!super.handleScroll(startX, startY, x, y, scrollX, scrollY)) {
			if (draggedBall != null) {
				draggedBall.dragTo(x, y, false);
				
				if (draggedBall == ball) {
					ball.dragTo(x, y, true);
					// The scroll deltas become the ball's velocity, so on release it keeps moving
					// at the drag speed.
					ball.velocityX = scrollX;
					ball.velocityY = scrollY;
					ballDragging = true;
				}
			} else if (saveState.lampOn && avatarView.isNear(startX, startY) && avatarView.isNear(x, y))
				avatarView.playBlink();
		}
		
		return true;
	}

	@Override
	public void onTouchHeld(float x, float y) {
		// Holding moves the avatar only while the lamp is on and the ball is not in motion.
		if (!saveState.lampOn || ballDragging)
			return;
		
		avatarView.moveTo(x, y);
	}

	@Override
	protected boolean endTouch(float x, float y) {
		if (!super.endTouch(x, y) && draggedBall != null) {
			if (draggedBall == ball) {
				// The released ball is clamped inside the screen and below barHeight, so the edge
				// checks in update start from a position inside the bounds.
				if (ball.x < .0f)
					ball.x = .0f;
				else if (ball.x + ball.width > width)
					ball.x = width - ball.width;
				if (ball.y < barHeight)
					ball.y = barHeight;
				else if (ball.y + ball.height > height)
					ball.y = height - ball.height;
			}
			
			draggedBall = null;
		}
		
		// If the ball is not moving on its own, the avatar is reset once the touch ends.
		if (!ballDragging)
			avatarView.moveTo(.0f, .0f);

		return true;
	}

	@Override
	public boolean handleTap(float x, float y) {
		// The controls are checked in a fixed order, next, previous, door, ball, star, and a tap
		// triggers only the first one it hits.
		if (!super.handleTap(x, y) && scene == null) {
			if (nextButton.pressAt(x, y, false)) {
				app.sound.play(Sfx.TAP);
				stopRenderThread();
			} else if (prevButton.pressAt(x, y, false)) {
				app.sound.play(Sfx.TAP);
				scrollToPrevious();
			} else if (doorButton.pressAt(x, y, false)) {
				app.sound.play(Sfx.TAP);
				app.sendStateMessage(1, 0, saveState);
			} else if (ball.pressAt(x, y, false)) {
				app.sound.play(Sfx.TAP);
				
				// stop the ball and send it back to its home spot
				ball.rotationSpeed = ball.velocityX = ball.velocityY = .0f;
				// Targets are top-left coordinates, so half the ball's size is subtracted from the
				// home center; snapToTarget in update then moves it there.
				ball.targetX = ballHomeX - ball.width / 2.f;
				ball.targetY = ballHomeY - ball.height / 2.f;
				ballDragging = false;
			} else if (starButton.pressAt(x, y, false)) {
				// The sound depends on the state before the toggle; the request asks for the
				// opposite of liked, and StarCallback updates the star when it completes.
				app.sound.play(avatar.liked ? Sfx.TAP : Sfx.STAR);
				app.apiClient.like(avatar, !avatar.liked, new StarCallback(this));
			}
		}
		
		return true;
	}

	@Override
	protected int getSpriteCount() {
		return 0;
	}

	@Override
	protected String getSpriteAsset() {
		return null;
	}

	@Override
	public void pauseScene() {
		app.sound.play(Sfx.TAP);
		
		// With an overlay open, back returns to its parent scene or closes it; with none, it asks
		// the app to go to roomState's current room.
		if (scene != null) {
			if (scene.parent != null)
				setScene(scene.parent);
			else
				releaseScene();
		} else
			app.sendRoomCallbackMessage(roomState.getRoom(), roomState, null);
	}

	@Override
	public void onSetup() {
		// Settings open with the current scene as parent, unless settings are already showing.
		if (scene == null || !(scene instanceof SettingsScreen)) {
			app.sound.play(Sfx.TAP);
			setScene(new SettingsScreen(app, roomState, this, scene));
		}
	}
	
	/**
	 * Moves to the next room, going from 6 back to 1; the old room is saved as leftPaint before
	 * changeRoom replaces currentPaint.
	 */
	protected void stopRenderThread() {
		leftPaint = currentPaint;
		
		switch (roomIndex) {
			case 1:
				changeRoom(2);
				break;
			case 2:
				changeRoom(3);
				break;
			case 3:
				changeRoom(4);
				break;
			case 4:
				changeRoom(5);
				break;
			case 5:
				changeRoom(6);
				break;
			case 6:
				changeRoom(1);
				break;
		}
		
		slideOutPaint = currentPaint;
		// Starting at width shows the old room in full; update then brings the offset down to 0,
		// so the new room slides in from the right.
		scrollOffset = width;
		scrollingLeft = true;
		scrolling = true;
	}

	/**
	 * Moves to the previous room, going from 1 back to 6; the old room becomes slideOutPaint and
	 * the new room comes in from the left as the offset grows from 0 to width.
	 */
	protected void scrollToPrevious() {
		slideOutPaint = currentPaint;
		
		switch (roomIndex) {
			case 1:
				changeRoom(6);
				break;
			case 2:
				changeRoom(1);
				break;
			case 3:
				changeRoom(2);
				break;
			case 4:
				changeRoom(3);
				break;
			case 5:
				changeRoom(4);
				break;
			case 6:
				changeRoom(5);
				break;
		}
		
		leftPaint = currentPaint;
		scrollOffset = 0;
		scrollingLeft = false;
		scrolling = true;
	}

	public void setBall(BallEntity e) {
		Ball b = e.getBall();
		
		ball.setBitmap(b.getBitmap());
		
		// The ball is moved to its home spot only when it has no horizontal velocity, so changing
		// the ball does not interrupt a throw.
		if (ball.velocityX == .0f)
			ball.centerAt(ballHomeX, ballHomeY);
		
		// The sound id and scale are kept for playBounce in update.
		ballSoundId = b.getBounceSoundId();
		ballScale = b.getScale();
	}

	// a non-zero color is drawn opaque, otherwise the wallpaper bitmap is tiled
	public void setBathroomWallpaper(Wallpaper w) {
		if (w.color != 0) {
			// Adding 0xFF000000 sets full alpha on a color stored in the low 24 bits, for example
			// 0x336699 becomes 0xFF336699.
			bathroomPaint.setColor(0xFF000000 + w.color);
			bathroomPaint.setShader(null);
		} else {
			// The tiled shader gets shaderMatrix, which layout translates by centerX.
			BitmapShader shader = new BitmapShader(w.loadBitmap(app), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
			shader.setLocalMatrix(shaderMatrix);
			bathroomPaint.setShader(shader);
		}
	}

	/**
	 * The same rule as the bathroom: a non-zero color is filled opaque, otherwise the bitmap is
	 * tiled.
	 */
	public void setBedroomWallpaper(Wallpaper w) {
		if (w.color != 0) {
			bedroomPaint.setColor(0xFF000000 + w.color);
			bedroomPaint.setShader(null);
		} else {
			BitmapShader shader = new BitmapShader(w.loadBitmap(app), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
			shader.setLocalMatrix(shaderMatrix);
			bedroomPaint.setShader(shader);
		}
	}

	public void setGameRoomWallpaper(Wallpaper w) {
		if (w.color != 0) {
			gameRoomPaint.setColor(0xFF000000 + w.color);
			gameRoomPaint.setShader(null);
		} else {
			BitmapShader shader = new BitmapShader(w.loadBitmap(app), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
			shader.setLocalMatrix(shaderMatrix);
			gameRoomPaint.setShader(shader);
		}
	}

	public void setHallWallpaper(Wallpaper w) {
		if (w.color != 0) {
			hallPaint.setColor(0xFF000000 + w.color);
			hallPaint.setShader(null);
		} else {
			BitmapShader shader = new BitmapShader(w.loadBitmap(app), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
			shader.setLocalMatrix(shaderMatrix);
			hallPaint.setShader(shader);
		}
	}

	public void setKitchenWallpaper(Wallpaper w) {
		if (w.color != 0) {
			kitchenPaint.setColor(0xFF000000 + w.color);
			kitchenPaint.setShader(null);
		} else {
			BitmapShader shader = new BitmapShader(w.loadBitmap(app), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
			shader.setLocalMatrix(shaderMatrix);
			kitchenPaint.setShader(shader);
		}
	}

	public void setLabWallpaper(Wallpaper w) {
		if (w.color != 0) {
			labPaint.setColor(0xFF000000 + w.color);
			labPaint.setShader(null);
		} else {
			BitmapShader shader = new BitmapShader(w.loadBitmap(app), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
			shader.setLocalMatrix(shaderMatrix);
			labPaint.setShader(shader);
		}
	}
}
