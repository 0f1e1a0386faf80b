package me.pou.pdev.game.fall;

import android.graphics.Bitmap;

import me.pou.pdev.graphics2.Sprite;

/**
 * Sprite representing a cloud in FallGameView.
 */
public class FallCloud extends Sprite {

	/**
	 * Did the player hit this cloud? (value not set from within this class)
	 */
	public boolean hit;

	/**
	 * hit stays false until FallGameView marks a collision.
	 */
	public FallCloud(Bitmap b) {
		super(b);
	}
}
