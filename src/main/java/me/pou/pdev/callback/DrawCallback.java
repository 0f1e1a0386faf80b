package me.pou.pdev.callback;

import android.graphics.Canvas;

/**
 * A callback that draws onto the Android Canvas it is handed.
 */
public interface DrawCallback {
	
	public void draw(Canvas canvas);

}
