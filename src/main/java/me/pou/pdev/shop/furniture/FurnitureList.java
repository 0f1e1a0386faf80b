package me.pou.pdev.shop.furniture;

import org.json.JSONObject;
import org.json.JSONStringer;

import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.ItemList;

/**
 * The items of one look with the one shown; the first item is the free default. It registers in
 * the state's furniture list, which saves it under its key.
 */
public class FurnitureList<T extends Furnishing> extends ItemList {
	public T selected;
	public String key;

	public FurnitureList(GameState owner, String key) {
		super(owner);
		this.key = key;
		owner.furniture.add(this);
	}

	@Override
	public String getTitle() {
		try {
			JSONStringer stringer = new JSONStringer().object();
			stringer.key("i").value(toJson());
			writeSelection(stringer);
			return stringer.endObject().toString();
		} catch (Exception e) {
			return "";
		}
	}

	protected void writeSelection(JSONStringer stringer) throws Exception {
		stringer.key("a").value(selected.itemId);
	}

	@Override
	public void load(String json, int type, int locale) {
		reset();
		if (!json.equals("")) {
			try {
				JSONObject obj = new JSONObject(json);
				loadFromJson(obj, type, locale);
				readSelection(obj);
			} catch (Exception e) {
			}
		}
	}

	protected void readSelection(JSONObject obj) {
		T item = (T) findById(obj.optInt("a"));
		if (item != null) selected = item;
	}

	/** Gives the default item one unit and shows it. */
	public void reset() {
		selected = (T) get(0);
		if (selected.getBalance() == 0) selected.earned.increment();
	}
}
