/*
 * Potion that adds 100 energy and 40 points; it returns false when energy is already 90 or more.
 * Bar colors update only when a view is given.
 */
package me.pou.pdev.shop.potion.kinds;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.potion.Potion;
import me.pou.pdev.scene.GameState;

public class EnergizerPotion extends Potion {
	public EnergizerPotion() {
		super(4, 50, 1);
	}

	@Override
	public boolean onUseInRoom(GameState scene, AvatarView pouView, AppView view) {
		if (scene.energy >= 90) {
			return false;
		}

		scene.addEnergy(100, pouView, view);
		scene.addPoints(40, view);
		if (view != null) {
			view.updateBarColors();
		}
		return super.onUseInRoom(scene, pouView, view);
	}

	@Override
	public String getName(App app) {
		return "Energizer";
	}
	
	@Override
	public String getDescription(App app) {
		return "Adds 100% Energy";
	}
}
