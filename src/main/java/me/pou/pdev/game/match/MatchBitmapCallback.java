/*
 * Turns a loaded avatar into the match entry's background sprite, centred 50 units in and scaled
 * to the entry's height.
 */
package me.pou.pdev.game.match;

import android.graphics.Bitmap;

import me.pou.pdev.callback.BitmapCallback;
import me.pou.pdev.graphics2.Sprite;

class MatchBitmapCallback implements BitmapCallback {

	final MatchEntryView entry;
	
	MatchBitmapCallback(MatchEntryView entry) {
		this.entry = entry;
	}
	
	@Override
	public void accept(Bitmap bitmap) {
		if (bitmap != null) {
			entry.background = new Sprite(bitmap);
			entry.background.centerAt(50 * entry.scale, 50 * entry.scale);
			
			// Uniform scale so the avatar's height equals the entry's height, with the width
			// following the bitmap's aspect ratio.
			final float scale = entry.height / entry.background.height;
			entry.background.setScale(scale, scale);
			
			entry.background.enableBitmapFilter();
		}
	}
}
