/*
 * Shades the "bat" folder's picture by the given colour code; overlay code 0 means no second layer
 * is drawn.
 */
package me.pou.pdev.view.avatar.outfit.indexed;

import me.pou.pdev.App;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.view.avatar.outfit.ShadedOutfit;

/** Bat costume in the given colour. */
public class IndexedWearable extends ShadedOutfit {

	public IndexedWearable(App app, AvatarView avatar, GameState scene, int color) {
		super(app, avatar, scene, "bat", color, 0);
	}
}
