/*
 * A panel that does nothing. It has no parent and is not visible, so Panel.draw paints no
 * background. Layout, bounds and drag calls are empty, and every touch reports false.
 */
package me.pou.pdev.widget;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.scene.GameState;

public class EmptyPanel extends Panel {

	public EmptyPanel(App app, GameState scene, AppView view) {
		super(app, scene, view, null, false);
	}

	@Override
	public void layout() {
	}

	@Override
	public void update(double elapsed) {
	}

	@Override
	public void setBounds(float left, float top, float right, float bottom) {
	}

	@Override
	public boolean onTouch(float x, float y) {
		return false;
	}

	@Override
	public void onRelease() {
	}

	@Override
	public void onDrag(float x, float y) {
	}

}
