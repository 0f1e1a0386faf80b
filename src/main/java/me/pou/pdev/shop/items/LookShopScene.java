/*
 * Lists one LookButton per root item of the options' set. It registers itself as the options' list
 * so the select dialog can reload it. Each pending redraw refreshes every button's status before
 * drawing.
 */
package me.pou.pdev.shop.items;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.ui.dialog.GameKind;
import me.pou.pdev.ui.dialog.Node;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Panel;

/**
 * A make-up shop: one button per item of the options' set, as the eye colour screen lists them.
 */
public class LookShopScene extends ListPanel {
    private LookShopOptions options;

    public LookShopScene(App app, GameState scene, AppView view, Panel parent, boolean closable, String title,
            LookShopOptions options) {
        super(app, scene, view, parent, closable, title);
        this.options = options;
        options.list = this;
    }

    @Override
    public void invalidate() {
        // Refreshing only when a redraw is pending keeps the buttons current after a purchase or
        // unlock made in the dialog.
        if (needsRedraw) {
            for (Object item : items) {
                ((LookButton) item).refresh();
            }
        }
        super.invalidate();
    }

    @Override
    public ArrayList createItems() {
        ArrayList items = new ArrayList();
        // nodes is rebuilt on every call and shared with the select dialog, which steps through it
        // in this same order.
        options.nodes = new ArrayList();
        for (Object kind : options.set.source.getRootItems()) {
            options.nodes.add(options.set.findOrCreateNode((GameKind) kind));
        }
        for (Object node : options.nodes) {
            items.add(new LookButton(this, (Node) node, options));
        }
        return items;
    }
}
