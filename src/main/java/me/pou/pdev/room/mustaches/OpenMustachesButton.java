package me.pou.pdev.room.mustaches;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.shop.ShopIconButton;

/**
 * A shop icon tile built with the key "mustaches". Touching it plays a click and opens a mustache
 * list scene that works on the same avatar view.
 */
public class OpenMustachesButton extends ShopIconButton
{
	private AvatarView menu;
	
	public OpenMustachesButton(ListPanel parent, AvatarView menu)
	{
		super(parent, "mustaches");
		this.menu = menu;
	}
	
	@Override
	public void onTouch(float x, float y)
	{
		app.sound.play(Sfx.CLICK);
		view.setScene(new MustachesMenu(app, scene, view, parent, menu));
	}
}
