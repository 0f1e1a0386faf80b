package me.pou.pdev.room.mustaches;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.R;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.room.RoomView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.mustache.Mustache;

/**
 * Builds the mustache list. It puts a remove tile first when a mustache is selected, then one tile
 * per available mustache, and a shop tile only inside the room view. A MustacheUpdateThread is
 * started to load the images.
 */
public class MustachesMenu extends ListPanel
{
	private AvatarView menu;
	
	public MustachesMenu(App app, GameState scene, AppView view, Panel parent, AvatarView menu)
	{
		super(app, scene, view, parent, true, app.getString(R.string.mustaches));
		this.menu = menu;
	}
	
	@Override
	public ArrayList createItems()
	{
		ArrayList items = new ArrayList();
		if (scene.mustaches.selected != null) items.add(new RemoveMustacheButton(this, menu));
		ArrayList mustaches = scene.mustaches.getAvailable();
		int len = mustaches.size();
		for (int i=0; i<len; i++) items.add(new MustacheItem(this, (Mustache)mustaches.get(i), menu));
		if (view instanceof RoomView) items.add(new GoToShopButton(this, menu));
		// The thread runs while the list is being returned and shown. MustacheItem synchronizes
		// fitToSlot with draw, so a tile is not drawn while its image is being fitted.
		new MustacheUpdateThread(this, items).start();
		return items;
	}
}
