/*
 * A phone-menu card that plays a click and opens a fixed help web address through app.openUrl.
 */
package me.pou.pdev.scene.menu.phone;

import me.pou.pdev.R;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.PictureCard;

public class HelpItem extends PictureCard {

    public HelpItem(ListPanel parent) {
        super(parent, Assets.loadBitmap("icons/phone/help.png"), parent.app.getString(R.string.help));
    }

    @Override
    public void onTouch(float x, float y) {
        app.sound.play(Sfx.CLICK);
        app.openUrl("http://help.example");
    }
}
