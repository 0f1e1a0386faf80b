/*
 * The top lipstick menu: an optional remove row first, then one row each for the thin (100) and
 * thick (200) categories.
 */
package me.pou.pdev.shop.lipstick;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.R;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.widget.Widget;
import me.pou.pdev.scene.GameState;

public class LipstickMenu extends ListPanel {
	
	private AvatarView state;
	private boolean allowRemove;
	
	public LipstickMenu(App app, GameState scene, AppView view, Panel parent, boolean allowRemove, AvatarView state) {
		super(app, scene, view, parent, true, app.getString(R.string.lipsticks));
		this.allowRemove = allowRemove;
		this.state = state;
	}
	
	@Override
	public ArrayList createItems() {
		ArrayList<Widget> items = new ArrayList<Widget>();
		// The remove row appears only when removal is allowed and a lipstick is currently worn.
		if (allowRemove) {
			if (scene.lipsticks.selected != null) {
				items.add(new RemoveLipstickButton(this, state));
			}
		}
		items.add(new LipstickButton(this, 100, state));
		items.add(new LipstickButton(this, 200, state));
		return items;
	}
	
}
