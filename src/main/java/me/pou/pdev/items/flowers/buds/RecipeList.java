package me.pou.pdev.items.flowers.buds;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONStringer;

import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.furniture.FurnitureList;

/** The garden flowers and the one planted in each of the five pots. */
public class RecipeList extends FurnitureList<PaintRecipe> {
	private PaintRecipe[] pots = new PaintRecipe[5];
	private int next;

	public RecipeList(GameState owner) {
		super(owner, "flowers");
	}

	public PaintRecipe getRecipe(int pot) {
		return pots[pot];
	}

	/** Returns the pot the flower went into; the pots are filled in turn. */
	public int plant(PaintRecipe recipe) {
		int pot = next;
		pots[pot] = recipe;
		next = (next + 1) % pots.length;
		return pot;
	}

	@Override
	protected void writeSelection(JSONStringer stringer) throws Exception {
		JSONArray ids = new JSONArray();
		for (PaintRecipe r : pots) ids.put(r != null ? r.itemId : 0);
		stringer.key("a").value(ids).key("n").value(next);
	}

	@Override
	protected void readSelection(JSONObject obj) {
		JSONArray ids = obj.optJSONArray("a");
		for (int i = 0; ids != null && i < pots.length; i++) pots[i] = (PaintRecipe) findById(ids.optInt(i));
		next = obj.optInt("n") % pots.length;
	}

	/** The first flower goes in the first pot; the others stay empty. */
	@Override
	public void reset() {
		super.reset();
		pots = new PaintRecipe[5];
		next = 0;
		plant(selected);
	}

	public static RecipeList catalog(GameState state) {
		RecipeList list = new RecipeList(state);
		for (int i = 0; i < 6; i++) list.addItem(new PaintRecipe(i + 1, 50 * i, 60 * i));
		list.reset();
		return list;
	}
}
