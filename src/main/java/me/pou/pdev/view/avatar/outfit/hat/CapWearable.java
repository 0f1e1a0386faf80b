package me.pou.pdev.view.avatar.outfit.hat;

import me.pou.pdev.App;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.view.avatar.outfit.ShadedOutfit;

/** T-shirt in the given colour, from the T-Shirt folder unless another folder is named. */
public class CapWearable extends ShadedOutfit {

	public CapWearable(App app, AvatarView avatar, GameState scene, int color, String folder) {
		super(app, avatar, scene, folder == null ? "T-Shirt" : folder, color, 0);
	}
}
