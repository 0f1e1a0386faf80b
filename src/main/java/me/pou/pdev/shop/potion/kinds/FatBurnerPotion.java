/*
 * Potion that sets fat to 0 and awards 25 points; it returns false when fat is 10 or less, so it
 * acts only above 10.
 */
package me.pou.pdev.shop.potion.kinds;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.potion.Potion;
import me.pou.pdev.scene.GameState;

public class FatBurnerPotion extends Potion {
	public FatBurnerPotion() {
		super(3, 20, 1);
	}

	@Override
	public boolean onUseInRoom(GameState scene, AvatarView pouView, AppView view) {
		if (scene.fat <= 10) return false;
		scene.fat = 0;
		scene.addPoints(25, view);
		return super.onUseInRoom(scene, pouView, view);
	}

	@Override
	public String getName(App app) {
		return "Fat Burner";
	}

	@Override
	public String getDescription(App app) {
		return "Removes Extra Fat";
	}
}
