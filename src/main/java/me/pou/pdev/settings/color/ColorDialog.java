/*
 * Picker panel that lists one ColorOption row per palette id. Each row applies its own id on tap
 * and moves the view away from the picker, so the dialog itself keeps no state.
 */
package me.pou.pdev.settings.color;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Panel;

public class ColorDialog extends ListPanel {

    public ColorDialog(App app, GameState scene, AppView view, Panel parent) {
        super(app, scene, view, parent, true, "\u0627\u0646\u062a\u062e\u0627\u0628 \u0631\u0646\u06af");
    }

    @Override
    protected ArrayList createItems() {
        // List order is display order, so the row for id 6 sits above the row for id 5.
        ArrayList widgets = new ArrayList();
        widgets.add(new ColorOption(this, 1));
        widgets.add(new ColorOption(this, 2));
        widgets.add(new ColorOption(this, 3));
        widgets.add(new ColorOption(this, 4));
        widgets.add(new ColorOption(this, 6));
        widgets.add(new ColorOption(this, 5));
        return widgets;
    }
}
