package me.pou.pdev.view.avatar.outfit.colored;

import me.pou.pdev.App;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.outfit.trimmedear.TrimmedEarOutfit;
import me.pou.pdev.scene.GameState;

/** Cat costume: main body colour, a darker trim and the ears named by colour. */
public class ColoredWearable extends TrimmedEarOutfit {

	public ColoredWearable(App app, AvatarView avatar, GameState scene, int main, int dark, String name) {
		this(app, avatar, scene, "cat", main, dark, name);
	}

	protected ColoredWearable(App app, AvatarView avatar, GameState scene, String folder, int main, int dark,
			String name) {
		super(app, avatar, scene, main, dark, Assets.loadBitmap("outfits/" + folder + "/" + name + " ear.png"));
	}
}
