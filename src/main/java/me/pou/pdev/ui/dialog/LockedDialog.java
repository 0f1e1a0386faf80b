/*
 * Asks whether to unlock a locked ItemHolder for the fixed cost from Unlockable.getMaxCount. Wait
 * or back close the dialog. Unlock closes it when the state is already unlocked, charges and
 * unlocks through unlock() when coins suffice, or else opens a NotEnoughCoinsDialog with this
 * dialog as parent and an UnlockListener that checks again on return. layout must run before draw,
 * since it builds the description text.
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

public class LockedDialog extends Panel {
	private Sprite backImage;
	private TextLabel titleLabel;
	private TextBlock descriptionText;
	private Button waitButton;
	private Button unlockButton;
	/**
	 * Package-private so UnlockListener can read the state it checks.
	 */
	ItemHolder item;
	
	public LockedDialog(App app,
			GameState scene,
			AppView view,
			Panel parent,
			ItemHolder item) {
		super(app, scene, view, parent, true);
		this.item = item;
		
		titleLabel = new TextLabel(app.getResources().getString(R.string.locked),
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
		
		waitButton = new Button("Wait", 25, 0xff91fe91, app.typeface);
		unlockButton = new Button("Unlock", 25, 0xfff9ff52, app.typeface);
	}
	
	/**
	 * Does nothing unless the state is locked. It then clears locked, sets unlocked, charges the
	 * cost and closes to the parent or releases the scene.
	 */
	final void unlock() {
		if (item.state.locked) {
			item.state.locked = false;
			item.state.unlocked = true;
			item.refresh();
			// Charges the same fixed cost that the dialog shows and that onTouch compares against.
			scene.coinStore.spentCoins.add(Unlockable.getMaxCount());
			
			if (view != null) {
				view.updateCoinLabel();
			}
			
			app.sound.play(Sfx.UNLOCK);
			
			if (parent != null) {
				view.setScene(parent);
			} else {
				view.releaseScene();
			}
		}
	}

	@Override
	public void layout() {
		centerX = view.width / 2;
		centerY = view.height / 2;
		
		// Square panel, half-side r taken from the smaller view side; 720x1280 with noPadding 20
		// gives r=340, left 20, right 700, top 300, bottom 980.
		float r = (Math.min(view.width, view.height) - 2 * noPadding) / 2;
		left = centerX - r;
		right = centerX + r;
		top = centerY - r;
		bottom = centerY + r;
		
		titleLabel.setPosition(centerX, top + 5 * smallGap);
		
		// Created in layout because its width follows the square; "#" becomes the unlock cost.
		descriptionText = new TextBlock(app.getResources().getString(R.string.locked_text)
				.replace("#", Unlockable.getMaxCount() + ""),
				right - left - 2 * gap,
				Layout.Alignment.ALIGN_CENTER,
				35,
				Color.YELLOW,
				6,
				Color.BLACK,
				app.typeface);
		descriptionText.setPosition(left + gap, titleLabel.y + 40 * density);
		
		if (backImage != null) {
			backImage.setPosition(left + gap, top + smallGap);
		}
		
		// Buttons sit three small gaps above the bottom, one gap to each side of center.
		waitButton.setPosition(centerX - gap - waitButton.width, bottom - 3 * smallGap - waitButton.height);
		unlockButton.setPosition(centerX + gap, waitButton.getTop());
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
		
		waitButton.draw(canvas);
		unlockButton.draw(canvas);
	}

	@Override
	public boolean onTouch(float x,
			float y) {
		// Read once per touch, so the comparison and the shortfall use the same value.
		int unlockCost = Unlockable.getMaxCount();
		
		if (backImage != null && backImage.pressAt(x, y, false)) {
			app.sound.play(Sfx.CLICK);
			view.setScene(parent);
			return true;
		} else if (waitButton.contains(x, y)) {
			app.sound.play(Sfx.CLICK);
			
			if (parent != null) {
				view.setScene(parent);
			} else {
				view.releaseScene();
			}
			
			return true;
		} else if (unlockButton.contains(x, y)) {
			app.sound.play(Sfx.CLICK);
			
			// A state that is no longer locked has nothing to unlock, so the dialog just closes.
			if (!item.state.locked) {
				view.releaseScene();
				return true;
			}
			
			// Equal counts as enough; with 1500 coins and a cost of 1999 the next dialog asks for
			// 499 more.
			if (scene.coinStore.getCoinTotal() >= unlockCost) {
				unlock();
				return true;
			} else {
				// This dialog is both the parent and the return target, so after the coin screen
				// UnlockListener either unlocks or comes back here if coins are still short.
				view.setScene(new NotEnoughCoinsDialog(app,
						scene,
						view,
						this,
						unlockCost - scene.coinStore.getCoinTotal(),
						true,
						new UnlockListener(this, this)));
				return true;
			}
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
}
