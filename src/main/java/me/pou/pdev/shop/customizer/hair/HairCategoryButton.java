package me.pou.pdev.shop.customizer.hair;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.shop.ShopIconButton;
import me.pou.pdev.shop.features.FeatureScreen;
import me.pou.pdev.widget.ListPanel;

/** Opens the hair list; the game has no hair items, so it is empty. */
public class HairCategoryButton extends ShopIconButton {
    public HairCategoryButton(ListPanel parent, AvatarView avatar) {
        super(parent, "hair");
    }

    @Override
    public void onTouch(float x, float y) {
        app.sound.play(Sfx.CLICK);
        view.setScene(new FeatureScreen(app, scene, view, parent, "hair", null, null));
    }
}
