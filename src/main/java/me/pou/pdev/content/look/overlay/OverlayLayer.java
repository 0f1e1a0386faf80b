/*
 * An overlay kind that stacks once, costs nothing and is open from level 1; argb holds the tint
 * including alpha.
 */
package me.pou.pdev.content.look.overlay;

import me.pou.pdev.ui.dialog.GameKind;
import me.pou.pdev.ui.dialog.Node;

/**
 * A tint laid over the body, as ARGB.
 */
public class OverlayLayer extends GameKind {
    public int argb;

    public OverlayLayer(int id, int argb) {
        super(null, id);
        this.argb = argb;
    }

    @Override
    public int getMaxStack() {
        return 1;
    }

    @Override
    public int getRequiredLevel(Node node) {
        return 1;
    }

    @Override
    public int getPrice(Node node) {
        return 0;
    }
}
