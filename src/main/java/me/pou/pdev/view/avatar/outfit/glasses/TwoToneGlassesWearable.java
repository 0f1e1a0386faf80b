/*
 * Passes the "boxer_dog" folder to ColoredWearable's folder constructor, which loads
 * "outfits/boxer_dog/<name> ear.png" with the main and dark colours.
 */
package me.pou.pdev.view.avatar.outfit.glasses;

import me.pou.pdev.App;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.view.avatar.outfit.colored.ColoredWearable;

/** Boxer dog costume. */
public class TwoToneGlassesWearable extends ColoredWearable {

	public TwoToneGlassesWearable(App app, AvatarView avatar, GameState scene, int main, int dark, String name) {
		super(app, avatar, scene, "boxer_dog", main, dark, name);
	}
}
