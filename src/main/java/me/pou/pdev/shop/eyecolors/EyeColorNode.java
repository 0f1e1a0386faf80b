/*
 * Gives typed access to an eye color item's kind; getEyeColor throws ClassCastException if the
 * node was built from a kind that is not an EyeColor.
 */
package me.pou.pdev.shop.eyecolors;

import me.pou.pdev.ui.dialog.GameKind;
import me.pou.pdev.ui.dialog.ItemState;
import me.pou.pdev.ui.dialog.NodeSet;

public class EyeColorNode extends ItemState {
    public EyeColorNode(GameKind kind, NodeSet set) {
        super(kind, set);
    }

    public EyeColor getEyeColor() {
        return (EyeColor) this.kind;
    }
}
