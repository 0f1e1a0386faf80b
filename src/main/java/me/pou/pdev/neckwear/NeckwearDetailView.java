/*
 * An item picker for one neckwear that tries it on the owner avatar and commits the choice to
 * scene.neckwears.selected. While scene.size is below 1, it shows an adult-potion message and
 * button instead. describe sets showPanel, which select, draw and onTouch all check, and dispose
 * puts the committed selection back on the avatar.
 */
package me.pou.pdev.neckwear;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.text.Layout;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.R;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.potion.PotionMenu;
import me.pou.pdev.shop.potion.kinds.AdultPotion;
import me.pou.pdev.shop.dialog.ItemPicker;
import me.pou.pdev.ui.dialog.Unlockable;
import me.pou.pdev.graphics2.Button;
import me.pou.pdev.graphics2.TextBlock;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.room.RoomView;
import me.pou.pdev.scene.GameState;

public class NeckwearDetailView extends ItemPicker {

    private TextBlock descriptionText;
    private Button potionButton;
    private boolean showPanel;
    private AvatarView owner;

    public NeckwearDetailView(App gameView, GameState scene, AppView view, Panel parent, Neckwear neckwear, AvatarView owner) {
        super(gameView, scene, view, parent, neckwear, false);

        this.owner = owner;
        // Drawn and clickable only while showPanel is true.
        this.potionButton = new Button("Adult Potion", 25, 0xffcd3fcb, gameView.typeface);
    }

    @Override
    protected String describe(Unlockable neckwear) {
        // With scene.size below 1 the item is not tried on, and the adult-potion panel is shown
        // instead.
        if (scene.size < 1) {
            owner.setNeckwear(null);
            showPanel = true;
        } else {
            owner.setNeckwear((Neckwear) neckwear);
            showPanel = false;
        }
        return ((Neckwear) neckwear).getDisplayName(app);
    }

    @Override
    public void layout() {
        // Must run first, because the text and button below are sized from leftArrow, gap,
        // confirmButton and the panel bounds.
        super.layout();

        Resources r = app.getResources();
        // The text spans the space between the two arrows, less one gap on each side.
        descriptionText = new TextBlock(r.getString(R.string.adult_needs) + " "
                + r.getString(R.string.adult_use)
                , right - left - gap * 2 - leftArrow.width * 2, Layout.Alignment.ALIGN_CENTER, 30, -1, 5f, 0xff000000,
                app.typeface);

        float top = this.top + 60 * density;
        // Centred vertically between 60 * density below the top and the confirm button, then
        // raised 25 * density. The potion button is centred horizontally 20 * density below the
        // text.
        descriptionText.setPosition(left + leftArrow.width + gap,
                top + (confirmButton.y - top) / 2 - descriptionText.getHeight() / 2 - 25 * density);

        potionButton.setPosition(centerX - potionButton.width / 2
                , descriptionText.y + descriptionText.getHeight() + 20 * density);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        if (showPanel) {
            descriptionText.draw(canvas);
            potionButton.draw(canvas);
        }
    }

    @Override
    protected void select(Unlockable neckwear, boolean closeConfirmBox) {
        // While the potion panel shows, nothing is committed; otherwise the choice is stored only
        // when it differs, which marks the scene changed. The face tap and the base select run in
        // both cases.
        if (!showPanel && scene.neckwears.selected != (Neckwear) neckwear) {
            scene.neckwears.selected = (Neckwear) neckwear;
            scene.changed = true;
        }
        owner.tapFace();

        super.select(neckwear, closeConfirmBox);
    }

    @Override
    public boolean onTouch(float x, float y) {
        // The base picker gets the touch first, and the potion button is checked only if the
        // picker declined and the panel is showing.
        if (!super.onTouch(x, y)) {
            if (showPanel && potionButton.contains(x, y)) {
                app.sound.play(Sfx.BUTTON_CLICK);

                // Inside a room view this switches to room 3, then either applies an owned potion
                // with id 7 and closes, or opens the potion menu over this view. Elsewhere it asks
                // the app to go to room 3 and run NeckwearRoomAction there.
                if (view instanceof RoomView) {
                    ((RoomView) view).setRoom(3);

                    AdultPotion r = ((AdultPotion) scene.potions.findById(7));
                    if (r.getBalance() > 0) {
                        ((RoomView) view).applyAdultPotion();
                        view.releaseScene();
                    } else {
                        view.setScene(new PotionMenu(app, scene, view, this));
                    }
                } else {
                    app.sendRoomCallbackMessage(3, scene, new NeckwearRoomAction(this));
                }
            } else {
                return false;
            }
        }
        // Returns true when either the base picker or the potion button handled the touch.
        return true;
    }

    @Override
    public void dispose() {
        // Restores the committed selection, so an item that was only tried on comes off when the
        // view closes.
        owner.setNeckwear(scene.neckwears.selected);
        super.dispose();
    }
}
