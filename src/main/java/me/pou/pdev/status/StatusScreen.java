/*
 * Builds a list panel titled with the status string whose rows are four StatusMeter subclasses,
 * each reading one of the scene's levels.
 */
package me.pou.pdev.status;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.R;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.scene.GameState;

public class StatusScreen extends ListPanel {

    public StatusScreen(App app, GameState state, AppView view, Panel parent) {
        super(app, state, view, parent, true, app.getString(R.string.status));
    }

    @Override
    protected ArrayList createItems() {
        // Rows appear in the order they are added: fullness, health, fun, then energy.
        ArrayList items = new ArrayList();
        items.add(new FullnessStatus(this));
        items.add(new HealthStatus(this));
        items.add(new FunStatus(this));
        items.add(new EnergyStatus(this));
        return items;
    }

}
