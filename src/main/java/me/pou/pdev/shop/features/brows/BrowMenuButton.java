package me.pou.pdev.shop.features.brows;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.shop.ShopIconButton;
import me.pou.pdev.shop.features.FeatureScreen;
import me.pou.pdev.widget.ListPanel;

public class BrowMenuButton extends ShopIconButton {
    private BrowState manager;

    public BrowMenuButton(ListPanel parent, BrowState manager) {
        super(parent, "brows");
        this.manager = manager;
    }

    @Override
    public void onTouch(float x, float y) {
        app.sound.play(Sfx.CLICK);
        view.setScene(new FeatureScreen(app, scene, view, parent, "brows", manager.manager, manager));
    }
}
