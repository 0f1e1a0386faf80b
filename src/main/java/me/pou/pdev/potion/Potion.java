/*
 * Base for the potion items. Each is an Unlockable with a fixed leading 16 and category 1, loads
 * its picture from potions/<itemId>.png, and leaves its name and description to subclasses.
 * Unlocking one empties the scene shelf and places only this potion on it. Using one in a room
 * increments refunded and plays the drink sound.
 */
package me.pou.pdev.potion;

import android.graphics.Bitmap;

import org.json.JSONObject;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.room.RoomView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.ui.dialog.Unlockable;

public abstract class Potion extends Unlockable {
	/** Title of the potions sold for money. */
	public String name;

	public Potion(int id, int amount, int cost) {
		super(16, id, 1, amount, cost);
	}

	public abstract String getName(App app);

	public abstract String getDescription(App app);

	@Override
	public Bitmap loadBitmap(App app) {
		return Assets.loadBitmap("potions/" + itemId + ".png");
	}

	@Override
	public void applyUnlock(App app, GameState scene, AppView view,
			boolean showAnim) {
		super.applyUnlock(app, scene, view, showAnim);
		// The shelf is cleared before set, so after an unlock it holds this potion's id and no
		// other; a RoomView then redraws its shelf to match.
		scene.shelf.clear();
		scene.shelf.set(itemId);

		if (view instanceof RoomView) {
			((RoomView) view).refreshShelf();
		}
	}

	@Override
	public void readJson(JSONObject json, int rate, int dCost) {
		super.readJson(json, rate, dCost);

		// When dCost is below 74, the refunded count is taken from key "nC", or 0 when that key is
		// absent.
		if (dCost < 74) {
			refunded.resetTo(json.optInt("nC"));
		}
	}

	public boolean onUseInRoom(GameState scene, AvatarView avatar, AppView view) {
		// Using a potion counts one more consumed unit and plays the drink sound. The base
		// version always returns true.
		refunded.increment();
		view.app.sound.play(Sfx.drink);
		return true;
	}
}
