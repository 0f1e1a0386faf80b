/*
 * A list entry that takes off the worn outfit. It clears the stored outfit, strips the avatar and
 * releases the current scene.
 */
package me.pou.pdev.outfits;

import me.pou.pdev.R;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.PictureCard;

public class RemoveOutfitButton extends PictureCard {
    private AvatarView avatar;

    public RemoveOutfitButton(ListPanel parent, AvatarView avatar) {
        super(parent, Assets.loadBitmap("shop/remove_icon.png"), parent.app.getString(R.string.remove));
        this.avatar = avatar;
    }

    @Override
    public void onTouch(float x, float y) {
        app.sound.play(Sfx.CLICK);
        scene.outfits.outfit = null;
        avatar.setOutfit((WearableSlot) null);
        view.releaseScene();
    }



}
