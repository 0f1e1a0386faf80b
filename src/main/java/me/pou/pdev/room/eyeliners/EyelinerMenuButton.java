/*
 * Icon button keyed "eyeliners" that plays a click on touch and switches to a new EyelinerMenu, so
 * each opening rebuilds the list from the current selection.
 */
package me.pou.pdev.room.eyeliners;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.shop.ShopIconButton;

public class EyelinerMenuButton extends ShopIconButton {

    private AvatarView room;

    public EyelinerMenuButton(ListPanel parent, AvatarView room) {
        super(parent, "eyeliners");
        this.room = room;
    }

    @Override
    public void onTouch(float x, float y) {
        app.sound.play(Sfx.CLICK);
        view.setScene(new EyelinerMenu(app, scene, view, parent, room));
    }

}
