/*
 * A feature button for brows, fed from the brow state's look set and the state.
 */
package me.pou.pdev.shop.features.brows;

import me.pou.pdev.shop.features.FeatureButton;
import me.pou.pdev.widget.ListPanel;

public class BrowMenuButton extends FeatureButton {

    public BrowMenuButton(ListPanel parent, BrowState manager) {
        super(parent, "brows", manager.manager, manager);
    }
}
