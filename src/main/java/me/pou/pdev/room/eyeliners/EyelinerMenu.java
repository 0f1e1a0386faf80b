/*
 * Builds the titled eyeliner list in a fixed order: a remove entry only when an eyeliner is
 * selected, then one swatch per visible eyeliner node, then a shop button only when the view is a
 * RoomView. Each swatch takes its colour and caption in its constructor, so the list is complete
 * when it is returned.
 */
package me.pou.pdev.room.eyeliners;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.R;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.room.RoomView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.ui.dialog.Node;
import me.pou.pdev.items.eye.liner.Eyeliner;

public class EyelinerMenu extends ListPanel {

    private AvatarView room;

    public EyelinerMenu(App app, GameState scene, AppView view, Panel parent, AvatarView room) {
        super(app, scene, view, parent, true, app.getString(R.string.eyeliners));
        this.room = room;
    }

    @Override
    public ArrayList createItems() {
        ArrayList items = new ArrayList();
        // The check runs at each build, so the remove entry appears only once a choice exists.
        if (scene.eyeliners.selected != null)
            items.add(new RemoveEyelinerItem(this, room));
        ArrayList<Node> nodes = scene.eyeliners.getVisibleNodes();
        for (Node n : nodes) {
            // Every node must be an Eyeliner. Unlike the eyelash menu, no preview thread is
            // started.
            items.add(new EyelinerItem(this, (Eyeliner) n, room));
        }
        if (view instanceof RoomView)
            items.add(new EyelinerGoToShopButton(this, room));
        return items;
    }

}
