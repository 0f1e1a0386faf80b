/*
 * Catalogue of every hat plus the equipped one, saved as JSON. The constructor registers each hat
 * with category, id, name, price and unlock level. getTitle() writes the base list's JSON under i
 * and the equipped id under a. load() reads both back, resolving the id with findById.
 */
package me.pou.pdev.shop.clothes.hats;

import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.ItemList;

import org.json.JSONObject;
import org.json.JSONStringer;

public class HatStore extends ItemList {
	
	/**
	 * Equipped hat, or null for none. It is set by AdultPotionScreen, RemoveHatButton and load().
	 */
	public Hat hat;

	public HatStore(GameState scene) {	
		super(scene);
		
		// One past the highest level, given to hats that levelling cannot unlock. HatItemButton
		// labels them special.
		int level = GameState.maxLevel.getOffset() + 1;
		
		addItem(new Hat(100, 101, "black-white", 1 * 499, 1));
		addItem(new Hat(100, 102, "black-red", 1 * 999, 5));
		addItem(new Hat(100, 103, "black-pink", 1 * 999, 5));
		addItem(new Hat(100, 104, "black-purple", 1 * 999, 5));
		addItem(new Hat(100, 113, "green-black", 1 * 1499, level));
		addItem(new Hat(100, 112, "blue-black", 1 * 1499, level));
		addItem(new Hat(100, 114, "orange-black", 1 * 1499, level));
		addItem(new Hat(100, 115, "rose-black", 1 * 1499, level));
		addItem(new Hat(100, 105, "purple-black", 1 * 1499, level));
		addItem(new Hat(100, 106, "purple-yellow", 1 * 1999, level));
		addItem(new Hat(100, 107, "yellow-black", 1 * 1999, 10));
		addItem(new Hat(100, 108, "white-black", 1 * 2999, 15));
		addItem(new Hat(100, 109, "white-red", 1 * 3999, 20));
		addItem(new Hat(100, 110, "red-black", 1 * 5499, 20));
		addItem(new Hat(100, 111, "gold-black", 1 * 5999, 40));	
		addItem(new Hat(500, 501, "white", 1 * 999, 30));
		addItem(new Hat(500, 502, "yellow", 1 * 1499, 35));
		addItem(new Hat(500, 503, "green", 1 * 1499, 35));
		addItem(new Hat(500, 504, "blue", 1 * 1499, 35));
		addItem(new Hat(500, 505, "red", 1 * 1499, 35));
		addItem(new Hat(500, 506, "purple", 1 * 1499, 35));		
		// Builds six colour families with ids level+1 to level+19, so Hat reads shades 1 to 19
		// from itemId - level. The ranges do not overlap; for example, 740's reach 759 and 760's
		// start at 761.
		for (int i = 1; i <= 19; i++) {
			addItem(new Hat(600, 600 + i, null, 1 * 2999, 40));
			addItem(new Hat(620, 620 + i, null, 1 * 3999, 80));
			addItem(new Hat(580, 580 + i, null, 1 * 4999, 80));
			addItem(new Hat(740, 740 + i, null, 1 * 3999, 40));
			addItem(new Hat(760, 760 + i, null, 1 * 4499, 45));
			addItem(new Hat(780, 780 + i, null, 1 * 5499, 50));			
		}	
		
		addItem(new Hat(200, 201, "black-white", 1 * 999, 1));
		addItem(new Hat(200, 202, "black-red", 1 * 1499, 5));
		addItem(new Hat(200, 203, "black-pink", 1 * 1499, 5));
		addItem(new Hat(200, 204, "black-purple", 1 *1499, 5));
		addItem(new Hat(200, 205, "black-green", 1 * 1499, 5));
		addItem(new Hat(200, 206, "black-blue", 1 * 1499, 5));
		addItem(new Hat(200, 207, "red-black", 1 * 2499, 10));
		addItem(new Hat(200, 208, "pink-black", 1 * 2499, 10));
		addItem(new Hat(200, 209, "purple-black", 1 * 2499, 10));
		addItem(new Hat(200, 210, "green-black", 1 * 2499, 10));
		addItem(new Hat(200, 211, "blue-black", 1 * 2499, 10));
		addItem(new Hat(200, 212, "white-black", 1 * 3999, 15));
	
		// Getting a display name splits these names on the hyphen, while the image path uses the
		// whole name.
		addItem(new Hat(300, 301, "white-1", 1 * 2999, 20));
		addItem(new Hat(300, 302, "white-2", 1 * 2999, 20));
		addItem(new Hat(300, 303, "white-3", 1 * 2999, 20));
		addItem(new Hat(300, 304, "white-4", 1 * 2999, 20));
		addItem(new Hat(300, 305, "white-5", 1 * 2999, 20));
		addItem(new Hat(300, 306, "white-6", 1 * 2999, 20));
		addItem(new Hat(300, 307, "white-7", 1 * 2999, 20));
		addItem(new Hat(300, 308, "white-8", 1 * 2999, 20));
		addItem(new Hat(300, 309, "white-9", 1 * 2999, 20));
		
		addItem(new Hat(310, 311, "red", 1 * 3999, 25));
		addItem(new Hat(310, 312, "green", 1 * 3999, 25));
		addItem(new Hat(310, 313, "blue", 1 * 3999, 25));
		addItem(new Hat(310, 314, "yellow", 1 * 3999, 25));
		addItem(new Hat(310, 315, "orange", 1 * 3999, 25));
		addItem(new Hat(310, 317, "purple", 1 * 3999, 25));
		addItem(new Hat(310, 316, "rose", 1 * 3999, 25));
		addItem(new Hat(310, 318, "black", 1 * 3999, 25));
		
		addItem(new Hat(400, 401, "white", 1 * 4999, 35));
		addItem(new Hat(400, 402, "red", 1 * 4999, 35));
		addItem(new Hat(400, 403, "green", 1 * 4999, 35));
		addItem(new Hat(400, 404, "orange", 1 * 4999, 35));
		addItem(new Hat(400, 405, "blue", 1 *4999, 35));
		addItem(new Hat(400, 406, "yellow", 1 * 4999, 35));
		addItem(new Hat(400, 407, "pink", 1 * 4999, 35));
		addItem(new Hat(400, 408, "violet", 1 * 4999, 35));
		addItem(new Hat(400, 409, "black", 1 * 4999, 35));

		// Both category 700 hats sit past max level. 702 has no image of its own and is recoloured
		// by Hat.loadBitmap.
		addItem(new Hat(700, 701, "red", 1 * 5999, GameState.maxLevel.getOffset() + 1));
		addItem(new Hat(700, 702, "green", 1 * 5999, GameState.maxLevel.getOffset() + 1));
		
	}
	
	@Override
	public String getTitle() {
		// Any JSON error returns the empty string.
		String result = "";
		try {
			JSONStringer stringer = new JSONStringer();
			stringer.object();
			stringer.key("i").value(toJson());
			if (hat != null) {
				// Key a is written only while a hat is equipped.
				stringer.key("a").value(hat.itemId);
			}
			stringer.endObject();
			result = stringer.toString();
		} catch (Exception ignore) {}			
		return result;
	}
	
	public void reset() {
		
	}
	
	@Override
	public void load(String s, int expiredCount, int activeCount) {
		// Empty input changes nothing. Exceptions are ignored, leaving hat as it was if one occurs
		// before the assignment.
		if (!s.equals("")) {
			try {
				JSONObject j = new JSONObject(s);
				loadFromJson(j, expiredCount, activeCount);
				// A missing a reads as 0 and is looked up like any other id.
				hat = (Hat) findById(j.optInt("a"));
			} catch (Exception ignore) {}
		}
	}
	
}
