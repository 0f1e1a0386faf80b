/*
 * Shows one lipstick as a tile filled with its own color, with its name and a status line beneath.
 * The status icon and text are set by refreshLabels, which runs once at construction and again
 * through LipstickCellCallback after the locked-item dialog calls back. Touching a locked tile
 * opens that dialog; touching any other tile opens LipstickPicker to try the lipstick on and
 * choose it.
 */
package me.pou.pdev.shop.lipstick;

import android.graphics.Canvas;
import android.graphics.Color;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.graphics2.TextLabel;
import me.pou.pdev.widget.ColorBox;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.ItemList;
import me.pou.pdev.ui.dialog.ItemHolder;
import me.pou.pdev.ui.dialog.LockedDialog;

public class LipstickCell extends ColorBox {

	private AvatarView state;
	private TextLabel nameLabel;
	private Sprite icon;
	private TextLabel statusLabel;
	private Lipstick lipstick;
	
	public LipstickCell(ListPanel parent, Lipstick lipstick, AvatarView state) {
		super(parent, 215, 100, lipstick.getColor(), false);
		this.lipstick = lipstick;
		this.state = state;
		nameLabel = new TextLabel(lipstick.getName(parent.app), 30, Color.WHITE, 5, Color.BLACK, app.typeface);
		// This position must be set before refreshLabels runs, because refreshLabels places the
		// icon relative to nameLabel's x and y.
		nameLabel.setPosition(10 * scale, height/2f - 10*scale);
		refreshLabels();
	}
	
	final void refreshLabels() {
		// A positive balance or a zero cost counts as owned. Otherwise a locked item shows its
		// unlock cost, or "special" above GameState.maxLevel; a positive cost shows coins; a
		// negative cost shows the sku.
		if (lipstick.getBalance() <= 0  && lipstick.cost.getOffset() != 0) {
			if (lipstick.locked) {
				icon = new Sprite(ItemList.lockIcon());
				// The unlock text keeps a leading space. For example, an unlock cost of 20 that is
				// not above maxLevel shows as a space followed by 20.
				statusLabel = new TextLabel(lipstick.unlockCost.getOffset() > GameState.maxLevel.getOffset() ? "special" : " " + lipstick.unlockCost.getOffset(), 25, Color.WHITE, 4, Color.BLACK, app.typeface);
			} else if (lipstick.cost.getOffset() > 0) {
				icon = new Sprite(ItemList.coinIcon());
				// Costs come from LipstickManager. For example, an unlocked thin lipstick that has
				// not been bought shows a coin icon with 99.
				statusLabel = new TextLabel(lipstick.cost.getOffset() + "", 25, Color.WHITE, 4, Color.BLACK, app.typeface);
			} else {
				icon = new Sprite(ItemList.moneyIcon());
				statusLabel = new TextLabel(lipstick.sku, 25, Color.WHITE, 4, Color.BLACK, app.typeface);
			}
		} else {
			icon = new Sprite(ItemList.ownedIcon());
			statusLabel = new TextLabel("Owned", 25, Color.WHITE, 4, Color.BLACK, app.typeface);
		}
		// Each call builds a new icon and status label and replaces the earlier ones, so a refresh
		// after unlocking or buying shows the new state.
		icon.setPosition(nameLabel.x, nameLabel.y + 20 * scale);
		statusLabel.setPosition(icon.x + icon.width + 5 * scale, icon.y + icon.height - 2 * scale);
	}
	
	@Override
	public void onTouch(float x, float y) {
		app.sound.play(Sfx.CLICK);
		if (lipstick.locked) {
			view.setScene(new LockedDialog(app, scene, view, parent, new ItemHolder(lipstick, new LipstickCellCallback(this))));
		} else {
			view.setScene(new LipstickPicker(app, scene, view, parent, lipstick, state));
		}
	}

	@Override
	public void draw(Canvas gc) {
		super.draw(gc);
		nameLabel.draw(gc);
		icon.draw(gc);
		statusLabel.draw(gc);
	}

}
