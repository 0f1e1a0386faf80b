package me.pou.pdev.shop.features.noses;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.shop.ShopIconButton;
import me.pou.pdev.shop.features.FeatureScreen;
import me.pou.pdev.widget.ListPanel;

public class NoseMenuButton extends ShopIconButton {
    private NoseState manager;

    public NoseMenuButton(ListPanel parent, NoseState manager) {
        super(parent, "noses");
        this.manager = manager;
    }

    @Override
    public void onTouch(float x, float y) {
        app.sound.play(Sfx.CLICK);
        view.setScene(new FeatureScreen(app, scene, view, parent, "noses", manager.manager, manager));
    }
}
