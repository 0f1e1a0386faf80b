/*
 * Top wig screen listing one button per root style of the catalog. A remove button comes first
 * when showRemove is set and a wig is currently selected. Every button receives the same WigState.
 */
package me.pou.pdev.wigs;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.R;
import me.pou.pdev.ui.dialog.FoodItem;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.scene.GameState;

public class WigsScreen extends ListPanel {

	private boolean showRemove;
	private WigState state;
	
	public WigsScreen(App app, GameState scene, AppView view, Panel parent, boolean showRemove, WigState state) {
		super(app, scene, view, parent, true, App.getStringById(R.string.wigs));
		this.showRemove = showRemove;
		this.state = state;
	}
	
	@Override
	public ArrayList createItems() {
		
		ArrayList items = new ArrayList();
		
		if(showRemove) {
			if(state.manager.selectedWig != null) {
				items.add(new RemoveWigButton(this, state));
			}
		}
	
		// Roots come from the catalog of scene.wigs, and the cast holds because WigCatalog returns
		// only WigType roots.
		ArrayList<FoodItem> roots = scene.wigs.source.getRootSubcategories();
		for(FoodItem i : roots) {
			items.add(new WigTypeButton(this, (WigType)i, state));
		}
		return items;
	}

}
