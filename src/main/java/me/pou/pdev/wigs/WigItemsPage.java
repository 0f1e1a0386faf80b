/*
 * Page listing the color variants of one wig style as cards. createItems builds a node per variant
 * through the shared manager and records the nodes in state.entries, the list the selection dialog
 * pages through. invalidate refreshes every card's status before redrawing.
 */
package me.pou.pdev.wigs;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.ui.dialog.GameKind;
import me.pou.pdev.ui.dialog.Node;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.widget.Widget;
import me.pou.pdev.scene.GameState;

public class WigItemsPage extends ListPanel {

	private WigType wigType;
	private WigState state;
	
	public WigItemsPage(App app, GameState scene, AppView view, Panel parent, WigType wigType, WigState state) {
		super(app, scene, view, parent, true, wigType.displayName());
		this.wigType = wigType;
		this.state = state;
	}

	@Override
	public void invalidate() {
		if(needsRedraw) {
			// Every item is a WigCard, since createItems builds only those.
			for(Widget w : (ArrayList<Widget>) items) {
				((WigCard)w).refresh();
			}
		}
		super.invalidate();
	}
	
	@Override
	public ArrayList createItems() {		
		ArrayList items = new ArrayList();
		state.entries = new ArrayList<>();
		for(GameKind g : (ArrayList<GameKind>) wigType.getItems()) {
			Node e = state.manager.findOrCreateNode(g);
			state.entries.add(e);
			items.add(new WigCard(this, (WigEntry)e, state));
		}
		return items;
	}
	
	
}
