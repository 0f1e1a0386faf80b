/*
 * Shows one achievement in a panel: a title, its icon and name, the coin reward and a share
 * button, plus the translated description when the achievement was just unlocked. The constructor
 * loads the sprites and plays the unlock sound. layout places everything from the panel bounds and
 * also creates the name block, so it must run before draw. Touching the close sprite returns to
 * the parent scene or releases the popup, and the share button sends a prepared text.
 */
package me.pou.pdev.achievements;

import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.R;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.graphics2.Button;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.graphics2.TextBlock;
import me.pou.pdev.graphics2.TextLabel;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.scene.GameState;

public class AchievementPopup extends Panel {
    private Sprite closeButton, iconImage, coinIcon;
    private Button shareButton;
    private TextLabel titleText, countText;
    private TextBlock nameText, detailText;
    private Achievement achievement;
    private boolean justUnlocked;

    public AchievementPopup(App app, GameState scene, AppView view, Panel parent, Achievement achievement, boolean justUnlocked) {
        super(app, scene, view, parent, true);
        this.achievement = achievement;
        this.justUnlocked = justUnlocked;
        closeButton = new Sprite(Assets.loadBitmap("dialog/close.png"));
        titleText = new TextLabel(app.getString(R.string.achievement_unlocked), 30, Color.WHITE, 8, Color.BLACK, app.typeface, density * 360);
        iconImage = new Sprite(achievement.loadIcon(assets));
        countText = new TextLabel("" + achievement.progress.getOffset(), 35, Color.YELLOW, 5, Color.BLACK, app.typeface);
        coinIcon = new Sprite(Assets.loadBitmap("coin/coin_sm.png"));
        shareButton = new Button("اشتراک", 30, 0xff46ff46, app.typeface);
        // The sound plays whenever a popup is built, including when one is reopened from a list
        // row with justUnlocked false.
        app.sound.play(Sfx.achievementUnlocked);
    }

    @Override
    public void setBounds(float left, float top, float right, float bottom) {

    }

    @Override
    public void layout() {
        super.layout();
        float w = (right - left), h = (bottom - top);
        // Square or wider panels count as landscape and put the coin count at 55% of the height
        // instead of 50%; e.g. an 800 by 480 panel uses 0.55.
        boolean landscape = w >= h;
        titleText.setPosition(density * 30, top + 50 * density);
        iconImage.setPosition(titleText.x, top + 80 * density);
        // Rebuilt on every layout so its wrap width follows the current size: the panel width
        // minus two gaps and the space the icon already takes.
        nameText = new TextBlock(achievement.getName(), w - gap * 2 - iconImage.x - iconImage.width, Layout.Alignment.ALIGN_NORMAL, 30, Color.WHITE, 6, Color.BLACK, app.typeface);
        nameText.setPosition(iconImage.x + iconImage.width + gap, iconImage.y + gap);
        countText.setPosition(centerX, top + h * (landscape ? 0.55f : 0.5f));
        coinIcon.setPosition(centerX - density * 10 - coinIcon.width, countText.y - density * 25);
        String description = achievement.getDescription();
        // The description is looked up as a string-resource name and shown only for fresh unlocks.
        // Otherwise detailText stays null and draw skips it.
        if (justUnlocked && description != null) {
            description = app.getStringByName(description);
            detailText = new TextBlock(description, w - gap * 2, Layout.Alignment.ALIGN_CENTER, 30, Color.GREEN, 5, Color.BLACK, app.typeface);
            detailText.setPosition(gap, coinIcon.y + coinIcon.height + density * 10);
        }
        shareButton.setPosition(centerX - shareButton.width / 2, top + h * 0.75f);
        closeButton.setPosition(right - gap - closeButton.width, top + smallGap);
    }

    @Override
    public void update(double delta) {

    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        closeButton.draw(c);
        titleText.draw(c);
        iconImage.draw(c);
        nameText.draw(c);
        coinIcon.draw(c);
        countText.draw(c);
        if (detailText != null) {
            detailText.draw(c);
        }
        shareButton.draw(c);
    }

    @Override
    public boolean onTouch(float touchX, float touchY) {
        if (closeButton.pressAt(touchX, touchY, false)) {
            app.sound.play(Sfx.TAP);
            // Without a parent the popup removes itself with releaseScene instead of switching
            // back to another scene.
            if (parent != null) view.setScene(parent);
            else view.releaseScene();
        } else if (shareButton.contains(touchX, touchY)) {
            app.sound.play(Sfx.TAP);
            // The short and long texts differ by the quoted achievement name, and justUnlocked
            // adds "just " to both.
            app.shareText("I " + (justUnlocked ? "just " : "") + "unlocked an achievement in #Pou!"
                    , "I " + (justUnlocked ? "just " : "") + "unlocked the achievement: '" + achievement.getName() + "' in #Pou!");
        } else {
            // Touches outside both buttons return false so they count as unhandled.
            return false;
        }
        return true;
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onDrag(float dx, float dy) {

    }
}
