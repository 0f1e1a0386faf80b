/*
 * Shows the end-of-round screen when a GameOptions result is passed, or the game's intro card with
 * its stored highscore when it is null. The constructor handles the result by updating the
 * highscore and recording the score, and it builds only the widgets that case needs. layout places
 * those widgets from the view size, draw skips any that are absent, and onTouch routes taps. Coins
 * and achievements from a result are granted in invalidate, not in the constructor. Play-again,
 * PvP, share, high-score and back open other scenes, and some of them do so only after an account
 * request relayed by ForwardingCallback.
 */
package me.pou.pdev.game;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.text.Layout;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.game.multiplayer2.MultiplayerScreen;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.graphics2.TextBlock;
import me.pou.pdev.graphics2.TextLabel;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.minigame.GameData;
import me.pou.pdev.minigame.GameType;
import me.pou.pdev.minigame.PlayGamesDialog;
import me.pou.pdev.outside.OutsideView;
import me.pou.pdev.room.RoomView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.server.account.AccountListener;

public class GameOverView extends Panel
{
	public GameData gameMode;

	private String resultText;
	private boolean isWin;
	/**
	 * Holds the round score when there is a result, otherwise the stored highscore. A value above
	 * 0 decides whether the score widgets exist.
	 */
	private int score;
	private int coinsEarned;
	/**
	 * True only when built with a result. It picks between the two layouts and gates the rewards
	 * in invalidate.
	 */
	private boolean hasResult;
	/**
	 * Set from isSinglePlayer. The share and high-score sprites are drawn and tappable only when
	 * this is true and score is above 0.
	 */
	protected boolean canShare;
	protected GameType gameRules;

	private TextLabel titleLabel;
	private TextBlock descriptionLabel;
	private TextLabel scoreLabel;
	private TextLabel coinsLabel;
	private TextLabel highscoreLabel;

	protected Sprite playAgainButton;
	protected Sprite backButton;

	protected Sprite homeButton;
	private Sprite shareButton;
	private Sprite highScoresButton;
	private Sprite pvpButton;
	private Sprite coinButton;

	/**
	 * Stays 0 without a result, so the touch guard in onTouch then never triggers.
	 */
	private long openTime;


	public GameOverView(App app, GameState scene, AppView view, GameData gameMode, GameOptions result)
	{
		super(app, scene, view, null, true);

		this.gameMode = gameMode;
		gameRules = gameMode.getGameType();
		canShare = gameRules.isSinglePlayer();

		if (result != null) {
			hasResult = true;
			isWin = result.won;
			resultText = result.message;
			score = result.score;
			coinsEarned = result.coins;

			titleLabel = new TextLabel("Game Over", 40, Color.WHITE, 8, Color.BLACK, app.typeface);
			titleLabel.setAlign(Paint.Align.CENTER);

			// hotStreak's offset holds the stored highscore. A higher score replaces it, and
			// scene.changed flags the state as modified.
			if (score > 0) {
				int highScore = gameMode.hotStreak.getOffset();
				if (score > highScore) {
					gameMode.hotStreak.resetTo(score);
					gameMode.hotStreakRecord.resetTo(177);
					scene.changed = true;
				}

				scoreLabel = new TextLabel("Score: " + score, 35, Color.WHITE, 6, Color.BLACK, app.typeface);
				scoreLabel.setAlign(Paint.Align.CENTER);

				shareButton = new Sprite(Assets.loadBitmap("games/share_sm.png"));
				highScoresButton = new Sprite(Assets.loadBitmap("games/high_scores_sm.png"));

				// The banner also needs a previous highscore above 0. With a stored 0 and a score
				// of 12, the record becomes 12 and no banner shows. With a stored 10, the banner
				// shows.
				if (highScore > 0 && score > highScore) {
					highscoreLabel = new TextLabel("NEW HIGHSCORE!", 30, 0xff42fb2f, 5, Color.BLACK, app.typeface);
					highscoreLabel.setAlign(Paint.Align.CENTER);
				}

				// Every positive score is recorded, whether or not it beats the stored one.
				app.apiClient.scores.record(this.gameMode, score);
			}

			if (coinsEarned > 0) {
				coinsLabel = new TextLabel("+" + coinsEarned, 30, Color.WHITE, 6, Color.BLACK, app.typeface);
				coinButton = new Sprite(Assets.loadBitmap("coin/coin.png"));
			}

			playAgainButton = new Sprite(Assets.loadBitmap("games/play_again.png"));
			// Touches in the first 1000 ms after the screen opens are swallowed by onTouch.
			openTime = SystemClock.elapsedRealtime() + 1000;
		} else {

			titleLabel = new TextLabel(gameRules.getName(), 40, Color.WHITE, 8, Color.BLACK, app.typeface);
			titleLabel.setAlign(Paint.Align.CENTER);

			// Without a result, the stored highscore fills the score slot and is shown under a
			// "Highscore:" heading.
			score = gameMode.hotStreak.getOffset();
			if (score > 0) {
				scoreLabel = new TextLabel("Highscore:", 35, Color.WHITE, 6, Color.BLACK, app.typeface);
				scoreLabel.setAlign(Paint.Align.CENTER);

				highscoreLabel = new TextLabel("" + score, 40, Color.WHITE, 6, Color.BLACK, app.typeface);
				highscoreLabel.setAlign(Paint.Align.CENTER);

				shareButton = new Sprite(Assets.loadBitmap("games/share_sm.png"));
				highScoresButton = new Sprite(Assets.loadBitmap("games/high_scores_sm.png"));
			}

			playAgainButton = new Sprite(Assets.loadBitmap("games/play.png"));
		}

		if (gameRules.hasOnlineMode()) {
			pvpButton = new Sprite(Assets.loadBitmap("games/PvP.png"));
		}

		backButton = new Sprite(Assets.loadBitmap("dialog/back.png"));
		// Inside a room or outside view the home sprite is a close icon, and onTouch then only
		// releases the scene.
		if (view instanceof RoomView || view instanceof OutsideView) {
			homeButton = new Sprite(Assets.loadBitmap("dialog/close.png"));
		} else {
			homeButton = new Sprite(Assets.loadBitmap("icons/home.png"));
		}
	}

