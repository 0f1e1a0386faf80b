/*
 * Shades the "mummy" folder's picture by the given colour code; overlay code 0 leaves out the
 * second layer.
 */
package me.pou.pdev.view.avatar.outfit.offset;

import me.pou.pdev.App;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.view.avatar.outfit.ShadedOutfit;

/** Mummy costume in the given colour. */
public class OffsetAccessory extends ShadedOutfit {

	public OffsetAccessory(App app, AvatarView avatar, GameState scene, int color) {
		super(app, avatar, scene, "mummy", color, 0);
	}
}
