/*
 * A shop icon tile built with the key "hats". Touching it plays a click and opens a hat list scene
 * that works on the same avatar view.
 */
package me.pou.pdev.room.hats;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.shop.ShopIconButton;

public class OpenHatsButton extends ShopIconButton
{
	private AvatarView menu;
	
	public OpenHatsButton(ListPanel parent, AvatarView menu)
	{
		super(parent, "hats");
		this.menu = menu;
	}
	
	@Override
	public void onTouch(float x, float y)
	{
		app.sound.play(Sfx.CLICK);
		view.setScene(new HatsMenu(app, scene, view, parent, menu));
	}
}
