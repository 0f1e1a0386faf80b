/*
 * Loads outfits/dress/<outfit>.png directly, with no caching or compositing, and passes it to
 * BitmapOutfit.
 */
package me.pou.pdev.outfit.dress;

import me.pou.pdev.App;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.scene.GameState;

public class PlainDress extends BitmapOutfit {
	public PlainDress(App app, AvatarView view, GameState scene, String outfit) {
		super(app, view, scene, Assets.loadBitmap(
				"outfits/dress/" + outfit + ".png"));
	}
}
