/*
 * A base for full-screen UI panels. It holds shared app and view references, density-scaled
 * spacing, a translucent white background, and the last hit point. layout sets the bounds to the
 * view's full width, from the bar height down to the view's height. hitTest stores the touch point
 * for subclasses, which use it in their drag handling. Subclasses supply the update, bounds and
 * input behaviour.
 */
package me.pou.pdev.widget;

import android.content.res.AssetManager;
import android.graphics.Canvas;
import android.graphics.Paint;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.scene.GameState;

public abstract class Panel {

	public App app;
	public GameState scene;
	public AssetManager assets;
	public AppView view;
	protected float density,
			noPadding, smallGap, gap;
	public Panel parent;
	public boolean visible;
	protected boolean needsRedraw;
	public boolean enabled;
	private Paint bgPaint;
	/**
	 * Set by layout. centerX and centerY are half the width and height measured from 0, not from
	 * left or top.
	 */
	protected float left, right, centerX, top, bottom, centerY;
	/**
	 * Written only by hitTest, when a point falls inside the bounds.
	 */
	protected float touchX, touchY;
	private Updatable updater;

	public Panel(App app, GameState scene, AppView view, Panel parent, boolean visible) {
		this.app = app;
		this.scene = scene;
		this.view = view;
		this.parent = parent;
		this.visible = visible;
		this.enabled = true;

		assets = app.getAssets();
		density = App.scaleX;
		noPadding = 0 * density;
		smallGap = 10 * density;
		gap = 15 * density;
		bgPaint = new Paint();
		bgPaint.setColor(0xFFFFFFFF);
		// An alpha of 220 out of 255 lets the scene behind show through faintly.
		bgPaint.setAlpha(220);
	}

	public void layout() {
		left = 0;
		right = view.width;
		centerX = (right - left) / 2;
		top = view.barHeight;
		bottom = view.height;
		centerY = (bottom - top) / 2;
	}

	/** The vertical middle of the panel's bounds on the screen. */
	public float getCenterY() {
		return (top + bottom) / 2;
	}

	public abstract void update(double elapsed);

	public abstract void setBounds(float left, float top, float right, float bottom);

	public void draw(Canvas g) {
		if (visible) {
			g.drawRect(left, top, right, bottom, bgPaint);
		}
	}

	public abstract boolean onTouch(float x, float y);
	public abstract void onRelease();
	public abstract void onDrag(float x, float y);

	public void invalidate() {
		needsRedraw = true;
	}

	/**
	 * The edges count as inside. A miss leaves the previously stored touch point unchanged.
	 */
	public final boolean hitTest(float x, float y) {
		if (x >= left && x <= right && y >= top && y <= bottom) {
			touchX = x;
			touchY = y;
			return true;
		}
		return false;
	}

	public void onShow() {
	}

	public void dispose() {
		if (updater != null) {
			updater.tick();
		}
	}

	public void onLoad() {
	}
}
