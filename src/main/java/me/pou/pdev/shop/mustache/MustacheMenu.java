package me.pou.pdev.shop.mustache;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.R;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.widget.Widget;
import me.pou.pdev.scene.GameState;

/**
 * The top mustache menu: an optional remove row, then one row for each of the five styles.
 */
public class MustacheMenu extends ListPanel {

	private AvatarView state;
	private boolean allowRemove;
	
	public MustacheMenu(App app, GameState scene, AppView view, Panel parent, boolean allowRemove, AvatarView state) {
		super(app, scene, view, parent, true, app.getString(R.string.mustaches));
		this.allowRemove = allowRemove;
		this.state = state;
	}
	
	@Override
	public ArrayList createItems() {
		ArrayList<Widget> items = new ArrayList<Widget>();
		if (allowRemove) {
			// The remove row appears only when removal is allowed and a mustache is currently
			// worn.
			if (scene.mustaches.selected != null) {
				items.add(new RemoveMustacheButton(this, state));
			}
		}
		// The styles follow the rising cost set in MustacheManager: Bushy 199, Pointy 399, Sheriff
		// 699, Monsieur 999, Viking 1299.
		items.add(new MustacheButton(this, 100, state));
		items.add(new MustacheButton(this, 400, state));
		items.add(new MustacheButton(this, 200, state));
		items.add(new MustacheButton(this, 300, state));
		items.add(new MustacheButton(this, 500, state));
		return items;
	}
	
}
