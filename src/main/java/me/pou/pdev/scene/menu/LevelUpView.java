/*
 * Shows a level-up panel. The constructor builds the labels, sprites and button, layout positions
 * them relative to each other, draw paints them and onTouch handles taps. The close sprite returns
 * to the parent panel, or releases the scene when there is no parent. The continue button shares a
 * text naming the level. layout also plays the level-up sound, so it plays again on every layout
 * call.
 */
package me.pou.pdev.scene.menu;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.graphics2.Button;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.graphics2.TextBlock;
import me.pou.pdev.graphics2.TextLabel;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.scene.GameState;

public class LevelUpView extends Panel {

    /**
     * Kept after construction only for the share text in onTouch.
     */
    private int level;

    private Sprite closeButton;
    private TextLabel titleLabel;
    private TextBlock levelHeading;
    private TextLabel levelNumber;
    private Sprite levelIcon;
    private TextLabel coinCount;
    private Sprite coinIcon;
    private Button continueButton;
    private TextBlock unlockText;
    /**
     * When non-null, layout builds the unlock text and the share message gains an extra sentence.
     */
    private String unlockedName;

    /**
     * coins is turned into label text here and is not stored.
     */
    public LevelUpView(App app, GameState scene, AppView view, Panel parent, int level, int coins) {
        super(app, scene, view, parent, true);
        this.level = level;

        closeButton = new Sprite(Assets.loadBitmap("dialog/close.png"));
        titleLabel = new TextLabel("Level Up!!", 30, Color.WHITE, 8, 0xFF000000, app.typeface);

        levelHeading = new TextBlock("Level " + level + " !",
                260 * density, Layout.Alignment.ALIGN_NORMAL,
                35, Color.YELLOW, 6, 0xFF970179, app.typeface);
        levelIcon = new Sprite(Assets.loadBitmap("achievements/Level.png"));
        levelNumber = new TextLabel("" + level, 35, Color.YELLOW, 8, Color.BLACK, app.typeface);
        levelNumber.setAlign(Paint.Align.CENTER);

        coinCount = new TextLabel("" + coins, 35, Color.YELLOW, 5, Color.BLACK, app.typeface);
        coinIcon = new Sprite(Assets.loadBitmap("coin/coin_sm.png"));
        continueButton = new Button("اشتراک!", 30, 0xFF46FF46, app.typeface);
    }

    /**
     * The empty body means calls through this method never change the panel's bounds.
     */
    @Override
    public void setBounds(float x, float y, float right, float bottom) {
    }

    /**
     * Reads left, top, right, bottom and centerX after super.layout(). Positions chain off earlier
     * ones, so the order matters: the icon comes before the number and heading, the coin count
     * before the coin icon, and the coin icon before the unlock text.
     */
    @Override
    public void layout() {
        super.layout();

        float width = right - left;
        float height = bottom - top;

        // With density 1, gap is 15, margin 30 and vSmallGap 10. On an 800 by 480 landscape panel,
        // smallGap is 10 * 480 / 800 = 6.
        float gap = 15 * density;
        float margin = gap * 2;
        float vSmallGap = 10 * density;
        // shrinks with the screen's proportions
        float smallGap = vSmallGap * (width > height ? height / width : App.aspectRatio);

        closeButton.setPosition(right - gap - closeButton.width, top + vSmallGap);
        titleLabel.setPosition(gap * 2, top + 50 * density);

        levelIcon.setPosition(titleLabel.x, top + vSmallGap * 12);
        levelNumber.setPosition(levelIcon.x + levelIcon.width / 2, levelIcon.y + (45 + 35) * density);
        levelHeading.setPosition(gap + (levelIcon.x + levelIcon.width), levelIcon.y);

        // Takes the higher of two heights. With top 0, height 800, density 1 and smallGap 6, the
        // first is 400 + 45 + 20 = 465. If the icons end at 300, the second is 300 + 90 = 390, so
        // the count goes at 390.
        coinCount.setPosition(centerX, Math.min(
                top + height / 2 + 7.5f * smallGap + 20 * density,
                // around bottom of the icons
                Math.max(levelIcon.y + levelIcon.height, levelHeading.y + levelHeading.getHeight()) + vSmallGap * 9));
        // Sits left of centerX by 10 * density plus its own width, and 25 * density above the
        // count's y.
        coinIcon.setPosition(centerX - density * 10 - coinIcon.width, coinCount.y - 25 * density);
        if (unlockedName != null) {
            // Rebuilt on each layout so its wrap width, the panel width minus a margin on each
            // side, follows the current size.
            unlockText = new TextBlock("You unlocked " + unlockedName + "!",
                    width - margin * 2,
                    Layout.Alignment.ALIGN_CENTER, 30, -16711936, 5, Color.BLACK, app.typeface);
            unlockText.setPosition(margin, coinIcon.y + coinIcon.height + density * 10);
        }
        // on x center, distance from bottom depends on the screen's shape
        float bottomGap = !(App.aspectRatio < 1.3F) && !(width > height) ? vSmallGap * 6 : smallGap * 3;
        continueButton.setPosition(centerX - continueButton.width / 2,
                bottom - bottomGap - continueButton.height);

        app.sound.play(Sfx.LEVEL_UP);
    }

    @Override
    public void update(double deltaTime) {
    }

    @Override
    public void draw(Canvas c) {
        // Painted back to front, with the panel itself first.
        super.draw(c);
        closeButton.draw(c);
        titleLabel.draw(c);
        levelIcon.draw(c);
        levelNumber.draw(c);
        levelHeading.draw(c);
        coinIcon.draw(c);
        coinCount.draw(c);
        // unlockText exists only once layout has run with unlockedName set.
        if (unlockText != null) unlockText.draw(c);
        continueButton.draw(c);
    }

    @Override
    public void onDrag(float x, float y) {
    }

    @Override
    public boolean onTouch(float x, float y) {
        // Close is tested before continue, so a point inside both goes to close. Returning true
        // marks the tap as handled.
        if (closeButton.pressAt(x, y, false)) {
            app.sound.play(Sfx.CLICK);
            if (parent != null)
                view.setScene(parent);
            else
                view.releaseScene();
            return true;
        } else if (continueButton.contains(x, y)) {
            app.sound.play(Sfx.CLICK);
            // Passes two texts naming the level; the second adds the unlock sentence only when
            // unlockedName is set.
            app.shareText("Reached level " + level + " in #Pou!",
                    "I just reached level " + level + " in #Pou!"
                            + (unlockedName != null ? " I unlocked some cool " + unlockedName + "!" : ""));
            return true;
        }
        // Reached only when the tap hits neither control.
        return false;
    }

    @Override
    public void onRelease() {
    }
}
