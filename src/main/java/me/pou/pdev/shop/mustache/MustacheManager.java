/*
 * Holds every mustache item and which one is worn, and turns both into a JSON string and back for
 * saving.
 */
package me.pou.pdev.shop.mustache;

import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.ItemList;

import org.json.JSONObject;
import org.json.JSONStringer;

public class MustacheManager extends ItemList {

	public Mustache selected;
	
	public MustacheManager(GameState scene) {
		super(scene);
		// Twenty color variants for each of five styles, 100 items in all. Cost and unlock cost
		// rise from Bushy (199, 1) to Viking (1299, 90), and variant 6 of each style uses the red
		// base image directly.
		for (int i = 1; i <= 20; i++) {
			addItem(new Mustache(100, i + 100, 199, 1));
			addItem(new Mustache(400, i + 400, 399, 20));
			addItem(new Mustache(200, i + 200, 699, 40));
			addItem(new Mustache(300, i + 300, 999, 60));
			addItem(new Mustache(500, i + 500, 1299, 90));
		}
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
				selected = (Mustache)findById(json.optInt("a"));
			} catch (Exception e) {}
		}
	}

	public void onReset() {
	}
	
}
