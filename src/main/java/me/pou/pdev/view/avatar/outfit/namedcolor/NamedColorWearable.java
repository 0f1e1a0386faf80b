/*
 * Gives EarOutfit a body colour looked up by name and ears from "outfits/<folder>/<name> ear.png".
 * The public constructor fixes the folder, and the protected one lets subclasses pass theirs.
 */
package me.pou.pdev.view.avatar.outfit.namedcolor;

import me.pou.pdev.App;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.graphics.ColorHelper;
import me.pou.pdev.outfit.ear.EarOutfit;
import me.pou.pdev.scene.GameState;

/** Tiger costume: the body takes the colour of the name (as ColorHelper names it) and its ears. */
public class NamedColorWearable extends EarOutfit {

	public NamedColorWearable(App app, AvatarView avatar, GameState scene, String name) {
		this(app, avatar, scene, "tiger", name);
	}

	protected NamedColorWearable(App app, AvatarView avatar, GameState scene, String folder, String name) {
		super(app, avatar, scene, colorOf(name), Assets.loadBitmap("outfits/" + folder + "/" + name + " ear.png"));
	}

	private static int colorOf(String name) {
		// Tries codes 1 to 20 in order and returns the first whose name matches; an unknown name
		// falls back to code 20's colour.
		for (int code = 1; code <= 20; code++) {
			if (ColorHelper.colorName(code).equals(name)) {
				return ColorHelper.colorValue(code);
			}
		}
		return ColorHelper.colorValue(20);
	}
}
