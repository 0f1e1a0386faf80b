package me.pou.pdev.view.avatar.outfit.classic;

import me.pou.pdev.App;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.view.avatar.outfit.ShadedOutfit;

/** Military outfit; variant 1 is the classic camouflage (default.png), any other is a colour code. */
public class ClassicWearable extends ShadedOutfit {

	public ClassicWearable(App app, AvatarView avatar, GameState scene, int variant) {
		super(app, avatar, scene, "military", variant == 1 ? 0 : variant, 0);
	}
}
