package me.pou.pdev.status;

import me.pou.pdev.R;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.widget.ListPanel;

public class HealthStatus extends StatusMeter {

    public HealthStatus(ListPanel parent) {
        super(parent, parent.app.getString(R.string.status_health), Assets.loadBitmap("status/health.png"));
    }

    /**
     * Shows scene.health; StatusMeter reads it as a percentage, so 100 fills the bar.
     */
    @Override
    protected float getValue() {
        return (float) scene.health;
    }

}
