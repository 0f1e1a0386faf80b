package me.pou.pdev.shop.customizer.props;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.shop.ShopIconButton;
import me.pou.pdev.shop.features.FeatureScreen;
import me.pou.pdev.widget.ListPanel;

public class PropsButton extends ShopIconButton {
    private PropsState manager;

    public PropsButton(ListPanel parent, PropsState manager) {
        super(parent, "props");
        this.manager = manager;
    }

    @Override
    public void onTouch(float x, float y) {
        app.sound.play(Sfx.CLICK);
        view.setScene(new FeatureScreen(app, scene, view, parent, "props", manager.manager, manager));
    }
}
