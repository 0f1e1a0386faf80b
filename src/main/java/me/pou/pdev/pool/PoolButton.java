/*
 * Draws one list entry for a pool: a box filled with the variant's colour, its localized colour
 * name, and an icon with a status text that updateDisplay picks from ownership, lock and cost.
 * Tapping opens either the unlock dialog, which refreshes the entry through PoolButtonCallback, or
 * the pool picker.
 */
package me.pou.pdev.pool;

import android.graphics.Canvas;
import android.graphics.Color;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.graphics.ColorHelper;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.graphics2.TextLabel;
import me.pou.pdev.widget.ColorBox;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.outside.OutsideView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.ItemList;
import me.pou.pdev.ui.dialog.ItemHolder;
import me.pou.pdev.ui.dialog.LockedDialog;

public class PoolButton extends ColorBox {

	private TextLabel statusLabel;
	private Sprite icon;
	private Pool pool;
	private TextLabel nameLabel;

	public PoolButton(ListPanel menu, Pool pool) {
		// The box is 215 by 100 and tinted with the variant's colour value. The name sits 10*scale
		// from the left and 10*scale above the vertical middle.
		super(menu, 215, 100, ColorHelper.colorValue(pool.getVariant()), false);

		this.pool = pool;

		nameLabel = new TextLabel(
				menu.app.getStringByName(ColorHelper.colorName(pool.getVariant())),
				30, Color.WHITE, 5, Color.BLACK, menu.app.typeface);
		nameLabel.setPosition(10 * scale, height / 2 - 10 * scale);

		updateDisplay();
	}

	/**
	 * Rebuilds the icon and status label from the current state, so it can be run again after an
	 * unlock. Owned wins when the balance is positive or the cost is 0. Otherwise a lock shows the
	 * unlock cost, or "special" past GameState.maxLevel, and a positive cost shows coins. The only
	 * case left, a negative cost, shows the money icon with the sku.
	 */
	final void updateDisplay() {
		if (pool.getBalance() > 0 || pool.cost.getOffset() == 0) {

			icon = new Sprite(ItemList.ownedIcon());
			statusLabel = new TextLabel("Owned", 20, Color.WHITE, 4, Color.BLACK,
					app.typeface);

		} else {

			if (pool.locked) {

				icon = new Sprite(ItemList.lockIcon());
				statusLabel = new TextLabel((pool.unlockCost.getOffset() > GameState.maxLevel.getOffset()) ? "special" : " " + pool.unlockCost.getOffset(), 20,
						Color.WHITE, 4, Color.BLACK, app.typeface);

			} else if (pool.cost.getOffset() > 0) {

				icon = new Sprite(ItemList.coinIcon());
				statusLabel = new TextLabel("" + pool.cost.getOffset(), 20,
						Color.WHITE, 4, Color.BLACK, app.typeface);

			} else {

				icon = new Sprite(ItemList.moneyIcon());
				statusLabel = new TextLabel(pool.sku, 20, Color.WHITE, 4,
						Color.BLACK, app.typeface);
			}
		}

		// The icon goes 10*scale below the name's position, and the status text goes 5*scale right
		// of the icon and 6*scale above its bottom edge.
		icon.setPosition(nameLabel.x, nameLabel.y + 10 * scale);
		statusLabel.setPosition(icon.x + icon.width + 5 * scale, icon.y
				+ icon.height - 6 * scale);
	}

	/**
	 * Locked pools open LockedDialog with a callback that reruns updateDisplay; unlocked ones open
	 * PoolSelectScreen, which casts the view to OutsideView.
	 */
	@Override
	public void onTouch(float x, float y) {
		app.sound.play(Sfx.CLICK);

		if (pool.locked) {
			view.setScene(new LockedDialog(app, scene, view, parent,
					new ItemHolder(pool, new PoolButtonCallback(this))));
		} else {
			view.setScene(new PoolSelectScreen(app, scene, (OutsideView) view,
					parent, pool));
		}
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);

		nameLabel.draw(canvas);
		icon.draw(canvas);
		statusLabel.draw(canvas);
	}
}
