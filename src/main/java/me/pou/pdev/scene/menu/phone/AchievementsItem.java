/*
 * A phone-menu card that plays a click and opens a ChallengeGroup built with the card's app,
 * scene, view and parent panel.
 */
package me.pou.pdev.scene.menu.phone;

import me.pou.pdev.R;
import me.pou.pdev.achievements.ChallengeGroup;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.PictureCard;

public class AchievementsItem extends PictureCard {

    public AchievementsItem(ListPanel parent) {
        super(parent, Assets.loadBitmap("icons/phone/achievements.png"), parent.app.getString(R.string.achievements));
    }

    @Override
    public void onTouch(float x, float y) {
        app.sound.play(Sfx.CLICK);
        view.setScene(new ChallengeGroup(app, scene, view, parent, 0));
    }
}
