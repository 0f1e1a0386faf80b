/*
 * A feature button for faces, fed from the face state's look set and the state.
 */
package me.pou.pdev.shop.features.faces;

import me.pou.pdev.shop.features.FeatureButton;
import me.pou.pdev.widget.ListPanel;

public class FaceMenuButton extends FeatureButton {

    public FaceMenuButton(ListPanel parent, FaceState manager) {
        super(parent, "faces", manager.manager, manager);
    }
}
