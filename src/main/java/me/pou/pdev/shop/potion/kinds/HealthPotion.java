/*
 * Potion that adds 50 health and 25 points; it returns false when health is 90 or more, and bar
 * colors update only when a view is given.
 */
package me.pou.pdev.shop.potion.kinds;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.potion.Potion;
import me.pou.pdev.scene.GameState;

public class HealthPotion extends Potion {
	public HealthPotion() {
		super(1, 10, 1);
	}

	@Override
	public boolean onUseInRoom(GameState scene, AvatarView pouView, AppView view) {
		if (scene.health >= 90) {
			return false;
		}

		scene.addHealth(50, pouView, view);
		scene.addPoints(25, view);
		if (view != null) {
			view.updateBarColors();
		}
		return super.onUseInRoom(scene, pouView, view);
	}

	@Override
	public String getName(App app) {
		return "Health Potion";
	}
	
	@Override
	public String getDescription(App app) {
		return "Adds 50% Health";
	}
}
