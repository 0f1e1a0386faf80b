/*
 * Draws ears, a body with a colored trim, and an eye band, using a trim color and ear bitmap
 * chosen by the caller. The ears are drawn first, moved by 0.4 of the hand offset. The body, trim,
 * eye band and overlay follow in the transformed space, with the eye band moved by the full hand
 * offset. The bounds overrides widen the base bounds to cover the ear sprites.
 */
package me.pou.pdev.outfit.trimmedear;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import me.pou.pdev.App;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.view.avatar.outfit.SpriteBase;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.scene.GameState;

public class TrimmedEarOutfit extends SpriteBase {

	private Sprite earSprite;
	private Sprite mirroredEarSprite;
	private Paint fillPaint;
	private RectF eyeBounds;
	private Paint strokePaint;
	private Paint trimPaint;
	private float trimOffsetY;

	public TrimmedEarOutfit(App app, AvatarView avatar, GameState scene,
			int value, int trimColor, Bitmap bitmap) {
		super(app, avatar, scene);

		// Sets the base fill directly because fillPaint, which the override writes to, does not
		// exist yet.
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
		trimPaint.setColor(trimColor);
		trimOffsetY = 50 * density;

		float y = -175 * density;

		earSprite = new Sprite(bitmap);
		earSprite.setPosition(60 * density, y);
		earSprite.enableBitmapFilter();

		mirroredEarSprite = new Sprite(bitmap);
		mirroredEarSprite.setScale(-1f, 1f);
		mirroredEarSprite.setPosition(-earSprite.x - mirroredEarSprite.width, y);
		mirroredEarSprite.enableBitmapFilter();
	}

	@Override
	public float getTopBound() {
		return Math.min(super.getTopBound(), mirroredEarSprite.y);
	}

	/**
	 * Bounds use the sprites' set positions, without the hand offset applied at draw time. The
	 * mirrored ear gives the left edge, and the right ear's x + width gives the right edge.
	 */
	@Override
	public float getMinX() {
		return Math.min(super.getMinX(), mirroredEarSprite.x);
	}

	@Override
	public float getMaxX() {
		return Math.max(super.getMaxX(), earSprite.x + earSprite.width);
	}

	@Override
	public void setFillColor(int value) {
		fillPaint.setColor(value);
	}

	@Override
	public void draw(Canvas canvas) {

		canvas.save();
		canvas.translate(avatar.handOffsetX * 0.4f, avatar.handOffsetY * 0.4f);
		mirroredEarSprite.draw(canvas);
		earSprite.draw(canvas);
		canvas.restore();

		transformCanvas(canvas);
		canvas.drawPath(shapePath, shapeFill);
		canvas.drawPath(shapePath, shapeStroke);

		canvas.save();
		// The translate is in scaled space, so the trim moves down 0.6 * 50 = 30 density units.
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
