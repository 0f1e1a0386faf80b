/*
 * A background thread that draws a picture for each CostumeButton of an OutfitsScreen. It works on
 * a copy of the game state reset to fixed neutral values and on its own AvatarView, so the live
 * avatar and the live state are not changed.
 */
package me.pou.pdev.outfits;

import java.util.ArrayList;

import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.widget.Widget;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.outfits.costume.CostumeButton;
import me.pou.pdev.shop.eyecolors.EyeColorNode;

class PreviewRenderer extends Thread {
    final OutfitsScreen owner;
    private final ArrayList items;

    PreviewRenderer(OutfitsScreen screen, ArrayList widgets) {
        super();
        owner = screen;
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
        // The private avatar is stripped of items and given eye colour node 1, so every preview
        // starts from the same look.
        AvatarView avatar = new AvatarView(owner.app, state);
        avatar.clearItems();
        avatar.face.setEyeColor((EyeColorNode) state.eyeColors.findNode(1));
        // Zoom 0.3 is used for these list pictures; CostumeRenderer uses 0.48 for the larger card
        // previews.
        avatar.setZoom(0.3F);

        // Widgets that are not CostumeButtons, such as the remove entry, are skipped.
        for (Widget widget : (ArrayList<Widget>) items) {
            if (widget instanceof CostumeButton) {
                ((CostumeButton)widget).renderPreview(avatar);
            }
        }

    }
}
