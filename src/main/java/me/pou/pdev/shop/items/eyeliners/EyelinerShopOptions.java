/*
 * Sets the eyeliner shop rules. The chosen node goes on the face as eyeliner, and both its caption
 * and its box colour come from the node's display.
 */
package me.pou.pdev.shop.items.eyeliners;

import me.pou.pdev.avatar.AvatarFace;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.content.look.LookSet;
import me.pou.pdev.items.eye.liner.Eyeliner;
import me.pou.pdev.shop.items.LookShopOptions;
import me.pou.pdev.ui.dialog.Node;

public class EyelinerShopOptions extends LookShopOptions {

    public EyelinerShopOptions(LookSet set, AvatarFace face, boolean enabled, AvatarView editor) {
        super(set, face, enabled, editor);
    }

    @Override
    public void apply(Node node) {
        face.setEyeliner((Eyeliner) node);
    }

    @Override
    public String getLabel(Node node) {
        // The caption is the translated name held by the display's style, which must be an
        // EyelinerInfo.
        return ((EyelinerInfo) ((Eyeliner) node).getDisplay().style).getCaption();
    }

    @Override
    public int getColor(Node node) {
        return ((Eyeliner) node).getDisplay().getColor();
    }
}
