package me.pou.pdev.shop.features.ears;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.shop.ShopIconButton;
import me.pou.pdev.shop.features.FeatureScreen;
import me.pou.pdev.widget.ListPanel;

public class EarMenuButton extends ShopIconButton {
    private EarState manager;

    public EarMenuButton(ListPanel parent, EarState manager) {
        super(parent, "ears");
        this.manager = manager;
    }

    @Override
    public void onTouch(float x, float y) {
        app.sound.play(Sfx.CLICK);
        view.setScene(new FeatureScreen(app, scene, view, parent, "ears", manager.manager, manager));
    }
}
