/*
 * A callback that receives a single Android Bitmap through accept.
 */
package me.pou.pdev.callback;

import android.graphics.Bitmap;

public interface BitmapCallback {
	
	public void accept(Bitmap bitmap);

}
