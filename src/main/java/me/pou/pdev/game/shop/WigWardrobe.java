package me.pou.pdev.game.shop;

import java.util.ArrayList;

import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.wigs.WigEntry;

/**
 * The wig pages' shared state: the entries listed and the avatar slot the chosen wig goes in.
 */
public class WigWardrobe {
	public ArrayList entries;
	public Slots slots;

	public WigWardrobe(AvatarView avatar) {
		entries = new ArrayList();
		slots = new Slots(avatar);
	}

	public static class Slots {
		private AvatarView avatar;

		Slots(AvatarView avatar) {
			this.avatar = avatar;
		}

		/** Puts the wig on the avatar; null takes it off. */
		public void select(WigEntry entry) {
			avatar.setFaceItem(entry);
		}

		public void clear() {
			avatar.setFaceItem(null);
		}
	}
}
