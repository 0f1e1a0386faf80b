/*
 * An owned pair of shoes in its node set. getGraphic casts the stored kind, so that kind must be a
 * ShoeGraphic.
 */
package me.pou.pdev.items.wear.shoes;

import me.pou.pdev.ui.dialog.GameKind;
import me.pou.pdev.ui.dialog.ItemState;
import me.pou.pdev.ui.dialog.NodeSet;

public class Shoes extends ItemState {

    public Shoes(GameKind graphic, NodeSet owner) {
        super(graphic, owner);
    }

    public ShoeGraphic getGraphic() {
        return (ShoeGraphic) kind;
    }
}
