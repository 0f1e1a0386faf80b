/*
 * Node for one overlay tint in a set, exposing its kind as OverlayLayer.
 */
package me.pou.pdev.content.look.overlay;

import me.pou.pdev.ui.dialog.ItemState;
import me.pou.pdev.ui.dialog.NodeSet;

public class Overlay extends ItemState {

    public Overlay(OverlayLayer layer, NodeSet owner) {
        super(layer, owner);
    }

    public OverlayLayer getLayer() {
        return (OverlayLayer) kind;
    }
}
