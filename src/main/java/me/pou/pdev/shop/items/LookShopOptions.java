package me.pou.pdev.shop.items;

import me.pou.pdev.avatar.AvatarFace;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.content.look.LookSet;
import me.pou.pdev.shop.dialog.DialogState;
import me.pou.pdev.ui.dialog.Node;

/**
 * A make-up shop's state: the set sold, the face it is tried on, and whether choosing counts as a
 * change of the saved look.
 */
public abstract class LookShopOptions extends DialogState {
    public LookSet set;
    public AvatarFace face;
    public boolean enabled;

    public LookShopOptions(LookSet set, AvatarFace face, boolean enabled, AvatarView editor) {
        super(editor);
        this.set = set;
        this.face = face;
        this.enabled = enabled;
    }

    /** Puts the node (null: none) on the face. */
    public abstract void apply(Node node);

    /** The caption and colour a node is listed with. */
    public abstract String getLabel(Node node);

    public abstract int getColor(Node node);
}
