package me.pou.pdev.shop.pet;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.character.pet.Pet;
import me.pou.pdev.shop.ShopIconButton;
import me.pou.pdev.shop.features.FeatureScreen;
import me.pou.pdev.widget.ListPanel;

/** The pet's shop entry outside; the game has no pet items, so its list is empty. */
public class PetButton extends ShopIconButton {

    public PetButton(ListPanel parent, Pet pet) {
        super(parent, "pet");
    }

    @Override
    public void onTouch(float x, float y) {
        app.sound.play(Sfx.CLICK);
        view.setScene(new FeatureScreen(app, scene, view, parent, "pet", null, null));
    }
}
