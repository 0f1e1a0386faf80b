/*
 * Holds nineteen pools, item ids 101 to 119 in category 100, and tracks which one is selected.
 * getTitle writes the list and the selected id into one JSON string, and load reads that string
 * back. When no selection is restored, load falls back to resetPool, which picks pool 106.
 */
package me.pou.pdev.pool;

import org.json.JSONObject;
import org.json.JSONStringer;

import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.ItemList;

public class PoolManager extends ItemList {

	public Pool selectedPool;

	public PoolManager(GameState scene) {
		super(scene);

		for (int i = 1; i <= 19; i++) {
			addItem(new Pool(100, (100 + i), 1999, 30));
		}
	}

	@Override
	public String getTitle() {
		String json = "";

		// If selectedPool is null the itemId read throws, and the catch leaves the result as an
		// empty string.
		try {
			JSONStringer stringer = new JSONStringer();
			stringer.object();
			stringer.key("i").value(toJson());
			stringer.key("a").value(selectedPool.itemId);

			stringer.endObject();

			json = stringer.toString();
		} catch (Exception e) {
		}

		return json;
	}

	@Override
	public void load(String json, int rate, int dCost) {

		if (!json.equals("")) {
			try {
				JSONObject obj = new JSONObject(json);

				loadFromJson(obj, rate, dCost);

				// optInt returns 0 when "a" is missing. A null selection, or an empty input
				// string, leads to resetPool below.
				selectedPool = (Pool) findById(obj.optInt("a"));
			} catch (Exception e) {
			}
		}

		if (selectedPool == null) {
			resetPool();
		}
	}

	/**
	 * Selects item 106, sets its earned count to 1 and clears its locked flag.
	 */
	public void resetPool() {
		selectedPool = (Pool) findById(106);
		selectedPool.earned.resetTo(1);
		selectedPool.locked = false;
	}
}
