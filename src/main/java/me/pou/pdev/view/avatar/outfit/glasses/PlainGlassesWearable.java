/*
 * Fixed main and trim colours go to TrimmedEarOutfit with the one ear picture of the
 * german_shepherd folder; the constructor takes no colour arguments at all.
 */
package me.pou.pdev.view.avatar.outfit.glasses;

import me.pou.pdev.App;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.outfit.trimmedear.TrimmedEarOutfit;
import me.pou.pdev.scene.GameState;

/** German shepherd costume: brown body, dark trim. */
public class PlainGlassesWearable extends TrimmedEarOutfit {

	public PlainGlassesWearable(App app, AvatarView avatar, GameState scene) {
		super(app, avatar, scene, 0xFFB07030, 0xFF3B2410, Assets.loadBitmap("outfits/german_shepherd/ear.png"));
	}
}
