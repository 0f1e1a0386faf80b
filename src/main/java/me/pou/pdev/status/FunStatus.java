package me.pou.pdev.status;

import me.pou.pdev.R;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.widget.ListPanel;

public class FunStatus extends StatusMeter {

    public FunStatus(ListPanel parent) {
        super(parent, parent.app.getString(R.string.status_fun), Assets.loadBitmap("status/fun.png"));
    }

    /**
     * Shows scene.fun; StatusMeter reads it as a percentage, so 100 fills the bar.
     */
    @Override
    protected float getValue() {
        return (float) scene.fun;
    }

}
