/*
 * Potion that sets fullness to 0 and awards 50 points. It returns false when fullness is 90 or
 * less: 95 passes and drops to 0, while 90 is refused.
 */
package me.pou.pdev.shop.potion.kinds;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.potion.Potion;
import me.pou.pdev.scene.GameState;

public class HungerPotion extends Potion {
	public HungerPotion() {
		super(5, 199, 1);
	}

	@Override
	public boolean onUseInRoom(GameState scene, AvatarView pouView, AppView view) {
		if (scene.fullness <= 90) {
			return false;
		}

		scene.fullness = 0;
		scene.addPoints(50, view);
		if (view != null) {
			view.updateBarColors();
		}
		return super.onUseInRoom(scene, pouView, view);
	}

	@Override
	public String getName(App app) {
		return "Hunger Potion";
	}
	
	@Override
	public String getDescription(App app) {
		return "Makes Pou Hungry";
	}
}
