/*
 * A 215-by-170 list entry that draws the medium go-to-shop image, matching the taller eyeliner
 * swatches. When touched, it replaces the current scene with an eyeliner shop scene. That scene is
 * built from the same scene state, view and parent panel, with options holding the scene's
 * eyeliner collection, the avatar's face and the avatar view.
 */
package me.pou.pdev.room.eyeliners;

import android.graphics.Canvas;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Widget;
import me.pou.pdev.shop.items.eyeliners.EyelinerShopOptions;
import me.pou.pdev.shop.items.eyeliners.EyelinerShopScene;

public class EyelinerGoToShopButton extends Widget {

    private AvatarView room;

    private Sprite shopSprite;

    public EyelinerGoToShopButton(ListPanel parent, AvatarView room) {
        super(parent, 215.0F, 170.0F);
        this.room = room;
        shopSprite = new Sprite(Assets.loadBitmap("shop/Go To Shop_med.png"));
    }

    @Override
    public void update(double dt) {
    }

    @Override
    public void onTouch(float x, float y) {
        app.sound.play(Sfx.CLICK);
        // A new shop scene and options object are created on every touch.
        view.setScene(new EyelinerShopScene(app, scene, view, parent, false, new EyelinerShopOptions(scene.eyeliners, room.face, true, room)));
    }

    @Override
    public void draw(Canvas canvas) {
        shopSprite.draw(canvas);
    }

}
