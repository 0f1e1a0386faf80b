/*
 * Draws a fixed-color outfit with mirrored ears behind the body, three tab sprites on top of it,
 * and an eye band. The ears are drawn before transformCanvas and moved by 0.4 and 0.3 of the hand
 * offset, while the eye band moves by the full offset. The body, tabs, eye band and overlay are
 * drawn in the transformed space.
 */
package me.pou.pdev.outfit.frankenpou;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import me.pou.pdev.App;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.view.avatar.outfit.SpriteBase;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.scene.GameState;

public class FrankenpouOutfit extends SpriteBase {

	private Sprite earSprite;
	private Sprite tab2Sprite;
	private Sprite tab3Sprite;
	private Sprite tab1Sprite;
	private Sprite mirroredEarSprite;
	private Paint fillPaint;
	private Paint strokePaint;
	private RectF eyeBounds;

	public FrankenpouOutfit(App app, AvatarView avatar, GameState scene) {
		super(app, avatar, scene);
		// Sets the base fill directly because the override below targets fillPaint, which is still
		// null here. The eye band keeps fillPaint's default color until setFillColor is called.
		super.setFillColor(0xFF89B67B);
		app.getAssets();

		float eyeRadiusX = 2.3f * AvatarView.getEyeRadiusX() * density;
		float eyeRadiusY = 1.1f * AvatarView.getEyeRadiusY() * density;
		float eyeCenterY = -AvatarView.getEyeOffsetY() * density;

		eyeBounds = new RectF(-eyeRadiusX, eyeCenterY - eyeRadiusY, eyeRadiusX, eyeCenterY + eyeRadiusY);

		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(2f * density);
		strokePaint.setColor(0xFF111111);

		Bitmap bitmap = Assets.loadBitmap("outfits/frankenpou/ear.png");

		earSprite = new Sprite(bitmap);
		earSprite.setPosition(70 * density, -120 * density);
		earSprite.enableBitmapFilter();

		mirroredEarSprite = new Sprite(bitmap);
		mirroredEarSprite.setScale(-1f, 1f);
		// The mirrored copy at -(earSprite.x + width), at the same y, keeps the ears symmetric
		// about x = 0.
		mirroredEarSprite.setPosition(-earSprite.x - mirroredEarSprite.width,
				earSprite.y);
		mirroredEarSprite.enableBitmapFilter();

		tab1Sprite = new Sprite(
				Assets.loadBitmap("outfits/frankenpou/otab1.png"));
		tab1Sprite.setPosition(60.0f * density, 60.0f * density);

		tab3Sprite = new Sprite(
				Assets.loadBitmap("outfits/frankenpou/otab3.png"));
		tab3Sprite.setPosition(-110.0f * density, 20.0f * density);

		tab2Sprite = new Sprite(
				Assets.loadBitmap("outfits/frankenpou/otab2.png"));
		tab2Sprite.setPosition(-30.0f * density, -135.0f * density);

	}

	@Override
	public void setFillColor(int value) {
		fillPaint.setColor(value);
	}

	@Override
	public void draw(Canvas canvas) {

		canvas.save();

		canvas.translate(avatar.handOffsetX * 0.4f, avatar.handOffsetY * 0.3f);
		mirroredEarSprite.draw(canvas);
		earSprite.draw(canvas);
		canvas.restore();

		transformCanvas(canvas);
		canvas.drawPath(shapePath, shapeFill);
		canvas.drawPath(shapePath, shapeStroke);

		// Tabs draw in the order 1, 3, 2, so tab 2 is on top where they overlap, and all of them
		// lie under the eye band.
		tab1Sprite.draw(canvas);
		tab3Sprite.draw(canvas);
		tab2Sprite.draw(canvas);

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
