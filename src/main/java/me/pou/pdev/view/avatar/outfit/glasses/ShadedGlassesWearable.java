/*
 * Passes the "labrador" folder to ColoredWearable's folder constructor, which loads
 * "outfits/labrador/<name> ear.png" with the given main and dark colours.
 */
package me.pou.pdev.view.avatar.outfit.glasses;

import me.pou.pdev.App;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.view.avatar.outfit.colored.ColoredWearable;

/** Labrador costume. */
public class ShadedGlassesWearable extends ColoredWearable {

	public ShadedGlassesWearable(App app, AvatarView avatar, GameState scene, int main, int dark, String name) {
		super(app, avatar, scene, "labrador", main, dark, name);
	}
}
