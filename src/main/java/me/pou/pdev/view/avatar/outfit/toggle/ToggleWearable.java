/*
 * The flag picks one of two fixed pictures in the santa folder, green.png when true and red.png
 * otherwise, passed straight to BitmapOutfit.
 */
package me.pou.pdev.view.avatar.outfit.toggle;

import me.pou.pdev.App;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.outfit.dress.BitmapOutfit;
import me.pou.pdev.scene.GameState;

/** Santa costume, red or green. */
public class ToggleWearable extends BitmapOutfit {

	public ToggleWearable(App app, AvatarView avatar, GameState scene, boolean green) {
		super(app, avatar, scene, Assets.loadBitmap("outfits/santa/" + (green ? "green" : "red") + ".png"));
	}
}
