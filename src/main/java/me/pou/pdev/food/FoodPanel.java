/*
 * Draws one 440 by 110 list row for a single food, with all values read from its FoodRoom. The
 * left side shows the food icon with the owned count, the name, and the fullness gain as "+N%".
 * The right side shows a buy button and a status icon with a label. refresh() fills the status
 * from the lock state and price, and it runs at construction and again through FoodPanelRefresh
 * after an unlock attempt. After a purchase, FoodPanelReset rewrites the count label and zeroes
 * the buy button's alpha, and update() then steps that alpha each frame.
 */
package me.pou.pdev.food;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.graphics2.TextLabel;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Widget;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.ItemList;

public class FoodPanel extends Widget {
    /**
     * Package-visible so FoodPanelReset can read the current count after a purchase.
     */
    FoodRoom room;
    private Sprite background;
    /**
     * Package-visible because FoodPanelReset overwrites its text directly.
     */
    TextLabel countLabel;
    private TextLabel nameLabel;
    private Sprite fullnessIcon;
    private TextLabel percentLabel;
    private Sprite statusIcon;
    private TextLabel statusLabel;
    /**
     * The buy button, package-visible so FoodPanelReset can set its alpha; its bitmap is chosen in
     * refresh().
     */
    Sprite foodIcon;
    /**
     * Kept as a field because refresh() runs again after construction and needs the same scaled
     * spacing.
     */
    private float padding;

    public FoodPanel(ListPanel parent, FoodRoom room) {
        super(parent, 440.0F, 110.0F);
        this.room = room;
        // All layout sizes are multiplied by the widget scale, so at scale 2 PAD is 10, the icon
        // size 100 and the text size 50.
        float scale = this.scale;
        final float PAD = 5 * scale;
        padding = PAD;

        final float ICON_SIZE = 50 * scale;
        final float TEXT_SIZE = 25 * scale;
        final float LABEL_WIDTH = 200 * scale;
        final float INDENT = 100 * scale;
        final int TEXT_COLOR = Color.WHITE;
        final int OUTLINE_COLOR = Color.BLACK;
        final int LABEL_TEXT_SIZE = 20;
        final int LABEL_WIDTH_PIXELS = 3;
        FoodItem item = room.getFoodData();

        background = new Sprite(item.getIcon());
        // At scale 1 the food icon is centred at (60, 55).
        background.centerAt(ICON_SIZE + PAD * 2, ICON_SIZE + PAD);

        int count = room.getCount();
        // The count shows only when positive, so a count of 3 reads "x3" and a count of 0 gives
        // empty text.
        countLabel = new TextLabel((count > 0) ? "x" + count : "", LABEL_TEXT_SIZE, OUTLINE_COLOR,
                LABEL_WIDTH_PIXELS, TEXT_COLOR, parent.app.typeface);
        // Centred under the icon, 10 * scale above the icon's bottom edge, because the alignment
        // is set to CENTER.
        countLabel.setPosition(background.x + background.width / 2,
                background.y + background.height - 10 * scale);
        countLabel.setAlign(Paint.Align.CENTER);

        nameLabel = new TextLabel(item.getLabel(), TEXT_SIZE, TEXT_COLOR, 4, OUTLINE_COLOR,
                parent.app.typeface, LABEL_WIDTH);
        // At scale 1 the name starts at x = 100 + 20 = 120 and sits 10 above the row's vertical
        // middle.
        nameLabel.setPosition(INDENT + PAD * 4, height / 2 - PAD * 2);

        fullnessIcon = new Sprite(Assets.loadBitmap("status/fullness_icon.png"));
        fullnessIcon.setPosition(nameLabel.x, nameLabel.y + PAD * 2);

        // The percent comes from the item's getPrice(), so a value of 20 shows "+20%".
        percentLabel = new TextLabel("+" + item.getPrice() + "%", LABEL_TEXT_SIZE, OUTLINE_COLOR,
                4, TEXT_COLOR, parent.app.typeface);
        percentLabel.setPosition(fullnessIcon.x + fullnessIcon.width + PAD,
                fullnessIcon.y + fullnessIcon.height - PAD);

        // These sprites start without bitmaps, and refresh() assigns the bitmaps and positions.
        foodIcon = new Sprite(null);
        statusIcon = new Sprite(null);
        statusLabel = new TextLabel("", LABEL_TEXT_SIZE, OUTLINE_COLOR, 4, TEXT_COLOR, app.typeface);

        // Must run last, because refresh() uses foodIcon, statusIcon and statusLabel, which are
        // created just above.
        refresh();
    }

    public void refresh() {
        int insulinStack = room.getPrice();
        if (!room.isLocked(scene)) {
            // Coin price, or the kind's own price text when there is none
            if (insulinStack >= 0) {
                statusIcon.setBitmap(ItemList.coinIcon());
                statusLabel.setText(insulinStack + "");
            }
            else {
                statusIcon.setBitmap(ItemList.moneyIcon());
                statusLabel.setText(room.kind.getPriceText());
            }
            foodIcon.setBitmap(ItemList.buyIcon());
        }
        else {
            foodIcon.setBitmap(ItemList.buyLockedIcon());
            statusIcon.setBitmap(ItemList.lockIcon());
            int heal = room.getUnlockLevel();
            // A level above GameState.maxLevel's offset shows "special". Any other level shows
            // with a leading space, e.g. " 12".
            statusLabel.setText((heal > GameState.maxLevel.getOffset()) ? "special" : " " + heal);
        }

        // Positioned after the bitmap is set, since foodIcon.width and foodIcon.height depend on
        // it. The button is right-aligned with three paddings and bottom-aligned with two.
        foodIcon.setPosition(width - padding * 3 - foodIcon.width,
                height - 2 * padding - foodIcon.height);
        foodIcon.alphaStep = 5;

        // The status icon shares the buy button's x and sits three paddings from the top, with its
        // label to its right.
        statusIcon.setPosition(foodIcon.x, padding * 3);
        statusLabel.setPosition(statusIcon.x + statusIcon.width + padding,
                statusIcon.y + statusIcon.height - padding);
    }

    @Override
    public void update(double elapsed) {
        foodIcon.updateAlpha();
    }

    @Override
    public void onTouch(float touchX, float touchY) {
        // Only touches on the buy button react, and the lock state is checked again at the moment
        // of the touch.
        if (foodIcon.pressAt(touchX, touchY, false)) {
            app.sound.play(Sfx.TAP);
            if (!room.isLocked(scene)) {
                // A purchase triggers the count and alpha reset, while an unlock attempt reruns
                // refresh() to redraw the lock and price status.
                room.buy(app, scene, view, parent, new FoodPanelReset(this));
            }
            else {
                room.openLock(app, scene, view, parent, new FoodPanelRefresh(this));
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The drawing order puts the buy button last, so it appears above everything else in the
        // row.
        background.draw(canvas);
        countLabel.draw(canvas);
        nameLabel.draw(canvas);
        fullnessIcon.draw(canvas);
        percentLabel.draw(canvas);
        statusIcon.draw(canvas);
        statusLabel.draw(canvas);
        foodIcon.draw(canvas);
    }
}
