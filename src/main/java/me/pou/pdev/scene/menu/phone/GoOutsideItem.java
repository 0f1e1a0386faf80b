/*
 * A phone-menu card that plays a click and sends a state callback message for the scene's outside
 * area and entry.
 */
package me.pou.pdev.scene.menu.phone;

import me.pou.pdev.R;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.PictureCard;

public class GoOutsideItem extends PictureCard {

    public GoOutsideItem(ListPanel listPanel) {
        super(listPanel, Assets.loadBitmap("icons/phone/go_outside.png"), listPanel.app.getString(R.string.go_outside));
    }

    @Override
    public void onTouch(float x, float y) {
        app.sound.play(Sfx.CLICK);
        // The area and entry both come from the current scene.
        app.sendStateCallbackMessage(scene.getOutsideArea(), scene.getOutsideEntry(), scene, null);
    }
}
