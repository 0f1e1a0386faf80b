/*
 * Shows one potion as a 440 by 110 list row: picture, owned count, name and wrapped description,
 * with a cost or unlock line on the right above a buy icon. Touches count only when they hit the
 * buy icon. A locked potion then opens LockedDialog, which refreshes the row through
 * PotionButtonCallback. Otherwise tryUnlock is called, and its PotionRefreshCallback updates the
 * count and resets the icon's alpha.
 */
package me.pou.pdev.potion;

import android.graphics.Canvas;
import android.graphics.Color;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.graphics2.TextLabel;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Widget;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.ItemList;
import me.pou.pdev.ui.dialog.ItemHolder;
import me.pou.pdev.ui.dialog.LockedDialog;

public class PotionButton extends Widget {

	Potion potion;
	private float margin;
	private Sprite potionImage;
	TextLabel countLabel;
	private TextLabel nameLabel;
	private TextLabel descriptionLabel;
	private Sprite countIcon;
	private TextLabel statusLabel;
	Sprite statusIcon;

	public PotionButton(ListPanel menu, Potion potion) {
		super(menu, 440, 110);

		this.potion = potion;
		// margin is 5*scale, and the layout below uses multiples of it: margin*3 is 15*scale and
		// margin*5 is 25*scale.
		margin = (75 - 70) * scale;

		potionImage = new Sprite(potion.loadBitmap(app));
		// The picture is centred 65*scale across and 55*scale down; the name below starts
		// 115*scale across.
		potionImage.centerAt(margin * 3 + 50 * scale, margin + 50 * scale);

		int count = potion.getBalance();
		// A zero balance shows no text rather than x0.
		countLabel = new TextLabel((count > 0) ? "x" + count : "", 20,
				Color.BLACK, 3, Color.WHITE, menu.app.typeface);
		countLabel.setPosition(potionImage.x + potionImage.width + 5 * scale,
				potionImage.y + potionImage.height - 5 * scale);

		nameLabel = new TextLabel(potion.getName(menu.app), 25, Color.WHITE,
				4, Color.BLACK, menu.app.typeface);
		nameLabel.setPosition(margin * 3 + 100 * scale, height / 2 - margin
				* 2);

		// The description wraps at 200*scale and sits 25*scale below the name.
		descriptionLabel = new TextLabel(potion.getDescription(menu.app), 20,
				Color.BLACK, 4, Color.WHITE, menu.app.typeface, 200 * scale);

		descriptionLabel
				.setPosition(nameLabel.x, nameLabel.y + margin * 5);

		updateDisplay();
	}

	/**
	 * Recreates the right-hand icons and text from the current state. A locked potion shows the
	 * buy-locked icon with the unlock cost, or "special" beyond GameState.maxLevel. Otherwise it
	 * shows the buy icon, with coins for any cost of 0 or more and with the money icon and the sku
	 * for a negative cost.
	 */
	final void updateDisplay() {
		if (potion.locked) {
			statusIcon = new Sprite(ItemList.buyLockedIcon());

			countIcon = new Sprite(ItemList.lockIcon());
			statusLabel = new TextLabel((potion.unlockCost.getOffset() > GameState.maxLevel.getOffset()) ? "special" : " "
					+ potion.unlockCost.getOffset(), 20, Color.BLACK, 4, Color.WHITE,
					app.typeface);
		} else {
			statusIcon = new Sprite(ItemList.buyIcon());

			if (potion.cost.getOffset() >= 0) {
				countIcon = new Sprite(ItemList.coinIcon());
				statusLabel = new TextLabel(potion.cost.getOffset() + "", 20,
						Color.BLACK, 4, Color.WHITE, app.typeface);
			} else {
				countIcon = new Sprite(ItemList.moneyIcon());
				statusLabel = new TextLabel(potion.sku, 20, Color.BLACK, 4,
						Color.WHITE, app.typeface);
			}
		}

		// The buy icon sits in the bottom-right corner, 15*scale from the right edge and 10*scale
		// from the bottom. The cost icon shares its x and starts 15*scale from the top.
		statusIcon.setPosition(
				width - margin * 3 - statusIcon.width, height - 2 * margin
						- statusIcon.height);

		statusIcon.alphaStep = 5;
		countIcon
				.setPosition(statusIcon.x, margin * 3);
		statusLabel.setPosition(countIcon.x + countIcon.width + margin,
				countIcon.y + countIcon.height - margin);
	}

	/**
	 * Steps the buy icon's alpha once per frame, using the alphaStep of 5 set in updateDisplay.
	 * PotionRefreshCallback sets the alpha to 0, and these steps continue from there.
	 */
	@Override
	public void update(double timeDelta) {
		statusIcon.updateAlpha();
	}

	@Override
	public void onTouch(float x, float y) {
		// Touches outside the buy icon do nothing.
		if (statusIcon.pressAt(x, y, false)) {

			app.sound.play(Sfx.CLICK);
			if (potion.locked) {
				view.setScene(new LockedDialog(app, scene, view, parent,
						new ItemHolder(potion, new PotionButtonCallback(this))));
			} else {
				potion.tryUnlock(app, scene, view, parent,
						new PotionRefreshCallback(this));
			}
		}
	}

	/**
	 * The buy icon is drawn last, so it stays above the other parts where they overlap.
	 */
	@Override
	public void draw(Canvas canvas) {
		potionImage.draw(canvas);
		countLabel.draw(canvas);
		nameLabel.draw(canvas);
		descriptionLabel.draw(canvas);
		countIcon.draw(canvas);
		statusLabel.draw(canvas);
		statusIcon.draw(canvas);
	}
}
