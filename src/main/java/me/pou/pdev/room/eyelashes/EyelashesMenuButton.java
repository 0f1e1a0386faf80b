/*
 * Icon button keyed "eyelashes" that plays a click on touch and switches to a new EyelashesMenu,
 * so each opening rebuilds the list from the current selection.
 */
package me.pou.pdev.room.eyelashes;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.shop.ShopIconButton;

public class EyelashesMenuButton extends ShopIconButton {

    private AvatarView room;

    public EyelashesMenuButton(ListPanel parent, AvatarView room) {
        super(parent, "eyelashes");
        this.room = room;
    }

    @Override
    public void onTouch(float x, float y) {
        app.sound.play(Sfx.CLICK);
        view.setScene(new EyelashesMenu(app, scene, view, parent, room));
    }

}
