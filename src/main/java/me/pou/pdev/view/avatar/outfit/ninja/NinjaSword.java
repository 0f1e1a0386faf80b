/*
 * Draws the body shape itself rather than a picture. The sword sprite goes first, before the
 * squash is applied, then the squashed fill and outline. An oval and the mask follow, both shifted
 * by the hand offset, and the overlay tint comes last, over the mask as well.
 */
package me.pou.pdev.view.avatar.outfit.ninja;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import me.pou.pdev.App;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.view.avatar.outfit.SpriteBase;

/**
 * Ninja costume: a body in its own colour with the sword on the back and a mask (smart or shy)
 * whose eye slit shows the skin colour.
 */
public class NinjaSword extends SpriteBase {

	private Sprite swordSprite, maskSprite;
	private Paint fillPaint;
	private RectF eyeBounds;

	public NinjaSword(App app, AvatarView avatar, GameState scene, int body, Bitmap sword, boolean shy) {
		super(app, avatar, scene);
		// super.setFillColor is called because the override below sends colours to the eye oval
		// instead, so after construction the body colour stays fixed.
		super.setFillColor(body);

		// The oval is 2.3 times the eye's horizontal radius and 1.1 times its vertical one,
		// centred at the eye height above the origin.
		float eyeRadiusX = 2.3f * AvatarView.getEyeRadiusX() * density;
		float eyeRadiusY = 1.1f * AvatarView.getEyeRadiusY() * density;
		float eyeCenterY = -AvatarView.getEyeOffsetY() * density;
		eyeBounds = new RectF(-eyeRadiusX, eyeCenterY - eyeRadiusY, eyeRadiusX, eyeCenterY + eyeRadiusY);
		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		swordSprite = new Sprite(sword);
		swordSprite.enableBitmapFilter();
		swordSprite.setPosition(20 * density, -200 * density);

		maskSprite = new Sprite(Assets.loadBitmap("outfits/ninja/" + (shy ? "shy" : "smart") + " mask.png"));
		maskSprite.enableBitmapFilter();
		maskSprite.setPosition(-maskSprite.centerX, eyeCenterY - maskSprite.centerY);
	}

	@Override
	public void setFillColor(int value) {
		fillPaint.setColor(value);
	}

	@Override
	public float getTopBound() {
		return Math.min(super.getTopBound(), swordSprite.y);
	}

	@Override
	public void draw(Canvas canvas) {
		swordSprite.draw(canvas);

		transformCanvas(canvas);
		canvas.drawPath(shapePath, shapeFill);
		canvas.drawPath(shapePath, shapeStroke);

		canvas.save();
		canvas.translate(avatar.handOffsetX, avatar.handOffsetY);
		canvas.drawOval(eyeBounds, fillPaint);
		maskSprite.draw(canvas);
		canvas.restore();

		if (overlayAlpha > 0) {
			canvas.drawPath(shapePath, shapeOverlay);
		}
	}
}
