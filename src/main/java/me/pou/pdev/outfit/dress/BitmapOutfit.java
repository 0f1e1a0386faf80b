/*
 * Draws a dress-style outfit: the base body shape gets its fill and stroke, one prepared bitmap is
 * laid over it, and an optional overlay pass comes last. Subclasses supply only the bitmap, while
 * scaling and the horizontal bounds track the sprite alongside the base shape.
 */
package me.pou.pdev.outfit.dress;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import me.pou.pdev.App;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.view.avatar.outfit.SpriteBase;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.scene.GameState;

public class BitmapOutfit extends SpriteBase {
	private Sprite bodySprite;

	public BitmapOutfit(App app, AvatarView view, GameState scene,
			Bitmap bitmap) {
		super(app, view, scene);

		bodySprite = new Sprite(bitmap);
		bodySprite.enableBitmapFilter();
		// The sprite is shifted left by its centerX plus 3 density units and up by 5. The pivot is
		// then set to the negated position, which here is (centerX + 3 * density, 5 * density).
		bodySprite.setPosition(-bodySprite.centerX - 3 * density, -5 * density);
		bodySprite.setPivot(-bodySprite.x, -bodySprite.y);
	}

	@Override
	public void scale(float scale) {
		super.scale(scale);
		bodySprite.setScale(scale, scale);
	}

	@Override
	public void draw(Canvas canvas) {
		transformCanvas(canvas);

		// The sprite is drawn between the stroke and the overlay, so it covers the outline and is
		// tinted by the overlay.
		canvas.drawPath(shapePath, shapeFill);
		canvas.drawPath(shapePath, shapeStroke);

		bodySprite.draw(canvas);

		if (overlayAlpha > 0) {
			canvas.drawPath(shapePath, shapeOverlay);
		}
	}

	@Override
	public float getMinX() {
		// Sprite coordinates are multiplied by scene.size before they are compared with the base
		// bound.
		return Math.min(super.getMinX(), bodySprite.x * scene.size);
	}

	@Override
	public float getMaxX() {
		return Math.max(super.getMaxX(), (bodySprite.x + bodySprite.width) * scene.size);
	}
}
