package me.pou.pdev.view.avatar.outfit.hat;

import me.pou.pdev.App;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.view.avatar.outfit.ShadedOutfit;

/** Button-up shirt in colour a with a trim in colour b. */
public class HeadWearable extends ShadedOutfit {

	public HeadWearable(App app, AvatarView avatar, GameState scene, int a, int b) {
		super(app, avatar, scene, "Button-Up", a, b);
	}
}
