/*
 * Row for one hat showing its picture, its name, and a badge for owned, locked (with the needed
 * level), coin price or sku. refresh() swaps the picture in from the preloader thread.
 * updateBadge() runs on construction and again through HatItemRefreshCallback. Tapping opens
 * LockedDialog for a locked hat, or AdultPotionScreen for any other.
 */
package me.pou.pdev.shop.clothes.hats;

import android.graphics.Canvas;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.graphics2.TextLabel;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Widget;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.ItemList;
import me.pou.pdev.ui.dialog.ItemHolder;
import me.pou.pdev.ui.dialog.LockedDialog;

public class HatItemButton extends Widget {
	
	private AvatarView shop;
	private Hat hat;
	/**
	 * Empty until refresh(). Being volatile lets draw() see the sprite that the preloader thread
	 * assigns.
	 */
	private volatile Sprite priceTag;
	private TextLabel nameLabel;
	private TextLabel label;
	private Sprite iconBadge;

	public HatItemButton(ListPanel backScene, Hat hat, AvatarView shop) {
		// Row height follows the hat's category through Hat.labelOffset.
		super(backScene, 440, Hat.labelOffset(hat.level));
		this.hat = hat;
		this.shop = shop;	
		
		priceTag = new Sprite(null);
		// Categories 500 and 400 get a narrower name placed further right: 155 wide at 270,
		// against 205 at 220 scaled units.
		boolean money = hat.level == 500 || hat.level == 400;
		nameLabel = new TextLabel(hat.getDisplayName(backScene.app), 26, 0xffffffff, 5, 0xff000000, backScene.app.typeface, (money ? 155 : 205) * scale);
		nameLabel.setPosition((money ? 270 : 220) * scale, height / 2f);
		updateBadge();
	}
	
	public void refresh() {
		Sprite loaded = new Sprite(hat.loadBitmap(app));
		// The sprite is fully positioned before it is published to priceTag, so draw() never sees
		// it half set.
		loaded.setPosition(0, height - 10 * scale - loaded.height);
		priceTag = loaded;
	}
		
	final void updateBadge() {
		// Hats whose cost offset is 0 also count as owned.
		if (hat.getBalance() > 0 || hat.cost.getOffset() == 0) {
			iconBadge = new Sprite(ItemList.ownedIcon());
			label = new TextLabel("Owned", 20, 0xffffffff, 4, 0xff000000, app.typeface);
		} else if (hat.locked) {
			iconBadge = new Sprite(ItemList.lockIcon());
			// Levels above GameState.maxLevel, such as the maxLevel + 1 that HatStore uses, show
			// special instead of a number.
			label = new TextLabel(hat.unlockCost.getOffset() > GameState.maxLevel.getOffset() ? "special" : (" " + hat.unlockCost.getOffset()), 20, 0xffffffff, 4, 0xff000000, app.typeface);
		} else {
			if (hat.cost.getOffset() > 0) {	
				iconBadge = new Sprite(ItemList.coinIcon());
				label = new TextLabel(hat.cost.getOffset() + "", 20, 0xffffffff, 4, 0xff000000, app.typeface);
			} else {
				// Hats reaching this branch have a non-positive cost and show their sku with the
				// money icon.
				iconBadge = new Sprite(ItemList.moneyIcon());
				label = new TextLabel(hat.sku, 20, 0xffffffff, 4, 0xff000000, app.typeface);
			}
		}		
		// The badge sits 10 scaled units below the name label, with its text 5 units to the right.
		iconBadge.setPosition(nameLabel.x, nameLabel.y + 10 * scale);
		label.setPosition(iconBadge.x + iconBadge.width + 5 * scale, iconBadge.y + iconBadge.height - 6 * scale);
	}

	@Override
	public void update(double dt) {	
	}

	@Override
	public void onTouch(float x, float y) {
		app.sound.play(Sfx.CLICK);
		if (hat.locked) {
			// The refresh callback lets the dialog rebuild this row's badge.
			view.setScene(new LockedDialog(app, scene, view, parent, new ItemHolder(hat, new HatItemRefreshCallback(this))));
		} else {
			view.setScene(new AdultPotionScreen(app, scene, view, parent, hat, shop));			
		}
	}

	@Override
	public void draw(Canvas canvas) {
		priceTag.draw(canvas);
		nameLabel.draw(canvas);
		iconBadge.draw(canvas);
		label.draw(canvas);
		
	}
	
}
