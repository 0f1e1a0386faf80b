/*
 * Shades the "V-Neck" folder by the colour code with overlay code 0, so ShadedOutfit draws no
 * second layer.
 */
package me.pou.pdev.view.avatar.outfit.hat;

import me.pou.pdev.App;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.view.avatar.outfit.ShadedOutfit;

/** V-neck shirt in the given colour. */
public class BeanieWearable extends ShadedOutfit {

	public BeanieWearable(App app, AvatarView avatar, GameState scene, int color) {
		super(app, avatar, scene, "V-Neck", color, 0);
	}
}
