package me.pou.pdev.view.avatar.outfit.hat;

import me.pou.pdev.App;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.view.avatar.outfit.ShadedOutfit;

/** Polo shirt in colour a with a collar in colour b. */
public class HatWearable extends ShadedOutfit {

	public HatWearable(App app, AvatarView avatar, GameState scene, int a, int b) {
		super(app, avatar, scene, "Polo", a, b);
	}
}
