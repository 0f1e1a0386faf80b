/*
 * A list panel of neckwear category buttons, with a remove entry at the top level. The items are
 * created and returned at once, and a NeckwearCategoryRenderer thread draws their previews
 * afterwards.
 */
package me.pou.pdev.neckwear;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.scene.GameState;

public class NeckwearCategoryMenu extends ListPanel {

    private boolean allowsRemove;
    private AvatarView owner;
    private int category;

    public NeckwearCategoryMenu(App app, GameState scene, AppView view, Panel parent
            , boolean allowsRemove, int categoryId, AvatarView owner) {
        super(app, scene, view, parent, true, app.getStringByName(Neckwear.getCategoryName(categoryId)));

        this.allowsRemove = allowsRemove;
        this.owner = owner;
        this.category = categoryId;
    }

    @Override
    public ArrayList createItems() {
        ArrayList items = new ArrayList();
        // The remove entry appears only when it is allowed and something is worn.
        if (allowsRemove && scene.neckwears.selected != null) {
            items.add(new NeckwearRemoveButton(this, owner));
        }

        // Category 0 lists scarves, pearls and leis, 300 lists the twenty scarf colour groups 1300
        // to 20300, and any other code adds no buttons.
        switch (category) {
            case 0:
                items.add(new NeckwearButton(this, 300, owner));
                items.add(new NeckwearButton(this, 100, owner));
                items.add(new NeckwearButton(this, 200, owner));
                break;
            case 300:
                for (int colorId = 1; colorId <= 20; colorId++) {
                    items.add(new NeckwearButton(this, colorId * 1000 + category, owner));
                }
                break;
        }

        // Started before returning, so the previews are drawn on the thread after the list has
        // been handed back.
        new NeckwearCategoryRenderer(this, items).start();
        return items;
    }
}
