/*
 * Shades the "ladybug" folder's picture by the colour code, passing overlay code 0 so nothing is
 * drawn on top.
 */
package me.pou.pdev.view.avatar.outfit.levelwear;

import me.pou.pdev.App;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.view.avatar.outfit.ShadedOutfit;

/** Ladybug costume in the given colour. */
public class LevelWearable extends ShadedOutfit {

	public LevelWearable(App app, AvatarView avatar, GameState scene, int color) {
		super(app, avatar, scene, "ladybug", color, 0);
	}
}
