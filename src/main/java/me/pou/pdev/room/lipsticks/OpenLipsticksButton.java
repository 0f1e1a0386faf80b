package me.pou.pdev.room.lipsticks;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.shop.ShopIconButton;

/**
 * A shop icon tile built with the key "lipsticks". Touching it plays a click and opens a lipstick
 * list scene that works on the same avatar view.
 */
public class OpenLipsticksButton extends ShopIconButton
{
	private AvatarView menu;
	
	public OpenLipsticksButton(ListPanel parent, AvatarView menu)
	{
		super(parent, "lipsticks");
		this.menu = menu;
	}
	
	@Override
	public void onTouch(float x, float y)
	{
		app.sound.play(Sfx.CLICK);
		view.setScene(new LipsticksMenu(app, scene, view, parent, menu));
	}
}
