/*
 * Finishes the opponent's tile sprite once its avatar bitmap arrives: the bitmap replaces the
 * placeholder and is fitted and centred within one cell.
 */
package me.pou.pdev.game.board;

import android.graphics.Bitmap;

import me.pou.pdev.callback.BitmapCallback;
import me.pou.pdev.graphics2.Sprite;

class BoardBitmapCallback implements BitmapCallback {

	final BoardScreen screen;
	private final Sprite sprite;
	private final float size, half;
	
	BoardBitmapCallback(BoardScreen screen, Sprite tmpTile, float size, float half) {
		this.screen = screen;
		this.sprite = tmpTile;
		this.size = size;
		this.half = half;
	}
	
	@Override
	public void accept(Bitmap bitmap) {
		sprite.setBitmap(bitmap);
		// Undoes the zero alpha BoardScreen gives the placeholder while the image is pending.
		sprite.setAlpha(255);
		sprite.fitTo(size, size);
		sprite.centerAt(half, half);
	}
}
