/*
 * Holds the state of a glasses item; getDisplay casts kind to EyeLook, so a kind of any other type
 * throws ClassCastException.
 */
package me.pou.pdev.items.eye.glasses;

import me.pou.pdev.items.eye.EyeLook;
import me.pou.pdev.ui.dialog.GameKind;
import me.pou.pdev.ui.dialog.ItemState;
import me.pou.pdev.ui.dialog.NodeSet;

/** Glasses drawn from their picture over both eyes. */
public class EyeGlasses extends ItemState {

    public EyeGlasses(GameKind look, NodeSet owner) {
        super(look, owner);
    }

    public EyeLook getDisplay() {
        return (EyeLook) kind;
    }
}
