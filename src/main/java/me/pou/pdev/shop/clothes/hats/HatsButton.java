/*
 * Shop icon that opens the top-level hat menu (category 0 with the remove entry enabled) and
 * passes the avatar view on for previews.
 */
package me.pou.pdev.shop.clothes.hats;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.shop.ShopIconButton;

public class HatsButton extends ShopIconButton {
	
	private AvatarView shop;
	
	public HatsButton(ListPanel backScene, AvatarView shop) {
		super(backScene, "hats");
		this.shop = shop;
	}

	@Override
	public void onTouch(float x, float y) {
		app.sound.play(Sfx.CLICK);
		view.setScene(new HatShopCategory(app, scene, view, parent, true, 0, shop));
	}
	
}
