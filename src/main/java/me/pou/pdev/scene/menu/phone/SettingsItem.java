/*
 * A phone-menu card that plays a click and opens SettingsScreen, passing the card's list panel as
 * the screen's parent.
 */
package me.pou.pdev.scene.menu.phone;

import me.pou.pdev.R;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.PictureCard;
import me.pou.pdev.settings.SettingsScreen;

public class SettingsItem extends PictureCard {

    public SettingsItem(ListPanel parent) {
        super(parent, Assets.loadBitmap("icons/phone/settings.png"), parent.app.getString(R.string.settings));
    }

    @Override
    public void onTouch(float x, float y) {
        app.sound.play(Sfx.CLICK);
        view.setScene(new SettingsScreen(app, scene, view, parent));
    }
}
