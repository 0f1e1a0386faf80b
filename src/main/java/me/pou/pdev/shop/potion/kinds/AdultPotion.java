/*
 * Potion that grows the avatar to size 1, returning false without effect if the size is already 1
 * or more. When used, it resizes the avatar, taps the face and re-applies any worn outfit. It then
 * awards 100 points and flags the scene changed before the base handling runs.
 */
package me.pou.pdev.shop.potion.kinds;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.potion.Potion;
import me.pou.pdev.scene.GameState;

public class AdultPotion extends Potion {
	public AdultPotion() {
		super(7, 7, 1);
		this.sku = "0.99";
		this.skuType = "me.pou.potion.adult";
		this.name = "Adult Potion";
	}

	@Override
	public boolean onUseInRoom(GameState scene, AvatarView pouView, AppView view) {
		if (scene.size >= 1) return false;
		
		scene.setSize(1, pouView);
		
		pouView.tapFace();
		
		if (scene.outfits.outfit != null) {
			pouView.setOutfit(scene.outfits.outfit);
		}
		
		scene.addPoints(100, view);
		
		scene.changed = true;
		
		return super.onUseInRoom(scene, pouView, view);
	}
	
	@Override
	public String getName(App app) {
		return "Adult Potion";
	}

	@Override
	public String getDescription(App app) {
		return "Jump to Adult size!";
	}
}
