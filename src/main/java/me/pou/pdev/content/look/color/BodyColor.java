/*
 * Node for one body colour in a set. unlock makes the colour free, acquires it through onAcquire,
 * and flags the game state changed.
 */
package me.pou.pdev.content.look.color;

import me.pou.pdev.AppView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.ui.dialog.ItemState;
import me.pou.pdev.ui.dialog.NodeSet;

public class BodyColor extends ItemState {

    public BodyColor(SolidColor color, NodeSet owner) {
        super(color, owner);
    }

    public SolidColor getColor() {
        return (SolidColor) kind;
    }

    /**
     * An award: the colour becomes free and owned.
     */
    public void unlock(GameState state, AppView view) {
        free = true;
        onAcquire(view.app, state, view, false);
        state.changed = true;
    }
}
