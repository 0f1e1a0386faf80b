/*
 * Holds the state of an eye shadow item; getDisplay casts kind to EyeLook, so any other kind
 * throws ClassCastException.
 */
package me.pou.pdev.items.eye.shadow;

import me.pou.pdev.items.eye.EyeLook;
import me.pou.pdev.ui.dialog.GameKind;
import me.pou.pdev.ui.dialog.ItemState;
import me.pou.pdev.ui.dialog.NodeSet;

/** Eye shadow: a coloured patch above each eye. */
public class EyeShadow extends ItemState {

    public EyeShadow(GameKind look, NodeSet owner) {
        super(look, owner);
    }

    public EyeLook getDisplay() {
        return (EyeLook) kind;
    }
}
