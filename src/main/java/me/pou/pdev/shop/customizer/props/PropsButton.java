/*
 * A feature button for props. It passes the state's look set and the state itself to the screen.
 */
package me.pou.pdev.shop.customizer.props;

import me.pou.pdev.shop.features.FeatureButton;
import me.pou.pdev.widget.ListPanel;

public class PropsButton extends FeatureButton {

    public PropsButton(ListPanel parent, PropsState manager) {
        super(parent, "props", manager.manager, manager);
    }
}
