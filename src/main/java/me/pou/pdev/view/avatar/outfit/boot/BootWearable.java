/*
 * Passes the "swim_shorts" folder with the colour as body code and 0 as overlay code, so no
 * overlay is drawn.
 */
package me.pou.pdev.view.avatar.outfit.boot;

import me.pou.pdev.App;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.view.avatar.outfit.ShadedOutfit;

/** Swim shorts in the given colour. */
public class BootWearable extends ShadedOutfit {

	public BootWearable(App app, AvatarView avatar, GameState scene, int color) {
		super(app, avatar, scene, "swim_shorts", color, 0);
	}
}
