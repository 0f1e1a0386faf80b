/*
 * Shades the "coats" folder's picture by the colour code; overlay code 0 means nothing is layered
 * over it.
 */
package me.pou.pdev.view.avatar.outfit.small;

import me.pou.pdev.App;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.view.avatar.outfit.ShadedOutfit;

/** Coat in the given colour. */
public class SmallWearable extends ShadedOutfit {

	public SmallWearable(App app, AvatarView avatar, GameState scene, int color) {
		super(app, avatar, scene, "coats", color, 0);
	}
}
