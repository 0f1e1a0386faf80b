/*
 * A tap plays the click sound and opens a confirm dialog with the pou_store title and text.
 * StoreConfirmAction receives the yes or no answer.
 */
package me.pou.pdev.shop;

import me.pou.pdev.R;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.widget.ListPanel;

public class StoreButton extends ShopIconButton {

    public StoreButton(ListPanel parent) {
        super(parent, "pou_store");
    }

    @Override
    public void onTouch(float x, float y) {
        app.sound.play(Sfx.CLICK);
        app.showConfirmDialog(app.getString(R.string.pou_store),
                app.getString(R.string.pou_store_text), new StoreConfirmAction(this));

    }
}
