/*
 * Shows a friend's outside using the friend's game state. While no scene is open, it adds a like
 * star with the like count and a guestbook button. Taps on the door, the star and the guestbook
 * are handled here, taps on the player's own tools are ignored, and back returns to the player's
 * own room through appState.
 */
package me.pou.pdev.outside;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import me.pou.pdev.App;
import me.pou.pdev.api.AccountBase;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.graphics2.TextLabel;
import me.pou.pdev.scene.GameState;

/**
 * A friend's outside: the friend's state with a star to like the friend and the friend's guestbook.
 * Back returns to the player's own room.
 */
public class FriendOutsideView extends OutsideView {
	AccountBase friendData;
	GameState appState;
	Sprite starButton;
	TextLabel starCountText;
	private Sprite guestbookButton;

	public FriendOutsideView(App app, GameState gameState, int state, int subLocation) {
		super(app, gameState, state, subLocation);
		// friendData comes from the visited state's account. appState stays the player's own state
		// for the return trip.
		friendData = gameState.account;
		appState = app.gameState;
		// The star picture shows both like directions: L if the player likes the friend, R if the
		// friend likes the player. Both together load star/starLR.png.
		starButton = new Sprite(Assets.loadBitmap("star/star" + (friendData.liked ? "L" : "") + (friendData.likedMe ? "R" : "") + ".png"));
		starButton.enableBitmapFilter();
		starCountText = new TextLabel("x" + friendData.likeCount, 20.f, Color.BLACK, 4, Color.WHITE, app.typeface, 150.f * scale);
		starCountText.setAlign(Paint.Align.CENTER);
		guestbookButton = new Sprite(Assets.loadBitmap("icons/guestbook.png"));
		guestbookButton.enableBitmapFilter();
	}

	@Override
	protected void layout() {
		super.layout();
		starButton.centerAt(64.f * scale, height - 65.f * scale);
		starCountText.setPosition(starButton.getCenterX(), height - 12.f * scale);
		guestbookButton.centerAt(width - 64.f * scale, height - 65.f * scale);
	}

	@Override
	public void draw(Canvas c, float interpolation) {
		super.draw(c, interpolation);
		// The star, count and guestbook show only when no scene is open on top.
		if (scene == null) {
			starButton.draw(c);
			starCountText.draw(c);
			guestbookButton.draw(c);
		}
	}

	@Override
	public boolean handleTap(float x, float y) {
		if (scene == null && starButton.pressAt(x, y, false)) {
			// Liking plays the star sound and unliking plays a tap. The request asks for the
			// opposite of the current liked flag.
			app.sound.play(friendData.liked ? Sfx.TAP : Sfx.STAR);
			app.apiClient.like(friendData, !friendData.liked, new StarCallback(this));
			return true;
		}
		if (scene == null && guestbookButton.pressAt(x, y, false)) {
			app.sound.play(Sfx.TAP);
			// Loads the friend's guestbook from the start, offset 0.
			app.apiClient.loadGuestbook(friendData, 0, new FriendRecordsCallback(this, this));
			return true;
		}
		// && binds tighter than ||, so the door works in state 1, or in state 4 only when the
		// friend is too tired. State 1 sends to the friend's saved room, and state 4 sends to room
		// 5.
		if (scene == null && door.pressAt(x, y, false) && (state == 1 || state == 4 && saveState.tooTired)) {
			app.sound.play(Sfx.TAP);
			app.sendRoomMessage(state == 1 ? saveState.getRoom() : 5, saveState);
			return true;
		}
		// The pet's walk, the drive, the playground games and the phone and shop are the player's own.
		if (scene == null && (phone.pressAt(x, y, false) || shop.pressAt(x, y, false) || state == 2 && walkIcon.pressAt(x, y, false)
				|| state == 5 && driveIcon.pressAt(x, y, false) || state == 4 && helpIcon.pressAt(x, y, false))) {
			// These taps are used up with no effect, so the base view never acts on them.
			return true;
		}
		return super.handleTap(x, y);
	}

	/**
	 * Left empty, so the base view's HUD is not drawn on a visit.
	 */
	@Override
	void drawHud(Canvas c) {
	}

	@Override
	protected boolean canHandleTouch(float x, float y) {
		// No rain cloud to drag and no throw to aim on a visit.
		return scene == null || super.canHandleTouch(x, y);
	}

	@Override
	public void pauseScene() {
		// With a scene open, back closes it as usual. Otherwise it leaves the visit for the
		// player's own room.
		if (scene != null) {
			super.pauseScene();
		} else {
			app.sound.play(Sfx.TAP);
			app.sendRoomCallbackMessage(appState.getRoom(), appState, null);
		}
	}
}
