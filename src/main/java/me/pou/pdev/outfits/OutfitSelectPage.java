/*
 * A selection dialog for one wearable slot. preview dresses the shared avatar with the candidate.
 * onClose stores the candidate as the worn outfit and marks the scene changed. dispose then
 * dresses the avatar in the stored outfit again, which undoes any preview that was not kept.
 */
package me.pou.pdev.outfits;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.ui.dialog.Node;
import me.pou.pdev.shop.dialog.SelectDialog;

public class OutfitSelectPage extends SelectDialog {
    private AvatarView avatar;

    public OutfitSelectPage(App app, GameState scene, AppView view, Panel parent, ArrayList items, Node outfit, AvatarView avatar) {
        super(app, scene, view, parent, items, outfit, false);
        this.avatar = avatar;
    }

    @Override
    protected void onClose(boolean selected) {
        // This writes only when enabled and when the outfit is owned and differs, so picking the worn outfit
        // again does not flag a change.
        if (!readOnly && node.isOwned() && scene.outfits.outfit != node) {
            scene.outfits.outfit = ((WearableSlot)node);
            scene.changed = true;
            scene.changed = true;
        }

        // Closing without a selection taps the avatar's face before the base dialog closes.
        if (!selected) {
            avatar.tapFace();
        }

        super.onClose(selected);
    }

    @Override
    protected boolean isTooSmall() {
        // The wearable counts as too small while the scene's size is below the wearable's scale.
        return scene.size < ((WearableSlot) node).getWearable().scale;
    }

    @Override
    protected String getTitle() {
        return ((Wearable)node.kind).getLabel();
    }

    @Override
    public void dispose() {
        avatar.setOutfit(scene.outfits.outfit);
        super.dispose();
    }

    @Override
    protected void preview() {
        avatar.setOutfit((WearableSlot) node);
    }



}
