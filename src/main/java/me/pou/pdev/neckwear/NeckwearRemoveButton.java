/*
 * A list card that takes off the worn neckwear. A touch clears scene.neckwears.selected, removes
 * the item from the avatar and closes the menu. NeckwearCategoryMenu adds it only when removal is
 * allowed and something is worn.
 */
package me.pou.pdev.neckwear;

import me.pou.pdev.R;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.PictureCard;

public class NeckwearRemoveButton extends PictureCard {

    private AvatarView owner;

    public NeckwearRemoveButton(ListPanel parent, AvatarView owner) {
        super(parent, Assets.loadBitmap("shop/remove_icon.png"), parent.app.getString(R.string.remove));

        this.owner = owner;
    }

    @Override
    public void onTouch(float x, float y) {
        app.sound.play(Sfx.BUTTON_CLICK);

        scene.neckwears.selected = null;
        owner.setNeckwear(null);
        view.releaseScene();
    }
}
