/*
 * A list screen for one level of the outfits tree. With no outfit it lists the root categories;
 * with an outfit it lists the given items, or the outfit's subcategories when none are given. Each
 * entry becomes a CostumeButton. A PreviewRenderer thread then fills in the buttons' pictures
 * after createItems has returned them.
 */
package me.pou.pdev.outfits;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.R;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.outfits.costume.CostumeButton;
import me.pou.pdev.outfits.costume.Outfit;

public class OutfitsScreen extends ListPanel {
    private Outfit outfit;
    private ArrayList items;
    private boolean showRemove;
    private AvatarView avatar;

    public OutfitsScreen(App app, GameState scene, AppView view, Panel parent, boolean showRemove, Outfit outfit, ArrayList items, AvatarView avatar) {
        // The root screen uses the localised "outfits" string as its title; a nested screen uses
        // the outfit's display name.
        super(app, scene, view, parent, true, outfit == null ? App.getStringById(R.string.outfits) : outfit.getDisplayName());
        this.showRemove = showRemove;
        this.outfit = outfit;
        this.items = items;
        this.avatar = avatar;
    }

    @Override
    public ArrayList createItems() {
        ArrayList buttons = new ArrayList();

        // The remove entry comes first, and it is added only when the screen allows it and an
        // outfit is currently worn.
        if (showRemove && scene.outfits.outfit != null) {
            buttons.add(new RemoveOutfitButton(this, avatar));
        }

        // root categories when no outfit is given, otherwise the given items or the outfit's sub items
        ArrayList allItems = outfit == null ? scene.outfits.source.getRootSubcategories() : items != null ? items : outfit.getSubcategories();

        for (Object obj : allItems) {
            buttons.add(new CostumeButton(this, (Outfit) obj, avatar));
        }

        // The renderer gets the same list that is returned, so the pictures arrive asynchronously
        // on buttons that are already in the list.
        new PreviewRenderer(this, buttons).start();
        return buttons;
    }


}
