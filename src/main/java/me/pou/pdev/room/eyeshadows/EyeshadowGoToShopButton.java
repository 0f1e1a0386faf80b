/*
 * A 215-by-170 list entry that draws the medium go-to-shop image. When touched, it replaces the
 * current scene with an eyeshadow shop scene. That scene is built from the same scene state, view
 * and parent panel, with options holding the scene's eyeshadow collection, the avatar's face and
 * the avatar view.
 */
package me.pou.pdev.room.eyeshadows;

import android.graphics.Canvas;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Widget;
import me.pou.pdev.shop.items.eyeshadows.EyeshadowShopOptions;
import me.pou.pdev.shop.items.eyeshadows.EyeshadowShopScene;

public class EyeshadowGoToShopButton extends Widget {

    private AvatarView room;

    private Sprite shopSprite;

    public EyeshadowGoToShopButton(ListPanel parent, AvatarView room) {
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
        // The argument order differs from the eyelash and eyeliner shop scenes: here the options
        // object comes before the false flag.
        view.setScene(new EyeshadowShopScene(app, scene, view, parent, new EyeshadowShopOptions(scene.eyeShadows, room.face, true, room), false));
    }

    @Override
    public void draw(Canvas canvas) {
        shopSprite.draw(canvas);
    }

}
