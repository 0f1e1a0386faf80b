/*
 * A fixed 440x100 design-unit row with a title on the left and a right-aligned number on the same
 * line. It always draws a thin border. All positions are computed once in the constructor, and
 * draw only repaints the labels and border.
 */
package me.pou.pdev.widget;

import android.graphics.Canvas;
import android.graphics.Paint;

import me.pou.pdev.graphics2.TextLabel;

public abstract class TitledRow extends Widget {

    private TextLabel title, number;
    private Paint borderPaint;
    private float borderRight, borderBottom;

    public TitledRow(ListPanel panel, String title, int number) {
        super(panel, 440, 100); // height 100

        this.title = new TextLabel(title, 43, 0xFFFFFFFF, 6, 0xFF000000, parent.app.typeface, scale * 300);
        this.title.setPosition(20 * scale, 65 * scale);

        this.number = new TextLabel("" + number, 40, 0xFFFFFFFF, 6, 0xFF000000, parent.app.typeface, 90 * scale);
        // The number shares the title's y. Its right edge sits 30 design units in from the
        // widget's right edge, so with scale 1.5 and width 660 it is at x = 615.
        this.number.setPosition(width - 30 * scale, this.title.y);
        this.number.setAlign(Paint.Align.RIGHT);

        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(scale);

        // The border corners are inset by one stroke width, so the stroke stays inside the widget.
        borderRight = width - scale;
        borderBottom = height - scale;
    }

    @Override
    public void update(double elapsed) {
    }

    @Override
    public void draw(Canvas g) {
        title.draw(g);
        number.draw(g);

        g.drawRect(scale, scale, borderRight, borderBottom, borderPaint);
    }
}
