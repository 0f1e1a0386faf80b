/*
 * Draws ears, a trimmed body and a colored eye band as one outfit. Both ear sprites share one
 * bitmap, with the second one mirrored. The ears are drawn first and moved by only a fraction of
 * the hand offset, so they move less than the eye band, which follows the full offset. The ears
 * are drawn before transformCanvas, and everything after it is drawn in the shape's transformed
 * space.
 */
package me.pou.pdev.outfit.ear;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import me.pou.pdev.App;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.view.avatar.outfit.SpriteBase;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.scene.GameState;

public class EarOutfit extends SpriteBase {

	private Sprite earSprite;
	private Sprite mirroredEarSprite;
	private Paint fillPaint;
	private RectF eyeBounds;
	private Paint strokePaint;
	private Paint trimPaint;
	private float trimOffsetY;

	public EarOutfit(App app, AvatarView avatar, GameState scene, int value,
			Bitmap bitmap) {
		super(app, avatar, scene);

		// Calls the base version directly, because the override below writes to fillPaint, which
		// is still null at this point.
		super.setFillColor(value);

		float eyeRadiusX = 2.3f * AvatarView.getEyeRadiusX() * density;
		float eyeRadiusY = 1.1f * AvatarView.getEyeRadiusY() * density;
		float eyeCenterY = -AvatarView.getEyeOffsetY() * density;

		eyeBounds = new RectF(-eyeRadiusX, eyeCenterY - eyeRadiusY, eyeRadiusX, eyeCenterY + eyeRadiusY);

		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(2f * density);
		strokePaint.setColor(0xFF111111);

		trimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		trimPaint.setColor(0xFFFFFFFF);
		trimOffsetY = 70 * density;
		
		float y = -150 * density;

		earSprite = new Sprite(bitmap);
		earSprite.setPosition(60 * density, y);
		earSprite.enableBitmapFilter();

		mirroredEarSprite = new Sprite(bitmap);
		mirroredEarSprite.setScale(-1f, 1f);
		// Places the mirrored copy at -(earSprite.x + width), so the pair sits symmetrically about
		// x = 0 at the same height.
		mirroredEarSprite.setPosition(-earSprite.x - mirroredEarSprite.width, y);
		mirroredEarSprite.enableBitmapFilter();
	}

	@Override
	public float getTopBound() {
		return Math.min(super.getTopBound(), mirroredEarSprite.y);
	}

	@Override
	public void setFillColor(int value) {
		fillPaint.setColor(value);
	}

	@Override
	public void draw(Canvas canvas) {
		
		canvas.save();
		canvas.translate(avatar.handOffsetX * 0.35f, avatar.handOffsetY * 0.4f);
		mirroredEarSprite.draw(canvas);
		earSprite.draw(canvas);
		canvas.restore();
		
		transformCanvas(canvas);
		canvas.drawPath(shapePath, shapeFill);
		canvas.drawPath(shapePath, shapeStroke);

		canvas.save();
		// The translate runs in scaled space, so the trim copy of the body shape moves down 0.6 *
		// 70 = 42 density units, at 75% width and 60% height.
		canvas.scale(0.75f, 0.6f);
		canvas.translate(0, trimOffsetY);
		canvas.drawPath(shapePath, trimPaint);
		canvas.restore();

		canvas.save();
		canvas.translate(avatar.handOffsetX, avatar.handOffsetY);
		canvas.drawOval(eyeBounds, fillPaint);
		canvas.drawOval(eyeBounds, strokePaint);
		canvas.restore();

		if (overlayAlpha > 0) {
			canvas.drawPath(shapePath, shapeOverlay);
		}
	}
}
