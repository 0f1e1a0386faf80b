/*
 * A list panel of NeckwearCard rows for one category, built from scene.neckwears.listByCategory.
 * The cards are returned at once, and a NeckwearMenuRenderer thread draws their previews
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

public class NeckwearMenu extends ListPanel {

    private int category;
    private AvatarView owner;

    public NeckwearMenu(App app, GameState scene, AppView view, Panel parent, int categoryId, AvatarView owner) {
        super(app, scene, view, parent, true, app.getStringByName(Neckwear.getCategoryName(categoryId)));
        this.category = categoryId;
        this.owner = owner;
    }

    @Override
    public ArrayList createItems() {
        ArrayList items = new ArrayList();
        ArrayList<Neckwear> matching = scene.neckwears.listByCategory(category);
        for (int i = 0, il = matching.size(); i < il; i++) {
            Neckwear neckwear = matching.get(i);
            items.add(new NeckwearCard(this, neckwear, owner));
        }
        // Each card gets its preview only when the thread reaches it, after this method has
        // returned.
        new NeckwearMenuRenderer(this, items).start();
        return items;
    }
}