	/**
	 * The action runs only after requestAccount delivers an account, which ForwardingCallback
	 * passes on unchanged.
	 */
	private void enqueueCallback(AccountListener action)
	{
		app.apiClient.requestAccount(new ForwardingCallback(this, action));
	}

	@Override
	public void layout()
	{
		float spacing;

		// Screens with an aspectRatio below 1.33 use the full height. Others start below the
		// view's bar.
		top = App.aspectRatio < 1.33f ? 0 : view.barHeight;
		bottom = view.height;
		left = 0;
		right = view.width;

		float width = right - left;
		float height = bottom - top;

		boolean landscape = width > height;

		centerX = width/2;

		titleLabel.setPosition(centerX, top + 0.15f*height);

		// Rebuilt on every layout because its wrap width depends on the view width. A result shows
		// its message tinted green for a win or red for a loss. Otherwise the game's description
		// string is shown, looked up by its id.
		descriptionLabel = new TextBlock(hasResult ? resultText : app.getStringByName("game" + gameMode.getId() + "_desc"),
				width - 2*gap, Layout.Alignment.ALIGN_CENTER, 35, hasResult ? (isWin ? 0xff80ff80 : 0xffff8080) : 0xffffd634, 6, Color.BLACK, app.typeface);
		descriptionLabel.setPosition(gap, titleLabel.y + 20 * density);

		if (hasResult) {
			if (score > 0) {
				// Example: in a 1000-px-tall portrait area with top 0, the score goes at y 500 and
				// the new-highscore banner 35 dp below it.
				scoreLabel.setPosition(centerX, top + (landscape ? 0.45f : 0.5f)*height);
				shareButton.setPosition(right - gap - shareButton.width, scoreLabel.y - 40*density);
				highScoresButton.setPosition(left + gap, shareButton.y - 5*density);

				if (highscoreLabel != null) {
					highscoreLabel.setPosition(centerX, scoreLabel.y + 35*density);
				}
			}

			if (coinsEarned > 0) {
				// The coin icon ends 10 dp left of centerX and the count is placed at centerX, so
				// the two sit side by side.
				coinButton.setPosition(centerX - coinButton.width - 10*density, top + (landscape ? 0.6f : 0.62f)*height);
				coinsLabel.setPosition(centerX, coinButton.y + coinButton.height - 5*density);
			}

		} else {
			if (score > 0) {
				scoreLabel.setPosition(centerX, top + (landscape ? 0.53f : 0.6f)*height);
				highscoreLabel.setPosition(centerX, scoreLabel.y + 50*density);
				shareButton.setPosition(right - gap - shareButton.width, scoreLabel.y + 10*density);
				highScoresButton.setPosition(left + gap, shareButton.y - 5*density);
			}
		}

		playAgainButton.setPosition(centerX - playAgainButton.width/2, top + 0.75f*height);

		if (pvpButton != null) {
			spacing = 15*density;
			pvpButton.setPosition(width - spacing - pvpButton.width, playAgainButton.getCenterY() - pvpButton.centerY);
		}

		spacing = 15*density;
		backButton.setPosition(left + spacing, top + 10*density);
		homeButton.setPosition(right - spacing - homeButton.width, backButton.y);
	}

