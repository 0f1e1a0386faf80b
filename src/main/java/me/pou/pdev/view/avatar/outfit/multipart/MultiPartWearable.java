package me.pou.pdev.view.avatar.outfit.multipart;

import me.pou.pdev.App;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.view.avatar.outfit.ShadedOutfit;

/** Angel costume in colour a with its overlay in colour b. */
public class MultiPartWearable extends ShadedOutfit {

	public MultiPartWearable(App app, AvatarView avatar, GameState scene, int a, int b) {
		super(app, avatar, scene, "angel", a, b);
	}
}
