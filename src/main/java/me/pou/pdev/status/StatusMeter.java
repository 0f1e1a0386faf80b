/*
 * Draws one status row: an icon, a title, the current value and a percent sign, with a coloured
 * bar behind the icon whose height shows the value. Subclasses supply getValue. update caches the
 * bar top, the colour and the number text, so draw only paints cached state.
 */
package me.pou.pdev.status;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.graphics2.TextLabel;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Widget;

public abstract class StatusMeter extends Widget {

    private Sprite icon;
    private float barLeft, barRight, barBottom, fillTop;
    private TextLabel label, valueLabel, percentLabel;
    private Paint paint;
    private double nextUpdate;

    public StatusMeter(ListPanel parent, String title, Bitmap image) {
        super(parent, 440, 100);
        icon = new Sprite(image);
        // The bar uses the icon's left, right and bottom edges, so it fills the icon's box from
        // the bottom up.
        icon.centerAt(50 * scale, height / 2);
        barLeft = icon.x;
        barRight = icon.x + icon.width;
        barBottom = icon.y + icon.height;
        paint = new Paint();

        label = new TextLabel(title,
                30, Color.WHITE, 6, Color.BLACK, parent.app.typeface);
        label.setPosition(icon.x + icon.width + scale * 10,
                height / 2 + scale * 10);

        percentLabel = new TextLabel("%",
                30, Color.WHITE, 6, Color.BLACK, parent.app.typeface);
        percentLabel.setPosition(width - scale * 30, label.y);

        valueLabel = new TextLabel("",
                30, Color.WHITE, 6, Color.BLACK, parent.app.typeface);
        valueLabel.setAlign(Paint.Align.RIGHT);
        valueLabel.setPosition(percentLabel.x - scale * 10, percentLabel.y);

        // Fills the cached state before the first draw. nextUpdate is still 0, so this refresh
        // runs, and the next one waits until time 1.5.
        update(1);
    }

    protected abstract float getValue();

    @Override
    public void update(double currentTime) {
        // refresh the bar at most every half unit of time
        if (currentTime > nextUpdate) {
            nextUpdate = 0.5 + currentTime;
            float value = getValue();
            float fill = value / 100;
            // Value 25 gives fill 0.25, which puts the top three quarters of the way down the
            // icon, and the colour (255, 127, 0). Value 75 gives (127, 255, 0).
            fillTop = icon.y + icon.height * (1 - fill);
            // red when empty, yellow at half, green when full
            paint.setColor(Color.rgb(
                    (fill < 0.5) ? 255 : (int)(255 * (1 - 2 * (fill - 0.5))),
                    (fill > 0.5) ? 255 : (int)(510 * fill),
                    0
            ));
            valueLabel.text = "" + (int) Math.ceil(value);
        }
    }

    @Override
    public void onTouch(float x, float y) {}

    @Override
    public void draw(Canvas canvas) {
        // The bar is drawn before the icon so the icon sits on top of it.
        canvas.drawRect(barLeft, fillTop, barRight, barBottom, paint);
        icon.draw(canvas);
        label.draw(canvas);
        valueLabel.draw(canvas);
        percentLabel.draw(canvas);
    }

}
