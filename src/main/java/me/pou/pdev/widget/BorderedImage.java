/*
 * A list-cell widget that shows a sprite built from a bitmap, with an optional black outline. The
 * constructor decides once whether the border exists and precomputes its corners. Later draws
 * reuse those corners, and update does nothing.
 */
package me.pou.pdev.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import me.pou.pdev.graphics2.Sprite;

public abstract class BorderedImage extends Widget {

    protected Sprite image;
    private boolean bordered;
    protected Paint borderPaint;
    private float borderRight, borderBottom;

    public BorderedImage(ListPanel panel, int width, int height, Bitmap img, boolean bordered) {
        super(panel, width, height);

        image = new Sprite(img);

        this.bordered = bordered;
        // The stroke is one scale unit wide, and the right and bottom edges sit one stroke inside
        // the widget. For example, with scale 2 and a width of 200, the right edge is at 198.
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
        // The sprite is drawn at its own default position, because the constructor never moves it.
        image.draw(g);

        if (bordered) {
            g.drawRect(scale, 0, borderRight, borderBottom, borderPaint);
        }
    }
}
