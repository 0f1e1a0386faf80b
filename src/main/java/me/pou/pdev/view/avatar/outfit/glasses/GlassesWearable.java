/*
 * Reuses NamedColorWearable with the "dalmatian" folder, so the body colour comes from the name
 * and the ears from "<name> ear.png".
 */
package me.pou.pdev.view.avatar.outfit.glasses;

import me.pou.pdev.App;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.view.avatar.outfit.namedcolor.NamedColorWearable;

/** Dalmatian costume, black or white. */
public class GlassesWearable extends NamedColorWearable {

	public GlassesWearable(App app, AvatarView avatar, GameState scene, String name) {
		super(app, avatar, scene, "dalmatian", name);
	}
}
