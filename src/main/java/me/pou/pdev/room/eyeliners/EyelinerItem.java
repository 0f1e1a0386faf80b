/*
 * A 215-by-170 colour swatch for one eyeliner, filled with the eyeliner's display colour and
 * captioned with its name. Touching it selects that eyeliner in the scene, applies it to the
 * avatar's face and leaves the menu.
 */
package me.pou.pdev.room.eyeliners;

import android.graphics.Canvas;
import android.graphics.Paint;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.graphics2.TextLabel;
import me.pou.pdev.widget.ColorBox;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.shop.items.eyeliners.EyelinerInfo;
import me.pou.pdev.items.eye.liner.Eyeliner;

public class EyelinerItem extends ColorBox {

    private Eyeliner eyeliner;
    private AvatarView room;

    private TextLabel label;

    public EyelinerItem(ListPanel parent, Eyeliner eyeliner, AvatarView room) {
        super(parent, 215, 170, eyeliner.getDisplay().getColor(), true);
        this.eyeliner = eyeliner;
        this.room = room;
        // The caption comes from the display style, which must be an EyelinerInfo or this cast
        // throws ClassCastException during construction.
        label = new TextLabel(((EyelinerInfo) eyeliner.getDisplay().style).getCaption(), 25.0F, 0xffffffff, 5.0F, 0xff000000, parent.app.typeface);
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
        scene.eyeliners.selected = eyeliner;
        room.face.setEyeliner(eyeliner);
        view.releaseScene();
    }

    @Override
    public void draw(Canvas canvas) {
        // The swatch is drawn first so the label sits on top of it.
        super.draw(canvas);
        label.draw(canvas);
    }

}
