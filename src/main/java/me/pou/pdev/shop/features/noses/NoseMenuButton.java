/*
 * A feature button for noses, fed from the nose state's look set and the state.
 */
package me.pou.pdev.shop.features.noses;

import me.pou.pdev.shop.features.FeatureButton;
import me.pou.pdev.widget.ListPanel;

public class NoseMenuButton extends FeatureButton {

    public NoseMenuButton(ListPanel parent, NoseState manager) {
        super(parent, "noses", manager.manager, manager);
    }
}
