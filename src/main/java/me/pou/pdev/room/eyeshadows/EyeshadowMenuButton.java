/*
 * Icon button keyed "eyeshadows" that plays a click on touch and switches to a new EyeshadowMenu,
 * so each opening rebuilds the list from the current selection.
 */
package me.pou.pdev.room.eyeshadows;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.shop.ShopIconButton;

public class EyeshadowMenuButton extends ShopIconButton {

    private AvatarView room;

    public EyeshadowMenuButton(ListPanel parent, AvatarView room) {
        super(parent, "eyeshadows");
        this.room = room;
    }

    @Override
    public void onTouch(float x, float y) {
        app.sound.play(Sfx.CLICK);
        view.setScene(new EyeshadowMenu(app, scene, view, parent, room));
    }

}
