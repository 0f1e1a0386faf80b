/*
 * Registers the eight potion kinds in a fixed order and reads and writes their state as JSON.
 * getTitle returns an object whose only key, "i", holds toJson(). load feeds a parsed object back
 * through loadFromJson, then for dCost below 74 moves 2 from spent to earned on potion 1.
 * selectFirst sets potion 1's earned count to 2.
 */
package me.pou.pdev.potion;

import org.json.JSONObject;
import org.json.JSONStringer;

import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.ItemList;
import me.pou.pdev.ui.dialog.Unlockable;
import me.pou.pdev.shop.potion.kinds.AdultPotion;
import me.pou.pdev.shop.potion.kinds.BabyPotion;
import me.pou.pdev.shop.potion.kinds.EnergizerPotion;
import me.pou.pdev.shop.potion.kinds.FatBurnerPotion;
import me.pou.pdev.shop.potion.kinds.HealthPotion;
import me.pou.pdev.shop.potion.kinds.HungerPotion;
import me.pou.pdev.shop.potion.kinds.MaxPotion;
import me.pou.pdev.shop.potion.kinds.SmallHealthPotion;

public class PotionManager extends ItemList {

	public PotionManager(GameState scene) {
		super(scene);

		addItem(new SmallHealthPotion());
		addItem(new HealthPotion());
		addItem(new FatBurnerPotion());
		addItem(new EnergizerPotion());
		addItem(new MaxPotion());
		addItem(new HungerPotion());

		addItem(new AdultPotion());
		addItem(new BabyPotion());
	}

	@Override
	public String getTitle() {
		String json = "";

		// Any exception leaves the result as an empty string.
		try {
			JSONStringer stringer = new JSONStringer();
			stringer.object();
			stringer.key("i").value(toJson());

			stringer.endObject();

			json = stringer.toString();
		} catch (Exception e) {
		}

		return json;
	}

	@Override
	public void load(String json, int rate, int dCost) {

		// An empty string skips loading and leaves each potion as constructed. An exception is
		// swallowed, and anything loadFromJson had already read stays in place.
		if (!json.equals("")) {
			try {
				JSONObject obj = new JSONObject(json);

				loadFromJson(obj, rate, dCost);
				
				// With dCost below 74, potion 1 gains 2 on earned and loses 2 on spent; for
				// example, earned 3 and spent 5 become 5 and 3.
				if (dCost < 74) {
					Unlockable item = findById(1);
					item.earned.add(2);
					item.spent.subtract(2);
				}
				
			} catch (Exception e) {
			}
		}
	}

	public void selectFirst() {
		Potion item = (Potion) findById(1);
		item.earned.resetTo(2);
	}
}
