/*
 * Builds the titled eyeshadow list in a fixed order: a remove entry only when an eyeshadow is
 * selected, then one swatch per visible eyeshadow node, then a shop button only when the view is a
 * RoomView. The swatches need no background preparation, so the list is complete when returned.
 */
package me.pou.pdev.room.eyeshadows;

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
import me.pou.pdev.items.eye.shadow.EyeShadow;

public class EyeshadowMenu extends ListPanel {

    private AvatarView room;

    public EyeshadowMenu(App app, GameState scene, AppView view, Panel parent, AvatarView room) {
        super(app, scene, view, parent, true, app.getString(R.string.eyeshadows));
        this.room = room;
    }

    @Override
    public ArrayList createItems() {
        ArrayList items = new ArrayList();
        // The check runs at each build, so the remove entry tracks the current selection.
        if (scene.eyeShadows.selected != null)
            items.add(new RemoveEyeshadowItem(this, room));
        ArrayList<Node> nodes = scene.eyeShadows.getVisibleNodes();
        for (Node n : nodes) {
            // Every node must be an EyeShadow; any other type fails here with a
            // ClassCastException.
            items.add(new EyeshadowItem(this, (EyeShadow) n, room));
        }
        if (view instanceof RoomView)
            items.add(new EyeshadowGoToShopButton(this, room));
        return items;
    }

}
