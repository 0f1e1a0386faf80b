/*
 * Holds the beard nodes and the currently worn beard, and saves both as JSON. applyState reads the
 * base node data, then the worn beard id under "a". toJson adds that id to the base object only
 * when a beard is worn.
 */
package me.pou.pdev.shop.customizer.beard;

import org.json.JSONObject;

import me.pou.pdev.ui.dialog.GameKind;
import me.pou.pdev.ui.dialog.ItemState;
import me.pou.pdev.ui.dialog.Node;
import me.pou.pdev.ui.dialog.NodeSet;

public class BeardManager extends NodeSet {
	public Node currentBeard;
	
	public BeardManager() {
		super(new BeardCategories(), null);
	}

	@Override
	protected Node createNode(GameKind item) {
		return new ItemState(item, this);
	}

	@Override
	public void refresh() {
	}
	
	@Override
	public void applyState(String data, int maxValue, int maxLevel) {
		// An empty string leaves the state as it is; a missing "a" key reads as 0 through optInt.
		if (!data.equals("")) {
			try {
				JSONObject source = new JSONObject(data);
				this.readJson(source, maxValue, maxLevel);
				this.currentBeard = getNode(source.optInt("a"));
			} catch (Exception e) {
			}
		}
	}
	
	@Override
	public JSONObject toJson() {
		JSONObject source = super.toJson();
		if (source != null) {
			try {
				if (this.currentBeard != null) {
					source.put("a", this.currentBeard.getId());
				}
			} catch (Exception e) {
			}
		}
		
		return source;
	}
}
