/*
 * Bedroom list panel titled from the bedroom string resource, showing two items, the bed and then
 * the wardrobe, each built with this panel as parent.
 */
package me.pou.pdev.g.bedroom;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.R;
import me.pou.pdev.shop.bedroom.wardrobe.WardrobeItem;
import me.pou.pdev.shop.bedroom.bed.BedItem;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Panel;

public class BedroomScene extends ListPanel {
	public BedroomScene(App app, GameState scene, AppView view, Panel parent) {
		super(app, scene, view, parent, true, app.getString(R.string.bedroom));
	}
	
	@Override
	protected ArrayList createItems() {
		ArrayList items = new ArrayList();
		BedItem bed = new BedItem(this);
		items.add(bed);
		WardrobeItem wardrobe = new WardrobeItem(this);
		items.add(wardrobe);
		return items;
	}
}
