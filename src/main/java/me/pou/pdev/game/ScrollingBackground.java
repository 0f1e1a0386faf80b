/*
 * Fills a rectangle with a repeating texture, or with a solid fallback colour when no texture is
 * set. setTexture stores the bitmap and takes height from it, but the paint changes only in
 * setOffset. setOffset must therefore run after setTexture for a new texture to show. width is
 * never set here, so it stays 0, and draw fills nothing until a caller assigns it.
 */
package me.pou.pdev.game;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

public class ScrollingBackground
{
	private float textureWidth;

	private Bitmap texture;

	private Paint paint = new Paint();

	public float offsetX;
	public float offsetY;
	public float width;
	public float height;


	public ScrollingBackground(Bitmap texture)
	{
		setTexture(texture);
	}

	public void setOffset(float offset)
	{
		offsetX = offset;

		if (texture != null) {
			BitmapShader shader = new BitmapShader(texture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

			Matrix matrix = new Matrix();
			// Java's % keeps the sign of the dividend, so a texture width of 100 and an offset of
			// 250 give dx -50. draw also translates by offsetX (250), so the tiles start at 200, a
			// whole number of tiles.
			float dx = -offset % textureWidth;
			matrix.setTranslate(dx, 0);

			shader.setLocalMatrix(matrix);
			paint.setShader(shader);
		} else {
			paint.setColor(0xffffd400);
		}
	}

	public void setTexture(Bitmap texture)
	{
		this.texture = texture;

		if (texture != null) {
			textureWidth = texture.getWidth();
			height = texture.getHeight();
		}
	}

	public void draw(Canvas canvas)
	{
		canvas.save();

		canvas.translate(offsetX, offsetY);
		canvas.drawRect(0, 0, width, height, paint);

		canvas.restore();
	}
}
