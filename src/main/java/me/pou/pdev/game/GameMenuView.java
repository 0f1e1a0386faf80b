/*
 * A pause-menu panel with continue, settings, optional restart and exit text buttons plus a back
 * sprite. The constructor decides once whether restart exists. layout, draw and onTouch all branch
 * on that null check, so the column closes up when restart is absent. onTouch tests the buttons
 * from top to bottom, and the first hit plays a click and either opens a new scene or calls into
 * GameView.
 */
package me.pou.pdev.game;

import android.graphics.Canvas;

import me.pou.pdev.App;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.graphics2.Button;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.minigame.PlayGamesDialog;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.settings.SettingsScreen;

public class GameMenuView extends Panel
{
	private Button continueButton;
	private Button settingsButton;
	private Button restartButton;
	private Button exitButton;
	protected Sprite backButton;


	public GameMenuView(App app, GameState scene, GameView view)
	{
		super(app, scene, view, null, true);

		int textSize = 30;

		continueButton = new Button("ادامه", textSize, 0xff00ff00, app.typeface);
		settingsButton = new Button("تنظیمات", textSize, 0xff4ef5ff, app.typeface);
		// Restart is built only before the game has started or in single-player. Otherwise
		// restartButton stays null for the life of the panel.
		if (!view.isStarted() || view.isSinglePlayer()) {
			restartButton = new Button("ریستارت", textSize, 0xffffff00, app.typeface);
		}
		exitButton = new Button("خروج", textSize, 0xffff5858, app.typeface);

		backButton = new Sprite(Assets.loadBitmap("dialog/back.png"));
	}

	@Override
	public void layout()
	{
		super.layout();

		// Example at density 2 and centerY 600, with restart: continue gets y 600 - 190 = 410, and
		// each later button gets the previous button's top + 180. Without restart: continue gets
		// 600 - 100 = 500, settings 680 and exit 860.
		float offset = restartButton != null ? 95 : 50;
		float gap = 90*density;
		continueButton.setPosition(centerX - continueButton.width/2, centerY - offset * density);
		settingsButton.setPosition(centerX - settingsButton.width/2, continueButton.getTop() + gap);
		if (restartButton != null) {
			restartButton.setPosition(centerX - restartButton.width/2, settingsButton.getTop() + gap);
			exitButton.setPosition(centerX - exitButton.width/2, gap + restartButton.getTop());
		} else {
			exitButton.setPosition(centerX - exitButton.width/2, gap + settingsButton.getTop());
		}

		backButton.setPosition(left + 15*density, top + 10*density);
	}

	@Override
	public void update(double dt) { }

	@Override
	public void setBounds(float left, float top, float width, float height) { }

	@Override
	public void draw(Canvas canvas)
	{
		super.draw(canvas);

		continueButton.draw(canvas);
		settingsButton.draw(canvas);
		if (restartButton != null) {
			restartButton.draw(canvas);
		}
		exitButton.draw(canvas);

		backButton.draw(canvas);
	}

	@Override
	public boolean onTouch(float x, float y)
	{
		if (continueButton.contains(x, y)) {
			app.sound.play(Sfx.CLICK);
			view.releaseScene();
			return true;
		}

		if (settingsButton.contains(x, y)) {
			app.sound.play(Sfx.CLICK);
			view.setScene(new SettingsScreen(app, scene, view, this));
			return true;
		}

		if (restartButton != null && restartButton.contains(x, y)) {
			app.sound.play(Sfx.CLICK);
			// A started game calls restart(). A game that has not started yet calls restartGame().
			if (((GameView) view).isStarted()) {
				((GameView) view).restart();
			} else {
				((GameView) view).restartGame();
			}
			return true;
		}

		if (exitButton.contains(x, y)) {
			app.sound.play(Sfx.CLICK);
			((GameView) view).retry();
			return true;
		}

		// The back sprite uses pressAt rather than contains, and it opens the game-selection
		// dialog.
		if (backButton.pressAt(x, y, false)) {
			app.sound.play(Sfx.CLICK);
			view.setScene(new PlayGamesDialog(app, scene, view, this));
			return true;
		}

		return false;
	}

	@Override
	public void onRelease() { }

	@Override
	public void onDrag(float x, float y) { }
}
