/*
 * Potion that adds 100 to fullness, health, fun and energy and awards 50 points. It is used when
 * any one of the four is below 90. For example, health 80 with the rest at 100 passes, but all
 * four at 90 or more return false without the base handling.
 */
package me.pou.pdev.shop.potion.kinds;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.potion.Potion;
import me.pou.pdev.scene.GameState;

public class MaxPotion extends Potion {
	public MaxPotion() {
		super(8, 99, 1);
	}

	@Override
	public boolean onUseInRoom(GameState scene, AvatarView pouView, AppView view) {
		if (scene.fullness < 90 || scene.health < 90 || scene.fun < 90 || scene.energy < 90) {
			scene.addFullness(100, pouView, view);
			scene.addHealth(100, pouView, view);
			scene.addFun(100, pouView, view);
			scene.addEnergy(100, pouView, view);
			scene.addPoints(50, view);
			if (view != null) {
				view.updateBarColors();
			}
			return super.onUseInRoom(scene, pouView, view);
		}
		
		return false;
	}

	@Override
	public String getName(App app) {
		return "Max Potion";
	}
	
	@Override
	public String getDescription(App app) {
		return "100% All Stats";
	}
}
