/*
 * Shades the "jerseys" folder's picture by the colour code, with overlay code 0 so no second layer
 * is drawn.
 */
package me.pou.pdev.view.avatar.outfit.tail;

import me.pou.pdev.App;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.view.avatar.outfit.ShadedOutfit;

/** Jersey in the given colour. */
public class TailWearable extends ShadedOutfit {

	public TailWearable(App app, AvatarView avatar, GameState scene, int color) {
		super(app, avatar, scene, "jerseys", color, 0);
	}
}
