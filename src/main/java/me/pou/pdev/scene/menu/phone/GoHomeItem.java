/*
 * A phone-menu card that sends a room callback message to return to a room, picking the room by
 * the kind of view it sits in.
 */
package me.pou.pdev.scene.menu.phone;

import me.pou.pdev.R;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.PictureCard;
import me.pou.pdev.outside.OutsideView;

public class GoHomeItem extends PictureCard {

    public GoHomeItem(ListPanel parent) {
        super(parent, Assets.loadBitmap("icons/phone/go_home.png"), parent.app.getString(R.string.go_home));
    }

    @Override
    public void onTouch(float x, float y) {
        app.sound.play(Sfx.CLICK);
        // Inside an OutsideView it uses this card's scene and its room. Anywhere else it uses
        // app.gameState and that state's room.
        if (view instanceof OutsideView) {
            app.sendRoomCallbackMessage(scene.getRoom(), scene, null);
        } else
            app.sendRoomCallbackMessage(app.gameState.getRoom(), app.gameState, null);
    }
}
