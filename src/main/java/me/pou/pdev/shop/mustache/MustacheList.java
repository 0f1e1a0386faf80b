package me.pou.pdev.shop.mustache;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.widget.Widget;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.ui.dialog.Unlockable;

/**
 * Lists every mustache of one style as MustacheCell tiles. The title is the name from styleName
 * used as it is, not looked up as a resource.
 */
public class MustacheList extends ListPanel {

	private int styleId;
	private AvatarView gameState;
	
	public MustacheList(App activity, GameState scene, AppView view, Panel parent, int styleId, AvatarView gameState) {
		super(activity, scene, view, parent, true, Mustache.styleName(styleId));
		this.styleId = styleId;
		this.gameState = gameState;
	}
	
	@Override
	public ArrayList createItems() {
		ArrayList<Widget> items = new ArrayList<Widget>();
		// The cast assumes the mustache item list holds only Mustache objects, which is all
		// MustacheManager adds. A style with no items gives an empty list.
		ArrayList<Unlockable> mustache = scene.mustaches.listByCategory(styleId);
		for (int i = 0, size = mustache.size(); i < size; i++){
			items.add(new MustacheCell(this, (Mustache)mustache.get(i), gameState));
		}
		return items;
	}

}
