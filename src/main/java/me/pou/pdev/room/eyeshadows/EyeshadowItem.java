/*
 * A 215-by-170 colour swatch for one eyeshadow, filled with its display colour and captioned with
 * its name. Touching it selects that eyeshadow in the scene, applies it to the avatar's face and
 * leaves the menu.
 */
package me.pou.pdev.room.eyeshadows;

import android.graphics.Canvas;
import android.graphics.Paint;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.graphics2.TextLabel;
import me.pou.pdev.widget.ColorBox;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.items.eye.shadow.EyeShadow;

public class EyeshadowItem extends ColorBox {

    private EyeShadow eyeshadow;
    private AvatarView room;

    private TextLabel label;

    public EyeshadowItem(ListPanel parent, EyeShadow eyeshadow, AvatarView room) {
        super(parent, 215, 170, eyeshadow.getDisplay().getColor(), true);
        this.eyeshadow = eyeshadow;
        this.room = room;
        // The caption is read straight from the display, with no cast to an info type as in the
        // eyeliner swatch.
        label = new TextLabel(eyeshadow.getDisplay().getCaption(), 25.0F, 0xffffffff, 5.0F, 0xff000000, parent.app.typeface);
        label.setAlign(Paint.Align.CENTER);
        // The caption is centred horizontally and placed 10 * scale below the middle of the
        // swatch.
        label.setPosition(width / 2.0F, height / 2.0F + 10.0F * scale);
    }

    @Override
    public void update(double dt) {
    }

    @Override
    public void onTouch(float x, float y) {
        app.sound.play(Sfx.CLICK);
        // Recording the selection is what makes the next menu build include the remove entry.
        scene.eyeShadows.selected = eyeshadow;
        room.face.setEyeShadow(eyeshadow);
        view.releaseScene();
    }

    @Override
    public void draw(Canvas canvas) {
        // The swatch is drawn first so the label sits on top of it.
        super.draw(canvas);
        label.draw(canvas);
    }

}
