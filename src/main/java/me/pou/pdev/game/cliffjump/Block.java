/*
 * A filled rectangle whose position and size the game view sets by writing its public fields
 * directly.
 */
package me.pou.pdev.game.cliffjump;

import android.graphics.Canvas;
import android.graphics.Paint;

public class Block
{
    private Paint paint;
    public float x;
    public float y;
    public float width;
    public float height;

    public Block(Paint paint)
    {
        this.paint = paint;
    }

    public void draw(Canvas canvas)
    {
        canvas.save();
        // Translating first keeps a tiled shader anchored to the block, so its texture moves with
        // it.
        canvas.translate(x, y);
        canvas.drawRect(0, 0, width, height, paint);
        canvas.restore();
    }
}
