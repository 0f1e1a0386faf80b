/*
 * A shop button for one kind of feature. The type string names its icon and the screen's title. On
 * touch it opens a FeatureScreen with the stored look set and dialog state.
 */
package me.pou.pdev.shop.features;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.content.look.LookSet;
import me.pou.pdev.shop.ShopIconButton;
import me.pou.pdev.shop.dialog.DialogState;
import me.pou.pdev.widget.ListPanel;

/** Opens the FeatureScreen of one kind of feature. */
public class FeatureButton extends ShopIconButton {
    private String type;
    private LookSet manager;
    private DialogState state;

    public FeatureButton(ListPanel parent, String type, LookSet manager, DialogState state) {
        super(parent, type);
        this.type = type;
        this.manager = manager;
        this.state = state;
    }

    @Override
    public void onTouch(float x, float y) {
        app.sound.play(Sfx.CLICK);
        // A new screen is made on each touch, so its createItems refills state.nodes from the
        // manager every time the screen opens.
        view.setScene(new FeatureScreen(app, scene, view, parent, type, manager, state));
    }
}
