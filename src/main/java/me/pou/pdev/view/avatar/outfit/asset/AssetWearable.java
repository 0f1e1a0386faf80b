package me.pou.pdev.view.avatar.outfit.asset;

import me.pou.pdev.App;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.outfit.ear.EarOutfit;
import me.pou.pdev.scene.GameState;

/** Panda costume: a body in the given colour with the panda ears. */
public class AssetWearable extends EarOutfit {

	public AssetWearable(App app, AvatarView avatar, GameState scene, int color) {
		super(app, avatar, scene, color, Assets.loadBitmap("outfits/panda/ear.png"));
	}
}
