package me.pou.pdev.status;

import me.pou.pdev.R;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.widget.ListPanel;

public class FullnessStatus extends StatusMeter {

    public FullnessStatus(ListPanel parent) {
        super(parent, parent.app.getString(R.string.status_fullness), Assets.loadBitmap("status/fullness.png"));
    }

    /**
     * Shows scene.fullness; StatusMeter reads it as a percentage, so 100 fills the bar.
     */
    @Override
    protected float getValue() {
        return (float) scene.fullness;
    }

}
