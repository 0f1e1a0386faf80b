/*
 * Shop menu entry that, on touch, plays a click and opens an EyeColorsScreen using the same
 * EyeColorState.
 */
package me.pou.pdev.shop.eyecolors;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.shop.ShopIconButton;

public class EyeColorsMenuButton extends ShopIconButton {
    private EyeColorState manager;

    public EyeColorsMenuButton(ListPanel parent, EyeColorState manager) {
        super(parent, "eye_colors");
        this.manager = manager;
    }

    @Override
    public void onTouch(float x, float y) {
        this.app.sound.play(Sfx.CLICK);
        this.view.setScene(new EyeColorsScreen(this.app, this.scene, this.view, this.parent, this.manager));
    }
}
