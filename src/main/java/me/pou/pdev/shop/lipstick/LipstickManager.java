/*
 * Holds every lipstick item and which one is worn, and turns both into a JSON string and back for
 * saving.
 */
package me.pou.pdev.shop.lipstick;

import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.ItemList;

import org.json.JSONObject;
import org.json.JSONStringer;

public class LipstickManager extends ItemList {

	public Lipstick selected;
	
	public LipstickManager(GameState scene) {
		super(scene);
		// Item 201 (color index 1) exists only in the thick category. The loop adds indexes 2 to
		// 17 to both categories, which gives 16 thin and 17 thick items.
		addItem(new Lipstick(200, 201, 299, 40));
		for (int i = 2; i < 18; i++) {
			addItem(new Lipstick(100, i + 100, 99, 20));
			addItem(new Lipstick(200, i + 200, 299, 40));
		}
	}
	
	public void onReset() {
	}
	
	@Override
	public String getTitle() {
		String tag = "";
		try {
			JSONStringer stringer = new JSONStringer();
			// Produces an object with "i" for the item data and "a" for the worn item id; "a" is
			// left out when nothing is worn. Any exception leaves the empty string.
			stringer.object().key("i").value(toJson());
			if (selected != null) {
				stringer.key("a").value(selected.itemId);
			}
			stringer.endObject();
			tag = stringer.toString();
		} catch (Exception e) {}
		return tag;
	}
	
	@Override
	public void load(String tag, int unlocked, int owned) {
		if (!tag.equals("")) {
			try {
				JSONObject json = new JSONObject(tag);
				loadFromJson(json, unlocked, owned);
				// A missing "a" key makes optInt return 0, so id 0 is looked up. An exception
				// anywhere in this block keeps the earlier selection.
				selected = (Lipstick)findById(json.optInt("a"));
			} catch (Exception e) {}
		}
	}
	
}
