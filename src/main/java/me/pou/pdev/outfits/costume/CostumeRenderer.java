/*
 * Does the same job as PreviewRenderer, but for a CostumeCard. It sets up a neutral copy of the
 * state and its own avatar at zoom 0.48, then calls updatePreview on each OutfitCard.
 */
package me.pou.pdev.outfits.costume;

import java.util.ArrayList;

import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.widget.Widget;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.outfits.OutfitCard;
import me.pou.pdev.shop.eyecolors.EyeColorNode;

class CostumeRenderer extends Thread {
    final CostumeCard owner;
    private final ArrayList items;

    CostumeRenderer(CostumeCard card, ArrayList widgets) {
        super();
        owner = card;
        items = widgets;
    }

    @Override
    public void run() {
        // previews are drawn with a neutral copy of the state
        GameState state = owner.scene.copy();
        state.size = 1.0F;
        state.dirt = 0.0D;
        state.health = 80.0D;
        state.sleeping = false;
        state.sick = false;
        state.hungry = false;
        state.sleepy = false;
        state.bored = false;
        state.previewOnly = true;
        AvatarView avatar = new AvatarView(owner.app, state);
        avatar.clearItems();
        avatar.face.setEyeColor((EyeColorNode) state.eyeColors.findNode(1));
        avatar.setZoom(0.48F);

        // updatePreview locks each card's preview sprite, so the draw calls on the other thread
        // never see a bitmap without its new position.
        for (Widget widget : (ArrayList<Widget>) items) {
            if (widget instanceof OutfitCard) {
                ((OutfitCard)widget).updatePreview(avatar);
            }
        }

    }
}
