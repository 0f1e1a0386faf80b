/*
 * Lists the twenty colors of one beard style as BeardItemView tiles, each bound to the scene's
 * node for that beard. While a redraw is pending, every tile refreshes its status before the base
 * invalidation runs.
 */
package me.pou.pdev.shop.customizer.beard;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.ui.dialog.GameKind;
import me.pou.pdev.ui.dialog.Node;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Panel;

public class BeardListView extends ListPanel {
	private BeardCategory beardCategory;
	private AvatarView pouState;

	@SuppressWarnings("hiding")
	public BeardListView(App app, GameState scene, AppView view, Panel parent, BeardCategory beardCategory, AvatarView pouState) {
		super(app, scene, view, parent, true, beardCategory.getStyleName());
		
		this.beardCategory = beardCategory;
		this.pouState = pouState;
	}
	
	@Override
	public void invalidate() {
		if (this.needsRedraw) {
			final ArrayList children = this.items;
			for (Object object : children) {
				BeardItemView view = (BeardItemView)object;
				view.refresh();
			}
		}
		
		super.invalidate();
	}
	
	@Override
	public ArrayList createItems() {
		ArrayList views = new ArrayList();
		
		// One list object is given to every tile and filled during the loop, so after createItems
		// returns each tile sees all twenty nodes, not just the ones made before it.
		ArrayList siblings = new ArrayList();
		
		ArrayList children = beardCategory.getItems();
		for (Object object : children) {
			GameKind beard = (GameKind)object;
			// Gets the scene's node for this beard kind, creating it when none exists yet.
			Node state = scene.beards.findOrCreateNode(beard);
			siblings.add(state);
			views.add(new BeardItemView(this, siblings, state, pouState));
		}
		
		return views;
	}
}
