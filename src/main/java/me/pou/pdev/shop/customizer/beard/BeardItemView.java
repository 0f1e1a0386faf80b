/*
 * Shop tile for one beard node: a box colored by the beard's cost, showing the color name, a
 * status icon and a price or status text. refresh picks the icon and text from the node's state
 * and lays them out. A touch opens a BeardSelectView over the shared sibling list, starting at
 * this node.
 */
package me.pou.pdev.shop.customizer.beard;

import android.graphics.Canvas;

import java.util.ArrayList;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.graphics2.TextLabel;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.ItemList;
import me.pou.pdev.ui.dialog.Node;
import me.pou.pdev.widget.ColorBox;
import me.pou.pdev.widget.ListPanel;

public class BeardItemView extends ColorBox {
	private Node beard;
	private Sprite iconSprite;
	private TextLabel nameText;
	private TextLabel priceText;
	private AvatarView pouState;
	/**
	 * Shared list of the nodes in this style, passed on unchanged to the select dialog.
	 */
	private ArrayList beardSiblings;

	@SuppressWarnings("hiding")
	public BeardItemView(ListPanel parent, ArrayList siblings, Node beard, AvatarView pouState) {
		super(parent, 215, 100, ((Beard)beard.kind).getCost(), false);
		
		this.beardSiblings = siblings;
		this.beard = beard;
		this.pouState = pouState;
		
		this.nameText = new TextLabel(((Beard)this.beard.kind).getName(), 30, 0xffffffff, 5, 0xff000000, app.typeface);
		this.nameText.setPosition(10 * scale, this.height / 2 - 10 * scale);
		
		this.iconSprite = new Sprite(null);
		
		this.priceText = new TextLabel("", 25, 0xffffffff, 4, 0xff000000, app.typeface);

		// refresh uses nameText, iconSprite and priceText, so it may only run after all three
		// exist.
		this.refresh();
	}

	public void refresh() {
		// Order matters: owned beats locked, locked beats price, and a negative price falls
		// through to the money icon with the kind's own price text.
		final int price = this.beard.getPrice();
		if (this.beard.isOwned()) {
			this.iconSprite.setBitmap(ItemList.ownedIcon());
			this.priceText.setText("Owned");
		} else if (this.beard.isLocked(this.scene)) {
			this.iconSprite.setBitmap(ItemList.lockIcon());
			int level = this.beard.getUnlockLevel();
			// An unlock level above the game's maximum shows "special" instead of a number.
			this.priceText.setText(level > GameState.maxLevel.getOffset() ? "special" : (" " + level));
		} else if (price >= 0) {
			this.iconSprite.setBitmap(ItemList.coinIcon());
			this.priceText.setText(new StringBuilder().append(price).toString());
		} else {
			this.iconSprite.setBitmap(ItemList.moneyIcon());
			this.priceText.setText(this.beard.kind.getPriceText());
		}

		// Layout comes after the bitmap is set, because the price text is placed using the icon's
		// width and height.
		this.iconSprite.setPosition(this.nameText.x, this.nameText.y + 20 * this.scale);
		this.priceText.setPosition(this.iconSprite.x + this.iconSprite.width + 5 * this.scale, this.iconSprite.y + this.iconSprite.height - 2 * this.scale);
	}
	
	@Override
	public void update(double deltaTime) {
	}
	
	@Override
	public void onTouch(float x, float y) {
		app.sound.play(Sfx.TAP);
		view.setScene(new BeardSelectView(app, scene, view, parent, beardSiblings, this.beard, pouState));
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		this.nameText.draw(canvas);
		this.iconSprite.draw(canvas);
		this.priceText.draw(canvas);
	}
}
