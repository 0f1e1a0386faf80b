/*
 * Hands the one pumpkin picture to BitmapOutfit as loaded; this outfit takes no colour or variant.
 */
package me.pou.pdev.view.avatar.outfit.wide;

import me.pou.pdev.App;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.outfit.dress.BitmapOutfit;
import me.pou.pdev.scene.GameState;

/** Pumpkin costume. */
public class WideWearable extends BitmapOutfit {

	public WideWearable(App app, AvatarView avatar, GameState scene) {
		super(app, avatar, scene, Assets.loadBitmap("outfits/pumpkin/pumpkin.png"));
	}
}
