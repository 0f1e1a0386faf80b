/*
 * A list panel showing the player's level, progress to the next level, size stage and growth
 * percent above a list of cards. showExtras is computed once in the constructor. It decides which
 * cards createItems adds and whether invalidate replaces the title with the nickname. invalidate
 * shows an email dialog when there is no session, and ProfileViewListener logs in with the entered
 * text.
 */
package me.pou.pdev.scene.menu.phone;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.graphics2.TextLabel;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.room.RoomView;
import me.pou.pdev.scene.GameState;

public class ProfileView extends ListPanel {

    private TextLabel levelLabel;
    private TextLabel progressLabel;
    private TextLabel sizeLabel;
    private TextLabel percentLabel;

    /**
     * True when the session is empty, the scene has no account, or the account is the player's
     * own.
     */
    private boolean showExtras;

    public ProfileView(App app, GameState scene, AppView view, Panel parent) {
        super(app, scene, view, parent, true, "مشخصات");
        showExtras = app.apiClient.session.equals("") || scene.account == null || scene.account.isMe;

        innerPadding = 80 * density;
        int level = scene.getLevel();
        levelLabel = new TextLabel("سطح : " + level, 35, 0xffffffff, 6, 0xff000000, app.typeface);
        int maxExp = scene.getLevelExp();
        // The float cast avoids integer division. For example, maxExp 200 and expToNextLevel 50
        // give (200 - 50) / 200 * 100 = 75.
        int percent = (int) ((float) (maxExp - scene.expToNextLevel) / maxExp * 100);
        // At the maximum level a fixed message replaces the percent.
        progressLabel = new TextLabel(level == GameState.maxLevel.getOffset()
                ? "max level reached" : "سطح بعدی : " + percent + "%",
                24, 0xff000000, 0, 0, app.typeface);

        String story = "بلوغ";
        // Stages 1 and 2 replace the default string, and any other stage keeps it.
        switch (scene.getAgeStage()) {
            case 1:
                story = "کودک";
                break;
            case 2:
                story = "کودک";
                break;
        }
        sizeLabel = new TextLabel("سایز : " + story, 35, -1, 6, 0xff000000, app.typeface);
        sizeLabel.setAlign(Paint.Align.RIGHT);
        // Maps size 0.5 to 0, 0.75 to 50 and 1.0 to 100. At exactly 100 the label is empty.
        int percentInt = (int) ((scene.size - 0.5f) * 200);
        percentLabel = new TextLabel(percentInt == 100 ? "" : percentInt + "% بلوغ", 24, 0xff000000, 0, 0, app.typeface);
        percentLabel.setAlign(Paint.Align.RIGHT);
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        levelLabel.draw(c);
        progressLabel.draw(c);
        sizeLabel.draw(c);
        percentLabel.draw(c);

    }

    @Override
    public void invalidate() {
        // With no session, the email dialog opens with an empty starting text. Otherwise the title
        // becomes the nickname, or a fixed text when the nickname is empty, but only if showExtras
        // is set. super.invalidate runs in both cases.
        if (app.apiClient.session.equals(""))
            app.showEmailDialog(new ProfileViewListener(this), "");
        else {
            if (showExtras)
                title.setText(app.nickname.equals("") ? "پو !" : app.nickname);
        }
        super.invalidate();
    }

    @Override
    protected ArrayList createItems() {
        // The first three cards are always added. With showExtras there are six cards: account,
        // then go-outside in a RoomView or go-home elsewhere, then help. Without it there are
        // four, ending with go-home.
        ArrayList list = new ArrayList();
        list.add(new AchievementsItem(this));
        list.add(new FriendsItem(this));
        list.add(new SettingsItem(this));
        if (showExtras) {
            list.add(new AccountItem(this));
            if (view instanceof RoomView)
                list.add(new GoOutsideItem(this));
            else
                list.add(new GoHomeItem(this));
            list.add(new HelpItem(this));
        } else list.add(new GoHomeItem(this));
        return list;
    }

    @Override
    public void layout() {
        super.layout();
        levelLabel.setPosition(left + 15 * density, top + 110 * density);
        progressLabel.setPosition(levelLabel.x, levelLabel.y + 30 * density);
        // x is right minus levelLabel.x. When left is 0, this mirrors the level label's 15 *
        // density inset from the right edge, matching the right alignment.
        sizeLabel.setPosition(right - levelLabel.x, levelLabel.y);
        percentLabel.setPosition(sizeLabel.x, levelLabel.y + 30 * density);
    }
}
