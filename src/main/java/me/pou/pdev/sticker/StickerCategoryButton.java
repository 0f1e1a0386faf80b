/*
 * Shop icon that opens the sticker category list, passing true so that list can offer a remove
 * entry, and forwarding the avatar view the later screens preview on.
 */
package me.pou.pdev.sticker;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.shop.ShopIconButton;
import me.pou.pdev.avatar.AvatarView;

public class StickerCategoryButton extends ShopIconButton
{
	private AvatarView selector;

	public StickerCategoryButton(ListPanel parent,AvatarView selector)
	{
		super(parent,"stickers");
		
		this.selector=selector;
	}

	@Override
	public void onTouch(float x, float y)
	{
		app.sound.play(Sfx.CLICK);
		view.setScene(new StickerCategoryScreen(app,scene,view,parent,true,selector));
	}
}
