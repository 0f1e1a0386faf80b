/*
 * A list-cell widget that fills its whole area with a single color. It can also draw a black
 * outline one scale unit wide. The constructor fixes the colors and border corners, so drawing
 * needs no further setup.
 */
package me.pou.pdev.widget;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class ColorBox extends Widget {

	private Paint fillPaint = new Paint();
	private boolean bordered;
	private Paint borderPaint;
	private float borderRight, borderBottom;

	public ColorBox(ListPanel panel, int width, int height, int fillColor, boolean bordered) {
		super(panel, width, height);

		fillPaint.setColor(fillColor);

		this.bordered = bordered;
		if (bordered) {
			borderPaint = new Paint();
			borderPaint.setStyle(Paint.Style.STROKE);
			borderPaint.setStrokeWidth(scale);
			borderPaint.setColor(0xFF000000);

			borderRight = this.width - scale;
			borderBottom = this.height - scale;
		}
	}

	@Override
	public void update(double elapsed) {
	}

	@Override
	public void draw(Canvas g) {
		// The fill comes first so that the border stroke is painted on top of it.
		g.drawRect(0, 0, width, height, fillPaint);

		if (bordered) {
			g.drawRect(scale, 0, borderRight, borderBottom, borderPaint);
		}
	}
}
