/*
 * Shows a fixed shop image as a tile in the hat list. Touching it plays a click and replaces the
 * current scene with a hat shop category. That scene is built from the same app, game state, view,
 * parent list and avatar view.
 */
package me.pou.pdev.room.hats;

import android.graphics.Canvas;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Widget;
import me.pou.pdev.shop.clothes.hats.HatShopCategory;

public class GoToShopButton extends Widget
{
	private AvatarView menu;
	private Sprite shopSprite;
	
	public GoToShopButton(ListPanel parent, AvatarView menu)
	{
		// This tile uses the same 215 by 170 footprint as the hat tiles, so it lines up with them
		// in the list.
		super(parent, 215, 170);
		this.menu = menu;
		shopSprite = new Sprite(Assets.loadBitmap("shop/Go To Shop_med.png"));
	}
	
	@Override
	public void update(double elapsed) {}

	@Override
	public void onTouch(float x, float y)
	{
		app.sound.play(Sfx.CLICK);
		view.setScene(new HatShopCategory(app, scene, view, parent, false, 0, menu));
	}

	@Override
	public void draw(Canvas canvas) {
		shopSprite.draw(canvas);
	}
}
