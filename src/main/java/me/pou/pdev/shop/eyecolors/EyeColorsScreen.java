/*
 * Lists the eye-color tiles for an EyeColorState. createItems resets the state's node list,
 * registers this panel as the state's list so the select dialog can reload it, and adds one node
 * and one tile per root kind, in the same order. invalidate refreshes every tile's status before
 * the base redraw.
 */
package me.pou.pdev.shop.eyecolors;

import java.util.ArrayList;
import java.util.Iterator;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.R;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.ui.dialog.GameKind;
import me.pou.pdev.ui.dialog.Node;

public class EyeColorsScreen extends ListPanel {
    private EyeColorState manager;

    public EyeColorsScreen(App app, GameState scene, AppView view, Panel parent, EyeColorState manager) {
        super(app, scene, view, parent, true, app.getString(R.string.eye_colors));
        this.manager = manager;
    }

    @Override
    public void invalidate() {
        if (this.needsRedraw) {
            Iterator it = this.items.iterator();
            while (it.hasNext()) {
                ((EyeColorButton) it.next()).refresh();
            }
        }
        super.invalidate();
    }

    @Override
    public ArrayList createItems() {
        ArrayList items = new ArrayList();
        // Nodes are rebuilt here in tile order, so the dialog's node list matches the order of the
        // tiles on screen.
        this.manager.nodes = new ArrayList();
        this.manager.list = this;
        Iterator it = this.manager.manager.source.getRootItems().iterator();
        while (it.hasNext()) {
            GameKind gameKind = (GameKind) it.next();
            Node node = this.manager.manager.findOrCreateNode(gameKind);
            this.manager.nodes.add(node);
            items.add(new EyeColorButton(this, (EyeColorNode) node, this.manager));
        }
        return items;
    }
}
