/*
 * A sprite drawn at 0.7 scale with two optional overlays, each centred horizontally and placed so
 * its bottom sits 5*App.scaleX above the sprite's top. draw paints the sprite, then at most one
 * overlay, with the first taking precedence.
 */
package me.pou.pdev.game.waterhop;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import me.pou.pdev.App;
import me.pou.pdev.graphics2.Sprite;

public class PlayerSprite extends Sprite
{
	public Sprite firstOverlay, secondOverlay;
	public boolean showFirst, showSecond;
	public int hopStep, hopFrame, hopTimer;

	public PlayerSprite(WaterHopGameModel model, Bitmap spr, Bitmap first, Bitmap second)
	{
		super(spr);
		enableBitmapFilter();
		setScale(0.7f, 0.7f);
		firstOverlay = new Sprite(first);
		firstOverlay.setPosition(centerX - firstOverlay.centerX, -5*App.scaleX - firstOverlay.height);
		secondOverlay = new Sprite(second);
		secondOverlay.setPosition(centerX - secondOverlay.centerX, -5*App.scaleX - secondOverlay.height);
	}

	@Override
	public void draw(Canvas c)
	{
		super.draw(c);
		if(showFirst)
		{
			c.save();
			// Overlay positions are relative to the sprite, so the canvas is shifted to its x and
			// y and restored afterwards.
			c.translate(x, y);
			firstOverlay.draw(c);
			c.restore();
		}
		else if(showSecond)
		{
			c.save();
			c.translate(x, y);
			secondOverlay.draw(c);
			c.restore();
		}
	}
}