	@Override
	public void update(double dt) { }

	@Override
	public void setBounds(float left, float top, float width, float height) { }

	@Override
	public void draw(Canvas canvas)
	{
		super.draw(canvas);

		backButton.draw(canvas);
		homeButton.draw(canvas);
		titleLabel.draw(canvas);
		descriptionLabel.draw(canvas);

		// score > 0 alone gates the score labels, which matches the constructor building them only
		// in that case.
		if (score > 0) {
			scoreLabel.draw(canvas);
			if (highscoreLabel != null) {
				highscoreLabel.draw(canvas);
			}

			if (canShare) {
				shareButton.draw(canvas);
				highScoresButton.draw(canvas);
			}
		}

		if (hasResult && coinsEarned > 0) {
			coinButton.draw(canvas);
			coinsLabel.draw(canvas);
		}

		playAgainButton.draw(canvas);

		if (pvpButton != null) {
			pvpButton.draw(canvas);
		}
	}

	@Override
	public boolean onTouch(float x, float y)
	{
		// ignore touch up briefly after screen pops up
		if (SystemClock.elapsedRealtime() < openTime) {
			return true;
		}

		if (playAgainButton.pressAt(x, y, false)) {
			app.sound.play(Sfx.CLICK);

			// Play again needs energy above 30. At 30 or less the tired popup opens instead.
			if (scene.energy > 30.0) {
				// Board games pass through an account request and a match list (PlayAgainCallback,
				// then MatchListHandler) before MatchScreen opens. Room games restart in place,
				// and all other games just release this scene.
				if (gameRules.isBoardGame()) {
					enqueueCallback(new PlayAgainCallback(this, this));
				} else if (gameRules.hasRoom()) {
					((GameView) view).restartGame();
				} else {
					view.releaseScene();
				}
			} else {
				view.setScene(new TiredPopup(app, scene, view));
			}
			return true;
		}

		if (pvpButton != null && pvpButton.pressAt(x, y, false)) {
			app.sound.play(Sfx.CLICK);
			view.setScene(new MultiplayerScreen(app, scene, view, this,
					gameRules.createHopLogic(app, scene, gameMode)));
			return false;
		}

		if (score > 0 && canShare && shareButton.pressAt(x, y, false)) {
			app.sound.play(Sfx.CLICK);

			// With a result the share text carries the round score. The intro card's text carries
			// the stored highscore.
			if (hasResult) {
				app.shareText("" + score + " points!",
						"I just played and scored " + score + " points in the " + gameRules.getName() + " game in #Pou! Beat that!");
			} else {
				app.shareText("My highscore is " + score + " in Pou!",
						"Can you beat my high score of " + gameMode.hotStreak.getOffset() + " in the " + gameRules.getName() + " game in #Pou?");
			}
			return true;
		}

		if (score > 0 && canShare && highScoresButton.pressAt(x, y, false)) {
			app.sound.play(Sfx.CLICK);
			enqueueCallback(new ShareScoreCallback(this, this));
			return true;
		}

		if (backButton.pressAt(x, y, false)) {
			app.sound.play(Sfx.CLICK);
			view.setScene(new PlayGamesDialog(app, scene, view, this));
			return true;
		}

		if (homeButton.pressAt(x, y, false)) {
			app.sound.play(Sfx.CLICK);
			if (view instanceof RoomView || view instanceof OutsideView) {
				view.releaseScene();
			} else {
				// Outside room and outside views, home sends a room callback message for the
				// scene's room instead of releasing the scene.
				app.sendRoomCallbackMessage(scene.getRoom(), scene, null);
			}
			return true;
		}

		return false;
	}

	@Override
	public void onRelease() { }

	@Override
	public void onDrag(float x, float y) { }

	@Override
	public void invalidate()
	{
		// With a result, this unlocks achievements for the game's sort order, adds coinsEarned and
		// requests a throttled save. It does so only on a call made while needsRedraw is false; a
		// call made while it is true does nothing at all.
		if (!needsRedraw) {
			if (hasResult) {
				scene.achievements.unlockCategory(gameRules.getSortOrder(), view);
				scene.addCoins(coinsEarned, view);
				app.saveStateThrottled();
			}

			super.invalidate();
		}
	}
}
