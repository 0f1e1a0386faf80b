/*
 * Tells the player how many coins are missing and offers two ways to get them. layout fits the
 * panel to the screen and builds the message, draw paints it, and onTouch opens a PlayGamesDialog
 * or a CoinsScreen, each with this dialog as parent. invalidate adds an alert sound.
 */
package me.pou.pdev.ui.dialog;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.R;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.graphics2.Button;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.graphics2.TextBlock;
import me.pou.pdev.graphics2.TextLabel;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.coins.CoinChoiceListener;
import me.pou.pdev.shop.coins.CoinsScreen;
import me.pou.pdev.minigame.PlayGamesDialog;

public class NotEnoughCoinsDialog extends Panel {
	private Sprite backImage;
	private int coinCost;
	/**
	 * Picks the unlock wording or the buy wording of the message.
	 */
	private boolean canUnlock;
	private TextLabel titleLabel;
	private TextBlock descriptionText;
	private Button playGamesButton;
	private Button getCoinsButton;
	private CoinChoiceListener listener;
	
	public NotEnoughCoinsDialog(App app, GameState scene, AppView view, Panel parent, int coinCost, boolean canUnlock, CoinChoiceListener listener) {
		super(app, scene, view, parent, true);
		this.coinCost = coinCost;
		this.listener = listener;
		this.canUnlock = canUnlock;
		
		titleLabel = new TextLabel(app.getResources().getString(R.string.not_enough_coins),
				35,
				Color.WHITE,
				6,
				Color.RED,
				app.typeface,
				300 * density);
		titleLabel.setAlign(Paint.Align.CENTER);
		
		if (parent != null) {
			backImage = new Sprite(Assets.loadBitmap("dialog/back.png"));
		}
		
		playGamesButton = new Button("Play Games", 25, 0xff91fe91, app.typeface);
		getCoinsButton = new Button("Get Coins", 25, 0xfff9ff52, app.typeface);
	}
	
	@Override
	public void layout() {
		// Landscape fills the area below the bar, with center values measured from zero: 1280x720
		// with a bar of 60 gives centerX 640 and centerY 330. Portrait spans the full width and a
		// height of twice view.centerX around the view center: 720x1280 gives top 280 and bottom
		// 1000.
		if (view.width > view.height) {
			left = 0;
			right = view.width;
			top = view.barHeight;
			bottom = view.height;
			centerX = (right - left) / 2;
			centerY = (bottom - top) / 2;
		} else {
			centerX = view.centerX;
			centerY = view.centerY;
			left = 0;
			right = view.width;
			top = centerY - view.centerX;
			bottom = centerY + view.centerX;
		}
		
		titleLabel.setPosition(centerX, top + 5 * smallGap);
		
		// The shortfall replaces "#", followed by a blank line and the collect-or-buy text.
		descriptionText = new TextBlock(app.getResources().getString(
				canUnlock ? R.string.coins_to_unlock : R.string.coins_to_buy)
				.replace("#", coinCost + "") + "\n\n" + app.getResources().getString(R.string.coins_collect_buy),
				right - left - 2 * gap,
				Layout.Alignment.ALIGN_CENTER,
				35,
				Color.YELLOW,
				6,
				Color.BLACK, app.typeface);
		descriptionText.setPosition(left + gap, titleLabel.y + 40 * density);
		
		if (backImage != null) {
			backImage.setPosition(left + gap, top + smallGap);
		}
		
		// Buttons sit three small gaps above the bottom, one gap to each side of center.
		playGamesButton.setPosition(centerX - gap - playGamesButton.width, bottom - 3 * smallGap - playGamesButton.height);
		getCoinsButton.setPosition(centerX + gap, playGamesButton.getTop());
	}

	@Override
	public void update(double delta) {
		
	}

	@Override
	public void setBounds(float left,
			float top,
			float right,
			float bottom) {
		
	}
	
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		titleLabel.draw(canvas);
		descriptionText.draw(canvas);
		
		if (backImage != null) {
			backImage.draw(canvas);
		}
		
		playGamesButton.draw(canvas);
		getCoinsButton.draw(canvas);
	}

	@Override
	public boolean onTouch(float x,
			float y) {
		// backImage exists exactly when parent is non-null, so testing parent is enough.
		if (parent != null && backImage.pressAt(x, y, false)) {
			app.sound.play(Sfx.CLICK);
			view.setScene(parent);
			return true;
		} else if (playGamesButton.contains(x, y)) {
			app.sound.play(Sfx.CLICK);
			view.setScene(new PlayGamesDialog(app, scene, view, this));
			return true;
		} else if (getCoinsButton.contains(x, y)) {
			app.sound.play(Sfx.CLICK);
			// Only this path passes on the caller's listener.
			view.setScene(new CoinsScreen(app, scene, view, this, listener));
			return true;
		}
		
		return false;
	}

	@Override
	public void onRelease() {
		
	}

	@Override
	public void onDrag(float x,
			float y) {
		
	}
	
	@Override
	public void invalidate() {
		// The alert plays only when needsRedraw is false before the call; calls made while it is
		// true stay silent.
		if (!needsRedraw) {
			app.sound.play(Sfx.ALERT);
		}
		
		super.invalidate();
	}
}
