/*
 * Shades the "skeleton" folder's picture by the given colour code, with overlay code 0 so no
 * second layer is added.
 */
package me.pou.pdev.view.avatar.outfit.indexedaccessory;

import me.pou.pdev.App;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.view.avatar.outfit.ShadedOutfit;

/** Skeleton costume in the given colour. */
public class IndexedAccessory extends ShadedOutfit {

	public IndexedAccessory(App app, AvatarView avatar, GameState scene, int color) {
		super(app, avatar, scene, "skeleton", color, 0);
	}
}
