/*
 * Card that takes off the worn hat: it clears scene.hats.hat, removes the hat from the avatar view
 * and releases the current scene. HatShopCategory adds it only while a hat is worn.
 */
package me.pou.pdev.shop.clothes.hats;

import me.pou.pdev.R;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.PictureCard;

public class RemoveHatButton extends PictureCard {
	
	private AvatarView shop;

	public RemoveHatButton(ListPanel backScene, AvatarView shop) {
		super(backScene, Assets.loadBitmap("shop/remove_icon.png"), backScene.app.getString(R.string.remove));
		this.shop = shop;
	}
	
	@Override
	public void onTouch(float x, float y) {
		app.sound.play(Sfx.CLICK);
		scene.hats.hat = null;
		shop.setHat((Hat) null);
		view.releaseScene();
	}
	
}
