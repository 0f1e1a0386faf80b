/*
 * Holds the state of an eyeliner item; getDisplay casts kind to EyeLook, so any other kind throws
 * ClassCastException.
 */
package me.pou.pdev.items.eye.liner;

import me.pou.pdev.items.eye.EyeLook;
import me.pou.pdev.ui.dialog.GameKind;
import me.pou.pdev.ui.dialog.ItemState;
import me.pou.pdev.ui.dialog.NodeSet;

/** Eyeliner: a coloured line around each eye. */
public class Eyeliner extends ItemState {

    public Eyeliner(GameKind look, NodeSet owner) {
        super(look, owner);
    }

    public EyeLook getDisplay() {
        return (EyeLook) kind;
    }
}
