package me.pou.pdev.view.avatar.outfit.twopart;

import me.pou.pdev.App;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.view.avatar.outfit.ShadedOutfit;

/** Devil costume in colour a with its overlay in colour b. */
public class TwoPartWearable extends ShadedOutfit {

	public TwoPartWearable(App app, AvatarView avatar, GameState scene, int a, int b) {
		super(app, avatar, scene, "devil", a, b);
	}
}
