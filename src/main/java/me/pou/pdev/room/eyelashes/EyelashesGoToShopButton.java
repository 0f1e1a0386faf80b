/*
 * A 215-by-100 list entry that draws the small go-to-shop image. When touched, it replaces the
 * current scene with an eyelash shop scene. That scene is built from the same scene state, view
 * and parent panel, with options holding the scene's eyelash collection, the avatar's face and the
 * avatar view.
 */
package me.pou.pdev.room.eyelashes;

import android.graphics.Canvas;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Widget;
import me.pou.pdev.shop.items.eyelashes.EyelashShopOptions;
import me.pou.pdev.shop.items.eyelashes.EyelashShopScene;

public class EyelashesGoToShopButton extends Widget {

    private AvatarView room;

    private Sprite shopSprite;

    public EyelashesGoToShopButton(ListPanel parent, AvatarView room) {
        super(parent, 215.0F, 100.0F);
        this.room = room;
        shopSprite = new Sprite(Assets.loadBitmap("shop/Go To Shop_sm.png"));
    }

    @Override
    public void update(double dt) {
    }

    @Override
    public void onTouch(float x, float y) {
        app.sound.play(Sfx.CLICK);
        // A new shop scene and options object are created on every touch.
        view.setScene(new EyelashShopScene(app, scene, view, parent, false, new EyelashShopOptions(scene.eyelashes, room.face, true, room)));
    }

    @Override
    public void draw(Canvas canvas) {
        shopSprite.draw(canvas);
    }

}
