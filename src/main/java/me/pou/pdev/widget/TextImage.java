/*
 * A list-cell widget with a text label on the left and a filtered image near the right edge. It
 * can also draw a thin border. setImage may be called again later, and it re-positions the image
 * for each new bitmap.
 */
package me.pou.pdev.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.graphics2.TextLabel;

public abstract class TextImage extends Widget {

	protected TextLabel label;
	protected Sprite image;
	protected boolean bordered;
	protected Paint borderPaint;
	private float borderRight, borderBottom;

	public TextImage(ListPanel panel, int width, int height, String text, Bitmap img, boolean bordered) {
		super(panel, width, height);

		label = new TextLabel(text, 45, 0xFFFFFFFF, 6, 0xFF000000, app.typeface, this.width - 105 * scale);
		// The label starts 15 design units from the left edge. Its y is 15 design units below the
		// vertical middle.
		label.setPosition(15 * scale, (this.height / 2) + (15 * scale));

		image = new Sprite(null);
		image.enableBitmapFilter();
		// Positioning is done in setImage rather than here, so the constructor and later swaps
		// share the same placement.
		setImage(img);

		this.bordered = bordered;
		if (bordered) {
			borderPaint = new Paint();
			borderPaint.setStyle(Paint.Style.STROKE);
			borderPaint.setStrokeWidth(scale);

			borderRight = this.width - scale;
			borderBottom = this.height - scale;
		}
	}

	@Override
	public void update(double elapsed) {
	}

	public void setImage(Bitmap bitmap) {
		image.setBitmap(bitmap);
		// The x position is read from image.centerX after setBitmap, so it reflects the new
		// bitmap. Swapping the order would place the image using the previous bitmap.
		image.centerAt(width - 15 * scale - image.centerX, height / 2);
	}

	@Override
	public void draw(Canvas g) {
		label.draw(g);
		image.draw(g);

		if (bordered) {
			g.drawRect(scale, scale, borderRight, borderBottom, borderPaint);
		}
	}

	public void setText(String str) {
		label.setText(str);
	}
}
