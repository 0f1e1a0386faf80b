/*
 * Builds a ListPanel of achievement tiles for one group number. The constructor titles the panel
 * with the string looked up by name from Achievement.labelFor(groupId), and createItems picks a
 * fixed list of AchievementTile entries by that number. Groups 0, 1000 and 5000 have lists; any
 * other number yields an empty list.
 */
package me.pou.pdev.achievements;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Panel;

public class ChallengeGroup extends ListPanel {

    /**
     * Selects the tile list in createItems and, through labelFor, the panel title.
     */
    private int groupId;

    public ChallengeGroup(
            App app,
            GameState gameState,
            AppView view,
            Panel parent,
            int groupId
    ) {
        super(
                app,
                gameState,
                view,
                parent,
                true,
                App.getStringByName(Achievement.labelFor(groupId))
        );

        this.groupId = groupId;
    }

    @Override
    public ArrayList createItems() {
        ArrayList list = new ArrayList();

        // Tiles are added in the order written and returned unsorted, so reordering lines here
        // reorders the list; there is no default case.
        switch (groupId) {
            // Group 0 holds tiles 1000 and 5000, the same numbers as the other two groups handled
            // here, along with 200, which matches the fixed number CleanGoal passes to its
            // superclass.
            case 0:
                list.add(new AchievementTile(this, 1000));
                list.add(new AchievementTile(this, 200));
                list.add(new AchievementTile(this, 300));
                list.add(new AchievementTile(this, 400));
                list.add(new AchievementTile(this, 5000));
                list.add(new AchievementTile(this, 800));
            break;

            // Group 1000 lists eleven tiles numbered from 100 to 175, not in numeric order.
            case 1000:
                list.add(new AchievementTile(this, 100));
                list.add(new AchievementTile(this, 160));
                list.add(new AchievementTile(this, 170));
                list.add(new AchievementTile(this, 130));
                list.add(new AchievementTile(this, 120));
                list.add(new AchievementTile(this, 125));
                list.add(new AchievementTile(this, 140));
                list.add(new AchievementTile(this, 145));
                list.add(new AchievementTile(this, 175));
                list.add(new AchievementTile(this, 150));
                list.add(new AchievementTile(this, 110));
            break;

            // Most tile numbers here equal the fixed second argument that a goal class passes to
            // the Achievement constructor, such as 520 for SkyJumpGoal and 740 for HoopsScoreGoal.
            case 5000:
                list.add(new AchievementTile(this, 520));
                list.add(new AchievementTile(this, 680));
                list.add(new AchievementTile(this, 670));
                list.add(new AchievementTile(this, 730));
                list.add(new AchievementTile(this, 530));
                list.add(new AchievementTile(this, 590));
                list.add(new AchievementTile(this, 600));
                list.add(new AchievementTile(this, 690));
                list.add(new AchievementTile(this, 650));
                list.add(new AchievementTile(this, 700));
                list.add(new AchievementTile(this, 720));
                list.add(new AchievementTile(this, 710));
                list.add(new AchievementTile(this, 550));
                list.add(new AchievementTile(this, 570));
                list.add(new AchievementTile(this, 540));
                list.add(new AchievementTile(this, 640));
                list.add(new AchievementTile(this, 740));
                list.add(new AchievementTile(this, 630));
                list.add(new AchievementTile(this, 660));
                list.add(new AchievementTile(this, 580));
                list.add(new AchievementTile(this, 610));
                list.add(new AchievementTile(this, 620));
                list.add(new AchievementTile(this, 510));
                list.add(new AchievementTile(this, 560));
            break;
        }

        return list;
    }

}
