/*
 * A 215-by-100 list entry for one eyelash style. A background thread calls applyEyelash to fit the
 * style's display bitmap into the entry, and draw paints that sprite under a thin black frame. A
 * touch makes the style the scene's selection, puts it on the avatar's face and then leaves the
 * menu.
 */
package me.pou.pdev.room.eyelashes;

import android.graphics.Canvas;
import android.graphics.Paint;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Widget;
import me.pou.pdev.items.eye.lashes.Eyelashes;

public class EyelashItem extends Widget {

    private Eyelashes eyelash;
    private AvatarView room;

    private Sprite outline;
    private Paint strokePaint;
    private float fillRight, fillBottom;

    public EyelashItem(ListPanel parent, Eyelashes eyelash, AvatarView room) {
        super(parent, 215.0F, 100.0F);
        this.eyelash = eyelash;
        this.room = room;
        // The sprite starts with no bitmap and gets one only when applyEyelash runs, so draw can
        // be called before a preview is set.
        outline = new Sprite(null);
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        // The stroke width equals scale, and the frame's left and bottom edges are inset by that
        // same amount.
        strokePaint.setStrokeWidth(scale);
        strokePaint.setColor(0xff000000);
        fillRight = width;
        fillBottom = height - scale;
    }

    // Shows the eyelash image centred, scaled down to fit the item.
    public void applyEyelash() {
        outline.setBitmap(eyelash.getDisplay().getBitmap());
        outline.centerAt(width / 2.0F, height / 2.0F);
        // Only widths are compared. A bitmap twice as wide as the item gives 0.5 and is drawn at
        // half size. One narrower than the item gives 1 or more and stays at full size, so
        // previews are shrunk but never enlarged.
        float fitRatio = width / outline.width;
        if (fitRatio < 1) {
            outline.setScale(fitRatio, fitRatio);
            outline.enableBitmapFilter();
        }
    }

    @Override
    public void update(double dt) {
    }

    @Override
    public void onTouch(float x, float y) {
        app.sound.play(Sfx.CLICK);
        // Recording the selection in the scene is what makes the next menu build include the
        // remove entry.
        scene.eyelashes.selected = eyelash;
        room.face.setEyelashes(eyelash);
        view.releaseScene();
    }

    @Override
    public void draw(Canvas canvas) {
        outline.draw(canvas);
        canvas.drawRect(scale, 0, fillRight, fillBottom, strokePaint);
    }

}
