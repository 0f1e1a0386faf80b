/*
 * A shop button that opens the top-level outfits screen with the remove entry enabled; it passes
 * no outfit and no item list, so that screen lists the root categories.
 */
package me.pou.pdev.outfits;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.shop.ShopIconButton;

public class OutfitsButton extends ShopIconButton {
    private AvatarView avatar;

    public OutfitsButton(ListPanel parent, AvatarView avatar) {
        super(parent, "outfits");
        this.avatar = avatar;
    }

    @Override
    public void onTouch(float x, float y) {
        app.sound.play(Sfx.CLICK);
        view.setScene(new OutfitsScreen(app, scene, view, parent, true, null, null, avatar));
    }





}
