/*
 * Holds the state of an eyelashes item; getDisplay casts kind to EyeLook, so a kind of any other
 * type throws ClassCastException.
 */
package me.pou.pdev.items.eye.lashes;

import me.pou.pdev.items.eye.EyeLook;
import me.pou.pdev.ui.dialog.GameKind;
import me.pou.pdev.ui.dialog.ItemState;
import me.pou.pdev.ui.dialog.NodeSet;

/** Eyelashes drawn from their picture over each eye. */
public class Eyelashes extends ItemState {

    public Eyelashes(GameKind look, NodeSet owner) {
        super(look, owner);
    }

    public EyeLook getDisplay() {
        return (EyeLook) kind;
    }
}
