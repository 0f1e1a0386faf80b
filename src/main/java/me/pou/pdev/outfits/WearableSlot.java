/*
 * Item state whose kind is read back as a Wearable; createPreview hands one to the avatar as its
 * outfit.
 */
package me.pou.pdev.outfits;

import me.pou.pdev.ui.dialog.GameKind;
import me.pou.pdev.ui.dialog.ItemState;
import me.pou.pdev.ui.dialog.NodeSet;

public class WearableSlot extends ItemState {
	public WearableSlot(GameKind entry, NodeSet data) {
		super(entry, data);
	}

	public Wearable getWearable() {
		return (Wearable) kind;
	}
}
