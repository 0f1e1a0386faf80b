/*
 * Draws one achievement row with its icon, name and coin reward, plus a dimmed icon and a
 * percentage while it is locked. All parts are built and placed in the constructor, so draw only
 * paints what was prepared and update does nothing. Tapping an unlocked row opens AchievementPopup
 * with justUnlocked false, and locked rows ignore taps.
 */
package me.pou.pdev.achievements;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.graphics2.TextBlock;
import me.pou.pdev.graphics2.TextLabel;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Widget;
import me.pou.pdev.shop.ItemList;

public class AchievementIcon extends Widget {
    private Sprite badge;
    private TextLabel progressText;
    private TextLabel percentText;
    private Achievement achievement;
    private TextBlock descriptionText;
    /**
     * Static coin sprite shared by every row. The first icon built creates and places it, and
     * every later row reuses that same sprite and position.
     */
    private static Sprite sharedBadge;

    public AchievementIcon(ListPanel parent, Achievement achievement) {
        super(parent, 440, 110);
        this.achievement = achievement;
        badge = new Sprite(achievement.loadIcon(parent.assets));
        badge.centerAt(60 * scale, 60 * scale);
        if (!achievement.unlocked) {
            // Locked rows fade the icon and show progress truncated to a whole percent, e.g. a
            // fraction of 0.456 gives 100 × 0.456 = 45.6, cast to 45%.
            badge.setAlpha(50);
            percentText = new TextLabel(((int) (100 * achievement.getProgress(parent.scene))) + "%", 20, Color.BLACK, 3, Color.WHITE, parent.app.typeface);
            percentText.setPosition(badge.x + badge.width / 2, badge.y + badge.height * 0.60f);
            percentText.setAlign(Paint.Align.CENTER);
        }
        descriptionText = new TextBlock(achievement.getName(), 300 * scale, Layout.Alignment.ALIGN_NORMAL, 30, Color.WHITE, 4, Color.BLACK, parent.app.typeface);
        descriptionText.setPosition(120 * scale, 10 * scale);
        if (sharedBadge == null) {
            sharedBadge = new Sprite(ItemList.coinIcon());
            sharedBadge.setPosition(descriptionText.x, descriptionText.y + 73 * scale);
        }
        // The number beside the coin is the reward from the Counter, not the player's progress.
        progressText = new TextLabel(achievement.progress.getOffset() + "", 20, Color.YELLOW, 3, Color.BLACK, parent.app.typeface);
        progressText.setPosition(sharedBadge.x + sharedBadge.width + 5 * scale, sharedBadge.y + 20 * scale);
    }

    @Override
    public void update(double delta) {

    }

    @Override
    public void onTouch(float touchX, float touchY) {
        // Taps pass when there is no dialog or the current dialog is visible. Only unlocked
        // achievements then open a popup and play the tap sound.
        if(scene.dialog == null || scene.dialog.visible) {
            if (achievement.unlocked) {
                app.sound.play(Sfx.TAP);
                view.setScene(new AchievementPopup(app, scene, view, parent, achievement, false));
            }
        }
    }

    @Override
    public void draw(Canvas c) {
        badge.draw(c);
        if (percentText != null) {
            percentText.draw(c);
        }
        descriptionText.draw(c);
        sharedBadge.draw(c);
        progressText.draw(c);
    }
}
