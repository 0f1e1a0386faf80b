package me.pou.pdev.shop.features;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.content.look.LookSet;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.dialog.DialogState;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Panel;

/**
 * The list of one face feature (brows, noses, ears, faces, props, hair). The game has no items of
 * these kinds yet, so the list holds what the feature's set holds: nothing.
 */
public class FeatureScreen extends ListPanel {
    private LookSet manager;
    private DialogState state;

    public FeatureScreen(App app, GameState scene, AppView view, Panel parent, String type, LookSet manager,
            DialogState state) {
        super(app, scene, view, parent, true, app.getStringByName(type));
        this.manager = manager;
        this.state = state;
    }

    @Override
    protected ArrayList createItems() {
        if (state != null) {
            state.nodes = manager == null ? new ArrayList() : manager.getVisibleNodes();
            state.list = this;
        }
        return new ArrayList();
    }
}
