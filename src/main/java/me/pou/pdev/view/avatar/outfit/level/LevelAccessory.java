/*
 * Shades the "butterfly" folder's picture by the given colour code; overlay code 0 leaves out any
 * second layer.
 */
package me.pou.pdev.view.avatar.outfit.level;

import me.pou.pdev.App;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.view.avatar.outfit.ShadedOutfit;

/** Butterfly costume in the given colour. */
public class LevelAccessory extends ShadedOutfit {

	public LevelAccessory(App app, AvatarView avatar, GameState scene, int color) {
		super(app, avatar, scene, "butterfly", color, 0);
	}
}
