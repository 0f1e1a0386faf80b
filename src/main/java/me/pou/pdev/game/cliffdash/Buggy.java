/*
 * Draws the buggy bitmap and then the attached avatar inside the same translate and rotation, so
 * the avatar moves and tilts with the buggy.
 */
package me.pou.pdev.game.cliffdash;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.graphics2.Sprite;

public class Buggy extends Sprite {

    private AvatarView physics;
    
    public Buggy(Bitmap bitmap, AvatarView physics) {
        super(bitmap);
        
        enableBitmapFilter();
        
        this.physics = physics;
        // Places the avatar at (centerX, -0.78 × hitRadius) in buggy-local coordinates, because
        // draw translates to the buggy's position before drawing it.
        physics.setPosition(centerX, -physics.hitRadius * 0.78f);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.translate(x, y);

        canvas.rotate(rotation, pivotX, pivotY);
        canvas.drawBitmap(bitmap, matrix, paint);
        
        physics.draw(canvas);
        
        canvas.restore();
    }
}
