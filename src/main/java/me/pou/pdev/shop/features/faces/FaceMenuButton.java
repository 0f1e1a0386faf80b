package me.pou.pdev.shop.features.faces;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.shop.ShopIconButton;
import me.pou.pdev.shop.features.FeatureScreen;
import me.pou.pdev.widget.ListPanel;

public class FaceMenuButton extends ShopIconButton {
    private FaceState manager;

    public FaceMenuButton(ListPanel parent, FaceState manager) {
        super(parent, "faces");
        this.manager = manager;
    }

    @Override
    public void onTouch(float x, float y) {
        app.sound.play(Sfx.CLICK);
        view.setScene(new FeatureScreen(app, scene, view, parent, "faces", manager.manager, manager));
    }
}
