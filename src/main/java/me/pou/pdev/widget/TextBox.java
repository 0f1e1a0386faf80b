/*
 * A list-cell widget that shows wrapped, center-aligned text. The text is centered vertically and
 * has an optional thin border. The constructor lays out the text block once, and draw only
 * repaints it.
 */
package me.pou.pdev.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;

import me.pou.pdev.graphics2.TextBlock;

public abstract class TextBox extends Widget {

	private TextBlock textView;
	private boolean bordered;
	private Paint borderPaint;
	private float borderRight, borderBottom;

	public TextBox(ListPanel panel, int width, int height, String text, boolean bordered) {
		super(panel, width, height);

		// The text is wrapped to the width minus 30 design units, which leaves a 15-unit margin on
		// each side.
		textView = new TextBlock(text, this.width - 30*scale, Layout.Alignment.ALIGN_CENTER, 35, 0xFFFFFFFF, 5, 0xFF000000, app.typeface);
		// The block is centered vertically. For example, a height of 100 and a text height of 40
		// put it at y = 30.
		textView.setPosition(15*scale, this.height/2 - textView.getHeight()/2f);

		this.bordered = bordered;
		if (bordered) {
			borderPaint = new Paint();
			borderPaint.setStyle(Paint.Style.STROKE);
			// No color is set, so the border uses Paint's default color.
			borderPaint.setStrokeWidth(scale);

			borderRight = this.width - scale;
			borderBottom = this.height - scale;
		}
	}

	@Override
	public void update(double elapsed) {
	}

	@Override
	public void draw(Canvas g) {
		textView.draw(g);

		if (bordered) {
			g.drawRect(scale, scale, borderRight, borderBottom, borderPaint);
		}
	}

}
