/*
 * A sprite that carries the avatar as a rider: the avatar is drawn inside the buggy's translated
 * and rotated canvas, so it follows every move and tilt.
 */
package me.pou.pdev.game.cliffjump;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.graphics2.Sprite;

public class Buggy extends Sprite
{
    private AvatarView avatar;

    public Buggy(Bitmap bmp, AvatarView avatar)
    {
        super(bmp);

        enableBitmapFilter();

        this.avatar = avatar;
        // Avatar coordinates are local to the buggy: centered horizontally and raised above its
        // top edge.
        avatar.setPosition(centerX, -avatar.hitRadius * 0.78f);
    }

    @Override
    public void drawInterpolated(Canvas canvas, float alpha)
    {
        canvas.save();
        canvas.translate(x, y + velocityY * alpha);
        canvas.rotate(rotation + rotationSpeed * alpha, pivotX, pivotY);
        canvas.drawBitmap(bitmap, matrix, paint);

        avatar.draw(canvas);

        canvas.restore();
    }
}
