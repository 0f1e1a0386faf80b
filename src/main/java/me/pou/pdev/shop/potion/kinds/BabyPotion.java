/*
 * Potion that shrinks the avatar to size 0.5; it returns false when the size is already 0.75 or
 * less. After resizing it strips worn items, awards 100 points, flags the scene changed and hands
 * over to the base handling.
 */
package me.pou.pdev.shop.potion.kinds;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.items.wear.accessory.Accessory;
import me.pou.pdev.shop.clothes.hats.Hat;
import me.pou.pdev.neckwear.Neckwear;
import me.pou.pdev.outfits.WearableSlot;
import me.pou.pdev.potion.Potion;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.sticker.StickerItem;
import me.pou.pdev.ui.dialog.Node;
import me.pou.pdev.wigs.WigEntry;

public class BabyPotion extends Potion {
	public BabyPotion() {
		super(6, 7, 1);
		
		this.sku = "0.99";
		this.skuType = "me.pou.potion.baby";
		
		this.name = "Baby Potion";
	}

	@Override
	public boolean onUseInRoom(GameState scene, AvatarView pouView, AppView view) {
		// Example: an adult at 1 passes and drops to 0.5, and a second use at 0.5 is refused.
		if (scene.size <= 0.75f) return false;

		scene.setSize(0.5f, pouView);
		
		pouView.tapFace();
		
		// outfits made for the larger size no longer fit
		if (scene.outfits.outfit != null && scene.outfits.outfit.getWearable().scale > 0.5f) {
			scene.outfits.outfit = null;
			pouView.setOutfit((WearableSlot)null);
		}
		
		// Wig, hat, sticker, neckwear and beard are each cleared both in scene state and on the
		// avatar, so the two stay in step; the accessory is cleared only on the avatar.
		scene.wigs.selectedWig = null;
		pouView.setFaceItem((WigEntry)null);
		pouView.setAccessory((Accessory)null);
		scene.hats.hat = null;
		pouView.setHat((Hat)null);
		scene.stickers.selected = null;
		pouView.setSticker((StickerItem)null);
		scene.neckwears.selected = null;
		pouView.setNeckwear((Neckwear)null);
		scene.beards.currentBeard = null;
		pouView.setBeard((Node)null);
		
		scene.addPoints(100, view);
		
		scene.changed = true;
		
		return super.onUseInRoom(scene, pouView, view);
	}
	
	@Override
	public String getName(App app) {
		return "Baby Potion";
	}

	@Override
	public String getDescription(App app) {
		return "Back to Baby size!";
	}
}
