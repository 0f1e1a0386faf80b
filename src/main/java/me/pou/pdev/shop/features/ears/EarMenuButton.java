/*
 * A feature button for ears, fed from the ear state's look set and the state.
 */
package me.pou.pdev.shop.features.ears;

import me.pou.pdev.shop.features.FeatureButton;
import me.pou.pdev.widget.ListPanel;

public class EarMenuButton extends FeatureButton {

    public EarMenuButton(ListPanel parent, EarState manager) {
        super(parent, "ears", manager.manager, manager);
    }
}
