/*
 * A base for items placed in a ListPanel. The constructor copies the panel's app, scene and view,
 * and multiplies the design size by App.scaleX. The panel must therefore be non-null. Subclasses
 * supply update, draw and touch handling in local coordinates.
 */
package me.pou.pdev.widget;

import android.graphics.Canvas;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.scene.GameState;

public abstract class Widget {
	public ListPanel parent;
	public App app;
	public GameState scene;
	public AppView view;
	public float width, height, scale;

	public Widget(ListPanel panel, float uiWidth, float uiHeight) {
		parent = panel;
		app = parent.app;
		scene = parent.scene;
		view = parent.view;
		scale = App.scaleX;
		// width and height are in pixels. The constructor arguments are in unscaled design units.
		width = scale * uiWidth;
		height = scale * uiHeight;
	}

	public abstract void update(double elapsed);
	public abstract void draw(Canvas g);
	public abstract void onTouch(float x, float y);
}
