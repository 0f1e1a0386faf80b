/*
 * Shows one mustache as a tile filled with its variant's color, with its name and a status line
 * beneath. refreshLabels picks the status icon and text at construction and again through
 * MustacheCellCallback after the locked-item dialog calls back. Touching a locked tile opens that
 * dialog; touching any other tile opens MustachePicker to try the mustache on and choose it.
 */
package me.pou.pdev.shop.mustache;

import android.graphics.Canvas;
import android.graphics.Color;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.graphics.ColorHelper;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.graphics2.TextLabel;
import me.pou.pdev.widget.ColorBox;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.ItemList;
import me.pou.pdev.ui.dialog.ItemHolder;
import me.pou.pdev.ui.dialog.LockedDialog;

public class MustacheCell extends ColorBox {

	private AvatarView state;
	private TextLabel nameLabel;
	private Sprite icon;
	private TextLabel statusLabel;
	private Mustache mustache;
	
	public MustacheCell(ListPanel parent, Mustache mustache, AvatarView state) {
		// The fill uses the variant's color value directly; for example, item 403 uses variant 3.
		super(parent, 215, 100, ColorHelper.colorValue(mustache.getVariant()), false);
		this.mustache = mustache;
		this.state = state;
		nameLabel = new TextLabel(mustache.getName(parent.app), 30, Color.WHITE, 5, Color.BLACK, app.typeface);
		// This position must be set before refreshLabels runs, because refreshLabels places the
		// icon from nameLabel's position.
		nameLabel.setPosition(10 * scale, height/2f - 10*scale);
		refreshLabels();
	}
	
	final void refreshLabels() {
		// A positive balance or a zero cost counts as owned. Otherwise a locked item shows its
		// unlock cost, or "special" above GameState.maxLevel; a positive cost shows coins; a
		// negative cost shows the sku.
		if (mustache.getBalance() <= 0  && mustache.cost.getOffset() != 0) {
			if (mustache.locked) {
				icon = new Sprite(ItemList.lockIcon());
				statusLabel = new TextLabel(mustache.unlockCost.getOffset() > GameState.maxLevel.getOffset() ? "special" : " " + mustache.unlockCost.getOffset(), 25, Color.WHITE, 4, Color.BLACK, app.typeface);
			} else if (mustache.cost.getOffset() > 0) {
				icon = new Sprite(ItemList.coinIcon());
				// Costs come from MustacheManager. For example, a Pointy mustache that is unlocked
				// but not bought shows a coin icon with 399.
				statusLabel = new TextLabel(mustache.cost.getOffset() + "", 25, Color.WHITE, 4, Color.BLACK, app.typeface);
			} else {
				icon = new Sprite(ItemList.moneyIcon());
				statusLabel = new TextLabel(mustache.sku, 25, Color.WHITE, 4, Color.BLACK, app.typeface);
			}
		} else {
			icon = new Sprite(ItemList.ownedIcon());
			statusLabel = new TextLabel("Owned", 25, Color.WHITE, 4, Color.BLACK, app.typeface);
		}
		// Each call builds a new icon and label and replaces the earlier ones, so a refresh shows
		// the item's new state.
		icon.setPosition(nameLabel.x, nameLabel.y + 20 * scale);
		statusLabel.setPosition(icon.x + icon.width + 5 * scale, icon.y + icon.height - 2 * scale);
	}
	
	@Override
	public void onTouch(float x, float y) {
		app.sound.play(Sfx.CLICK);
		if (mustache.locked) {
			view.setScene(new LockedDialog(app, scene, view, parent, new ItemHolder(mustache, new MustacheCellCallback(this))));
		} else {
			view.setScene(new MustachePicker(app, scene, view, parent, mustache, state));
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
