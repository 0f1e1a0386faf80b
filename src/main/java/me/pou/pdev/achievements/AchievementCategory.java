/*
 * Shows one category's achievements as a list panel titled by the string that Achievement.labelFor
 * names, building one AchievementIcon for each matching entry in the scene's AchievementList.
 */
package me.pou.pdev.achievements;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.scene.GameState;

public class AchievementCategory extends ListPanel {
    private int categoryId;

    public AchievementCategory(App app, GameState scene, AppView view, Panel parent, int categoryId) {
        super(app, scene, view, parent, true, app.getStringByName(Achievement.labelFor(categoryId)));
        this.categoryId = categoryId;
    }

    @Override
    public ArrayList createItems() {
        ArrayList list = new ArrayList();
        // Items follow registration order because getByCategory keeps it. A category with no
        // entries gives an empty list.
        for (Object achievement : scene.achievements.getByCategory(categoryId)) {
            list.add(new AchievementIcon(this, (Achievement) achievement));
        }
        return list;
    }
}
