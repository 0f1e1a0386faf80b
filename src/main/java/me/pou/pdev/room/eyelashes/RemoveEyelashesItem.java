/*
 * A 215-by-100 list entry that draws the remove image. Touching it clears the scene's eyelash
 * selection and the face's eyelashes, then leaves the menu.
 */
package me.pou.pdev.room.eyelashes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Widget;
import me.pou.pdev.items.eye.lashes.Eyelashes;

public class RemoveEyelashesItem extends Widget {

    private AvatarView room;
    private Bitmap removeBitmap;
    private Paint paint;

    public RemoveEyelashesItem(ListPanel parent, AvatarView room) {
        super(parent, 215.0F, 100.0F);
        this.room = room;
        // Each entry loads the image when it is constructed, and draw paints it at the entry's
        // origin without scaling.
        removeBitmap = Assets.loadBitmap("eyelashes/remove.png");
        paint = new Paint();
    }

    @Override
    public void update(double dt) {
    }

    @Override
    public void onTouch(float x, float y) {
        app.sound.play(Sfx.CLICK);
        // With the selection null, the next menu build leaves this entry out.
        scene.eyelashes.selected = null;
        // The cast makes the null argument resolve to the setter that takes Eyelashes.
        room.face.setEyelashes((Eyelashes) null);
        view.releaseScene();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(removeBitmap, 0, 0, paint);
    }

}
