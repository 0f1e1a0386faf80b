/*
 * Shop list entry with an open-door icon that moves between room and outside. With inside=true it
 * sends a room callback carrying RoomDoorAction; otherwise it sends a state callback for the
 * outside area carrying OutsideDoorAction. Each action then opens a new ShopDialog on
 * app.currentView.
 */
package me.pou.pdev.shop;

import me.pou.pdev.App;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.PictureCard;

public class DoorButton extends PictureCard {

    private boolean inside;

    public DoorButton(ListPanel parent, boolean inside) {
        // The label is whatever App.getStringByName returns for "inside" or "outside".
        super(parent, Assets.loadBitmap("icons/shops/open_door.png"),
                App.getStringByName(inside ? "inside" : "outside"));
        this.inside = inside;
    }

    @Override
    public void onTouch(float x, float y) {
        app.sound.play(Sfx.CLICK);

        if (inside) {
            app.sendRoomCallbackMessage(scene.getRoom(), scene, new RoomDoorAction(this));
        } else {
            app.sendStateCallbackMessage(scene.getOutsideArea(), scene.getOutsideEntry(), scene,
                    new OutsideDoorAction(this));
        }
    }
}
