/*
 * Builds the hat list. It puts a remove tile first when a hat is worn, then one tile per available
 * hat, and a shop tile only inside the room view. It then starts a HatUpdateThread to load the
 * images.
 */
package me.pou.pdev.room.hats;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.R;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.room.RoomView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.clothes.hats.Hat;

public class HatsMenu extends ListPanel
{
	private AvatarView menu;
	
	public HatsMenu(App app, GameState scene, AppView view, Panel parent, AvatarView menu)
	{
		super(app, scene, view, parent, true, app.getString(R.string.hats));
		this.menu = menu;
	}
	
	@Override
	public ArrayList createItems()
	{
		ArrayList items = new ArrayList();
		if (scene.hats.hat != null) items.add(new RemoveHatButton(this, menu));
		ArrayList hats = scene.hats.getAvailable();
		int len = hats.size();
		for (int i=0; i<len; i++) items.add(new HatItem(this, (Hat)hats.get(i), menu));
		if (view instanceof RoomView) items.add(new GoToShopButton(this, menu));
		// The thread starts before the list is returned, so tiles may be drawn before their images
		// load. The synchronized methods in HatItem keep the two sides apart.
		new HatUpdateThread(this, items).start();
		return items;
	}
}
