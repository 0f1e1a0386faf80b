/*
 * Draws a ledge as a filled rectangle at (x, y); laneIndex lets a buggy landing on it take that
 * lane.
 */
package me.pou.pdev.game.cliffdash;

import android.graphics.Canvas;
import android.graphics.Paint;

import me.pou.pdev.App;

public class Rock {

    private Paint paint;

    public float x, y, width, height;
    public int laneIndex;

    public Rock() {
        paint = new Paint();
        paint.setColor(0xff764500);

        // Height follows App.scaleX, while CliffDashView sets width to one tile slot.
        height = 20.0f * App.scaleX;
    }

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.translate(x, y);
        canvas.drawRect(0, 0, width, height, paint);
        canvas.restore();
    }
}
