package me.pou.pdev.status;

import me.pou.pdev.R;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.widget.ListPanel;

public class EnergyStatus extends StatusMeter {

    public EnergyStatus(ListPanel parent) {
        super(parent, parent.app.getString(R.string.status_energy), Assets.loadBitmap("status/energy.png"));
    }

    /**
     * Shows scene.energy; StatusMeter reads it as a percentage, so 100 fills the bar.
     */
    @Override
    protected float getValue() {
        return (float) scene.energy;
    }

}
