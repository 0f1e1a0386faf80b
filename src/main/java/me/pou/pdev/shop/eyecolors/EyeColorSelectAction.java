/*
 * Runs the selection dialog for one eye-color node over the state's node list. preview paints the
 * browsed node's color on the avatar face. dispose puts back the color of the selection. onClose
 * makes an owned, newly browsed node the selection and reloads the list when the state reports a
 * change.
 */
package me.pou.pdev.shop.eyecolors;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.dialog.SelectDialog;

public class EyeColorSelectAction extends SelectDialog {
    private EyeColorState manager;

    public EyeColorSelectAction(App app, GameState scene, AppView view, Panel parent, EyeColorNode item, EyeColorState manager) {
        super(app, scene, view, parent, manager.nodes, item, false);
        this.manager = manager;
    }

    @Override
    protected void onClose(boolean cancelled) {
        // Closing on an owned item makes it the selection and marks the scene changed.
        // eyeColorsChanged is set only when enabled.
        if (this.node.isOwned() && this.manager.manager.selected != this.node) {
            this.manager.manager.selected = (EyeColorNode) this.node;
            this.scene.changed = true;
            if (this.manager.enabled) {
                this.scene.changed = true;
            }
        }
        // The list is reloaded only on a confirmed close, so a cancelled dialog leaves the tiles
        // as they were.
        if (!cancelled && this.manager.isChanged()) {
            this.manager.list.reload();
        }
        super.onClose(cancelled);
    }

    @Override
    protected String getTitle() {
        return ((EyeColorNode) this.node).getEyeColor().getLabel();
    }

    @Override
    public void dispose() {
        // Because the selection is reapplied here, a preview of a color that was not chosen does
        // not last past the dialog.
        this.manager.palette.setEyeColor(this.manager.manager.selected);
        super.dispose();
    }

    @Override
    protected void preview() {
        this.manager.palette.setEyeColor((EyeColorNode) this.node);
    }
}
