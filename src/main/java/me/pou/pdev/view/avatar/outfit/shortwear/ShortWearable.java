/*
 * Loads the single snowpou picture and hands it to BitmapOutfit unchanged, with no colour
 * arguments and no cache.
 */
package me.pou.pdev.view.avatar.outfit.shortwear;

import me.pou.pdev.App;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.outfit.dress.BitmapOutfit;
import me.pou.pdev.scene.GameState;

/** Snowman costume. */
public class ShortWearable extends BitmapOutfit {

	public ShortWearable(App app, AvatarView avatar, GameState scene) {
		super(app, avatar, scene, Assets.loadBitmap("outfits/snowpou/snowpou.png"));
	}
}
