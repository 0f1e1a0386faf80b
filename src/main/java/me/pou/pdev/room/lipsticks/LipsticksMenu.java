/*
 * Builds the lipstick list. It puts a remove tile first when a lipstick is selected, then one tile
 * per available lipstick, and a shop tile only when the view is a RoomView. No background loading
 * thread is started, since the lipstick tiles load no images.
 */
package me.pou.pdev.room.lipsticks;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.R;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.room.RoomView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.lipstick.Lipstick;

public class LipsticksMenu extends ListPanel
{
	private AvatarView menu;
	
	public LipsticksMenu(App app, GameState scene, AppView view, Panel parent, AvatarView menu)
	{
		super(app, scene, view, parent, true, app.getString(R.string.lipsticks));
		this.menu = menu;
	}
	
	@Override
	public ArrayList createItems()
	{
		ArrayList items = new ArrayList();
		// This check depends on the selection being cleared to null by RemoveLipstickButton.
		if (scene.lipsticks.selected != null) items.add(new RemoveLipstickButton(this, menu));
		ArrayList lips = scene.lipsticks.getAvailable();
		int len = lips.size();
		for (int i=0; i<len; i++) items.add(new LipstickItem(this, (Lipstick)lips.get(i), menu));
		if (view instanceof RoomView) items.add(new GoToShopButton(this, menu));
		return items;
	}
}
