/*
 * Adds an antlers sprite to a BitmapOutfit body. The antlers are centred on x with their top at
 * -230 density pixels. They follow the avatar's hand offset at 40% of its distance and are drawn
 * before the body, so the body covers any overlap.
 */
package me.pou.pdev.view.avatar.outfit.longwear;

import android.graphics.Canvas;

import me.pou.pdev.App;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.outfit.dress.BitmapOutfit;
import me.pou.pdev.scene.GameState;

/** Reindeer costume: the body picture plus antlers above the head. */
public class LongWearable extends BitmapOutfit {

	private Sprite antlers;

	public LongWearable(App app, AvatarView avatar, GameState scene) {
		super(app, avatar, scene, Assets.loadBitmap("outfits/reindeer/body.png"));
		antlers = new Sprite(Assets.loadBitmap("outfits/reindeer/antlers.png"));
		antlers.enableBitmapFilter();
		antlers.setPosition(-antlers.centerX, -230 * density);
	}

	@Override
	public float getTopBound() {
		// The antlers may reach above the body, so the bound takes the smaller y, which is the
		// higher point.
		return Math.min(super.getTopBound(), antlers.y);
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.save();
		canvas.translate(avatar.handOffsetX * 0.4f, avatar.handOffsetY * 0.4f);
		antlers.draw(canvas);
		canvas.restore();
		super.draw(canvas);
	}
}
