/*
 * A titled list panel of eyelash choices. createItems builds it in a fixed order: a remove entry
 * only when a style is selected, one entry per visible eyelash node, and a shop button only when
 * the view is a RoomView. It then starts a thread that loads the previews and returns the list
 * without waiting for that thread.
 */
package me.pou.pdev.room.eyelashes;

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
import me.pou.pdev.items.eye.lashes.Eyelashes;

public class EyelashesMenu extends ListPanel {

    private AvatarView room;

    public EyelashesMenu(App app, GameState scene, AppView view, Panel parent, AvatarView room) {
        super(app, scene, view, parent, true, app.getString(R.string.eyelashes));
        this.room = room;
    }

    @Override
    public ArrayList createItems() {
        ArrayList items = new ArrayList();
        // The check runs at each build, so the remove entry tracks the current selection.
        if (scene.eyelashes.selected != null)
            items.add(new RemoveEyelashesItem(this, room));
        ArrayList<Node> nodes = scene.eyelashes.getVisibleNodes();
        for (Node n : nodes) {
            // Every node must be an Eyelashes; any other type fails here with a
            // ClassCastException.
            items.add(new EyelashItem(this, (Eyelashes) n, room));
        }
        if (view instanceof RoomView)
            items.add(new EyelashesGoToShopButton(this, room));

        // The list is returned while this thread is still setting the sprites, so early frames may
        // draw entries whose preview is not set yet.
        new EyelashesUpdateThread(this, items).start();

        return items;
    }

}
