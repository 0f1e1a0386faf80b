/*
 * Sets the eye shadow shop rules. The chosen node goes on the face as eye shadow, and both its
 * caption and its box colour are read from the node's display.
 */
package me.pou.pdev.shop.items.eyeshadows;

import me.pou.pdev.avatar.AvatarFace;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.content.look.LookSet;
import me.pou.pdev.items.eye.shadow.EyeShadow;
import me.pou.pdev.shop.items.LookShopOptions;
import me.pou.pdev.ui.dialog.Node;

public class EyeshadowShopOptions extends LookShopOptions {

    public EyeshadowShopOptions(LookSet set, AvatarFace face, boolean enabled, AvatarView editor) {
        super(set, face, enabled, editor);
    }

    @Override
    public void apply(Node node) {
        // A null node, which the options allow, casts without error and is passed on as null.
        face.setEyeShadow((EyeShadow) node);
    }

    @Override
    public String getLabel(Node node) {
        return ((EyeShadow) node).getDisplay().getCaption();
    }

    @Override
    public int getColor(Node node) {
        return ((EyeShadow) node).getDisplay().getColor();
    }
}
