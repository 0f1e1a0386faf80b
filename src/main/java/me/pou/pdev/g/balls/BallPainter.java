/*
 * Draw callback for category 300 balls: draws the given layer-1 bitmap, then the ball's layer-2
 * bitmap in the stored shade on top, both as Sprites at default placement.
 */
package me.pou.pdev.g.balls;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import me.pou.pdev.callback.DrawCallback;
import me.pou.pdev.graphics2.Sprite;

class BallPainter implements DrawCallback
{
	final Ball ball;
	private final Bitmap image;
	private final int setId;
	private final int index;

	BallPainter(Ball ball, Bitmap image, int setId, int index)
	{
		this.ball = ball;
		this.image = image;
		this.setId = setId;
		this.index = index;
	}

	@Override
	public void draw(Canvas canvas)
	{
		new Sprite(image).draw(canvas);
		new Sprite(ball.loadBitmap(2, setId, index)).draw(canvas);
	}
}
