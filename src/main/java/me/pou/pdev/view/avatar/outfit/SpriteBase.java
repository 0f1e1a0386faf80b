package me.pou.pdev.view.avatar.outfit;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.scene.GameState;

/**
 * The pet's body shape, a closed teardrop around the origin; every outfit extends it.
 */
public class SpriteBase {
	protected float density;
	protected AvatarView avatar;
	protected GameState scene;
	protected Path shapePath;
	protected Paint shapeFill, shapeStroke, shapeOverlay;
	protected int overlayAlpha;
	public float halfWidth, minY, maxY;
	public boolean touchEnabled;
	private float squash, targetSquash;

	public SpriteBase(App app, AvatarView avatar, GameState scene) {
		this.avatar = avatar;
		this.scene = scene;
		density = App.scaleX;
		shapePath = new Path();
		shapeFill = new Paint(Paint.ANTI_ALIAS_FLAG);
		shapeFill.setColor(0xFF3FAFA0);
		shapeStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
		shapeStroke.setStyle(Paint.Style.STROKE);
		shapeStroke.setStrokeWidth(3 * density);
		shapeStroke.setColor(0xFF111111);
		shapeOverlay = new Paint(Paint.ANTI_ALIAS_FLAG);
		squash = targetSquash = 1;
	}

	/**
	 * Rebuilds the shape for the given size: 130 wide on each side, from -171 at the head to +100
	 * at the bottom, in density pixels times size. The head never gets smaller than the eyes need.
	 */
	public void setSize(float size) {
		float s = size * density;
		float w = Math.max(AvatarView.getHalfWidth() * size, 85) * density;
		float top = -Math.max(AvatarView.getBodyHeight() * size, 125) * density, bottom = 100 * s;
		shapePath.reset();
		shapePath.moveTo(0, top);
		shapePath.cubicTo(0.58f * w, top, w, -70 * s, w, 10 * s);
		shapePath.cubicTo(w, 70 * s, 0.67f * w, bottom, 0, bottom);
		shapePath.cubicTo(-0.67f * w, bottom, -w, 70 * s, -w, 10 * s);
		shapePath.cubicTo(-w, -70 * s, -0.58f * w, top, 0, top);
		shapePath.close();
		halfWidth = w;
		minY = top;
		maxY = bottom;
		scale(size);
	}

	/** Hook for outfits whose parts follow the size. */
	public void scale(float scale) {
	}

	public void setColor(int color) {
		setFillColor(color);
	}

	public void setFillColor(int color) {
		shapeFill.setColor(color);
	}

	public void setOverlay(int argb) {
		overlayAlpha = argb >>> 24;
		shapeOverlay.setColor(argb);
	}

	/** Applies the squash of a touch, pivoting on the bottom of the body. */
	public void transformCanvas(Canvas canvas) {
		if (squash != 1) {
			canvas.scale(2 - squash, squash, 0, maxY);
		}
	}

	public void update(double now) {
		squash += (targetSquash - squash) / 3;
		if (Math.abs(targetSquash - squash) < 0.005f) {
			squash = targetSquash;
		}
	}

	public boolean onTouch(AppView view) {
		targetSquash = 0.9f;
		return true;
	}

	public boolean onRelease(AppView view) {
		targetSquash = 1;
		return true;
	}

	public void draw(Canvas canvas) {
		transformCanvas(canvas);
		canvas.drawPath(shapePath, shapeFill);
		canvas.drawPath(shapePath, shapeStroke);
		if (overlayAlpha > 0) {
			canvas.drawPath(shapePath, shapeOverlay);
		}
	}

	public float getMinX() {
		return -halfWidth;
	}

	public float getMaxX() {
		return halfWidth;
	}

	public float getTopBound() {
		return minY;
	}

	public float getBottom() {
		return maxY;
	}
}
