/*
 * A shop button that opens the top-level neckwear menu at category 0, the only entry point shown
 * here that allows the remove option.
 */
package me.pou.pdev.neckwear;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.shop.ShopIconButton;
import me.pou.pdev.widget.ListPanel;

public class NeckwearCategoryButton extends ShopIconButton {

    private AvatarView owner;

    public NeckwearCategoryButton(ListPanel panel, AvatarView owner) {
        super(panel, "neckwear");

        this.owner = owner;
    }

    @Override
    public void onTouch(float x, float y) {
        app.sound.play(Sfx.BUTTON_CLICK);
        view.setScene(new NeckwearCategoryMenu(
                app, scene, view, parent, true, 0, owner));
    }
}
