/*
 * Draws a category card with the image achievements/<categoryId>.png and the label named by
 * Achievement.labelFor, and opens that category's screen on tap.
 */
package me.pou.pdev.achievements;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.PictureCard;

public class AchievementTile extends PictureCard {
    private int categoryId;

    public AchievementTile(ListPanel parent, int categoryId) {
        super(parent, Assets.loadBitmap("achievements/" + categoryId + ".png")
                , parent.app.getStringByName(Achievement.labelFor(categoryId)));
        this.categoryId = categoryId;
    }

    @Override
    public void onTouch(float x, float y) {
        app.sound.play(Sfx.TAP);
        // Ids 5000 and 1000 open a ChallengeGroup, and every other id opens an AchievementCategory
        // that lists that category's achievements.
        switch (categoryId) {
            case 5000:
            case 1000:
                view.setScene(new ChallengeGroup(app, scene, view, parent, categoryId));
                break;
            default:
                view.setScene(new AchievementCategory(app, scene, view, parent, categoryId));
        }
    }

}
