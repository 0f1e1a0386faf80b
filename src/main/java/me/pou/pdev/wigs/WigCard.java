/*
 * Card for one wig color variant. Its background comes from the variant's color, its name label
 * from the color name, and a status icon with text from ownership, lock or price. refresh
 * recomputes the status whenever the owning page redraws. A touch opens the selection dialog over
 * the page's shared entry list.
 */
package me.pou.pdev.wigs;

import android.graphics.Canvas;
import android.graphics.Color;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.shop.ItemList;
import me.pou.pdev.graphics.ColorHelper;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.graphics2.TextLabel;
import me.pou.pdev.widget.ColorBox;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.scene.GameState;

public class WigCard extends ColorBox {
	
	private WigEntry wigEntry;
	private TextLabel nameLabel, statusLabel;
	private WigState state;
	private Sprite statusIcon;

	public WigCard(ListPanel parent, WigEntry wigEntry, WigState state) {
		super(parent, 215, 100, ColorHelper.colorValue(wigEntry.getWigItem().getType()), false);
		this.wigEntry = wigEntry;
		this.state = state;
		
		nameLabel = new TextLabel(wigEntry.getWigItem().getPriceLabel(), 30F, Color.WHITE, 5f, Color.BLACK, app.typeface);
		nameLabel.setPosition(scale * 10F, height / 2F - scale * 10F);
		statusIcon = new Sprite(null);
		statusLabel = new TextLabel("", 25F, Color.WHITE, 4F, Color.BLACK, app.typeface);		
		// refresh places the status row relative to nameLabel, so it must run after the labels
		// exist.
		refresh();
	}

	public void refresh() {
		final int price = wigEntry.getPrice();
		// The checks run in the order owned, locked, coin price, money price, and the first match
		// wins.
		if(wigEntry.isOwned()) {
			statusIcon.setBitmap(ItemList.ownedIcon());
			statusLabel.setText("Owned");
		}else if(wigEntry.isLocked(scene)) {
			statusIcon.setBitmap(ItemList.lockIcon());
			int level = wigEntry.getUnlockLevel();
			// Levels above the max level offset show "special" instead of a number.
			statusLabel.setText(level > GameState.maxLevel.getOffset()?"special":" " + level);						
		}else if(price >= 0) {
			statusIcon.setBitmap(ItemList.coinIcon());
			statusLabel.setText("" + price);
		}else {
			statusIcon.setBitmap(ItemList.moneyIcon());
			statusLabel.setText(wigEntry.kind.getPriceText());
		}				
		statusIcon.setPosition(nameLabel.x, nameLabel.y + 20F * scale);
		// The label sits after the icon's width, so the bitmap must already be set by the branches
		// above.
		statusLabel.setPosition(statusIcon.x + statusIcon.width + 5F * scale, statusIcon.y + statusIcon.height - 2f * scale);	
	}

	@Override
	public void onTouch(float x, float y) {
		app.sound.play(Sfx.CLICK);
		view.setScene(new WigSelectDialog(app, scene, view, parent, wigEntry, state));
	}

	@Override
	public void draw(Canvas c) {
		super.draw(c);
		nameLabel.draw(c);
		statusIcon.draw(c);
		statusLabel.draw(c);
	}

}
