/*
 * Builds the avatar sprite for a MessageView once its bitmap loads.
 */
package me.pou.pdev.guestbook;

import android.graphics.Bitmap;

import me.pou.pdev.callback.BitmapCallback;
import me.pou.pdev.graphics2.Sprite;

class ImageCallback implements BitmapCallback {
	final MessageView v;

	ImageCallback(MessageView v) {
		this.v = v;
	}

	@Override
	public void accept(Bitmap image) {
		if (image != null) {
			v.image = new Sprite(image);
			v.image.centerAt(50f*v.scale, 50f*v.scale);
			// Fits the avatar to the row height: a height of 100 and a bitmap 200 tall give s =
			// 0.5.
			float s = v.height / v.image.height;
			v.image.setScale(s, s);
			v.image.enableBitmapFilter();
		}
	}
}
