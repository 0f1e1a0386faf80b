/*
 * Previews each make-up item on the face while the dialog steps through the shop's nodes. On
 * close, an owned item that is shown becomes the set's selected item, and the scene is marked
 * changed only when the options are enabled. dispose then puts the selected item back on the face,
 * so an unowned preview does not stay on.
 */
package me.pou.pdev.shop.items;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.dialog.SelectDialog;
import me.pou.pdev.ui.dialog.ItemState;
import me.pou.pdev.ui.dialog.Node;
import me.pou.pdev.widget.Panel;

/**
 * Steps through a make-up shop's items on the face; leaving wears the one shown if it is owned.
 */
public class LookSelectAction extends SelectDialog {
    private LookShopOptions options;

    public LookSelectAction(App app, GameState scene, AppView view, Panel parent, Node item, LookShopOptions options) {
        super(app, scene, view, parent, options.nodes, item, false);
        this.options = options;
    }

    @Override
    protected void onClose(boolean back) {
        if (node.isOwned() && options.set.selected != node) {
            options.set.selected = (ItemState) node;
            if (options.enabled) {
                scene.changed = true;
            }
        }
        // Only a back close with changed options reloads the shop list, which refreshes its owned,
        // locked and price states.
        if (back && options.isChanged()) {
            options.list.reload();
        }
        super.onClose(back);
    }

    @Override
    protected String getTitle() {
        return options.getLabel(node);
    }

    @Override
    public void dispose() {
        options.apply(options.set.selected);
        super.dispose();
    }

    @Override
    protected void preview() {
        options.apply(node);
    }
}
