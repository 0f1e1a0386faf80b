/*
 * The flag chooses between yellow.png and black.png in the bee folder; the picture goes to
 * BitmapOutfit as loaded, with no shading applied.
 */
package me.pou.pdev.view.avatar.outfit.togglehat;

import me.pou.pdev.App;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.outfit.dress.BitmapOutfit;
import me.pou.pdev.scene.GameState;

/** Bee costume, black or yellow. */
public class ToggleHatWearable extends BitmapOutfit {

	public ToggleHatWearable(App app, AvatarView avatar, GameState scene, boolean yellow) {
		super(app, avatar, scene, Assets.loadBitmap("outfits/bee/" + (yellow ? "yellow" : "black") + ".png"));
	}
}
