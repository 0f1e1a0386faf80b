/*
 * Keeps one hung wallpaper per room and saves them as a six-id array under "a" in place of the
 * single selected id. Loading resets first, so a room whose saved id is unknown keeps its free
 * wallpaper. An array of any other length is ignored.
 */
package me.pou.pdev.shop.wallpapers;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONStringer;

import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.furniture.FurnitureList;

/** The wallpapers with the one hung in each of the six rooms. */
public class WallpaperList extends FurnitureList<Wallpaper> {
	public Wallpaper kitchen, bathroom, laboratory, gameRoom, bedroom, hall;

	public WallpaperList(GameState owner) {
		super(owner, "wallpapers");
	}

	@Override
	protected void writeSelection(JSONStringer stringer) throws Exception {
		Wallpaper[] rooms = {kitchen, bathroom, laboratory, gameRoom, bedroom, hall};
		JSONArray ids = new JSONArray();
		// Rooms are written in kitchen, bathroom, laboratory, game room, bedroom, hall order, and
		// readSelection reads the indexes back in that same order.
		for (Wallpaper w : rooms) ids.put(w.itemId);
		stringer.key("a").value(ids);
	}

	@Override
	protected void readSelection(JSONObject obj) {
		JSONArray ids = obj.optJSONArray("a");
		if (ids != null && ids.length() == 6) {
			kitchen = pick(ids, 0, kitchen);
			bathroom = pick(ids, 1, bathroom);
			laboratory = pick(ids, 2, laboratory);
			gameRoom = pick(ids, 3, gameRoom);
			bedroom = pick(ids, 4, bedroom);
			hall = pick(ids, 5, hall);
		}
	}

	private Wallpaper pick(JSONArray ids, int i, Wallpaper fallback) {
		Wallpaper w = (Wallpaper) findById(ids.optInt(i));
		return w != null ? w : fallback;
	}

	/** Each room gets its own free wallpaper (ids 1 to 6). */
	@Override
	public void reset() {
		super.reset();
		Wallpaper[] rooms = new Wallpaper[6];
		for (int i = 0; i < 6; i++) {
			rooms[i] = (Wallpaper) findById(i + 1);
			// Like the default item, each room's free wallpaper gets a unit only when it has none,
			// so repeated resets never add extra units.
			if (rooms[i].getBalance() == 0) rooms[i].earned.increment();
		}
		kitchen = rooms[0];
		bathroom = rooms[1];
		laboratory = rooms[2];
		gameRoom = rooms[3];
		bedroom = rooms[4];
		hall = rooms[5];
	}
}
