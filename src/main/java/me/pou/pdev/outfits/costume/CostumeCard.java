/*
 * A list screen of the wearables inside one Outfit. createItems finds or creates a WearableSlot in
 * scene.outfits for each kind, wraps each slot in an OutfitCard, and starts a CostumeRenderer
 * thread to draw their previews. invalidate refreshes each card's status before a pending redraw,
 * so the status shows the current ownership, lock and price.
 */
package me.pou.pdev.outfits.costume;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.outfits.OutfitCard;
import me.pou.pdev.outfits.WearableSlot;
import me.pou.pdev.ui.dialog.GameKind;
import me.pou.pdev.ui.dialog.Node;

public class CostumeCard extends ListPanel {
    private AvatarView avatar;
    private Outfit costume;

    public CostumeCard(App app, GameState scene, AppView view, Panel panel, Outfit costume, AvatarView avatar) {
        super(app, scene, view, panel, true, costume.getDisplayName());
        this.costume = costume;
        this.avatar = avatar;
    }

    @Override
    public void invalidate() {
        if (needsRedraw) {
            for (Object obj : items) {
                if (obj instanceof OutfitCard) {
                    ((OutfitCard)obj).updateStatus();
                }
            }
        }
        super.invalidate();
    }

    @Override
    public ArrayList createItems() {
        ArrayList buttons = new ArrayList();
        // This list of slots is handed to every OutfitCard, and each card passes it on to
        // OutfitSelectPage.
        ArrayList outfits = new ArrayList();

        for (GameKind kind : (ArrayList<GameKind>) costume.getItems()) {
            // findOrCreateNode reuses an existing slot for the kind, so the stored ownership state
            // shows on the card.
            Node node = scene.outfits.findOrCreateNode(kind);
            outfits.add(node);
            buttons.add(new OutfitCard(this, outfits, (WearableSlot) node, avatar));
        }

        new CostumeRenderer(this, buttons).start();
        return buttons;
    }



}
