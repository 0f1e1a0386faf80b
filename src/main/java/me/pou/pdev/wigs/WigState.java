/*
 * Wardrobe state for one wig session, bundling the avatar data with the shared wig manager.
 */
package me.pou.pdev.wigs;

import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.game.shop.WigWardrobe;

public class WigState extends WigWardrobe {
	
	public WigManager manager;
	
	public WigState(WigManager manager, AvatarView wigData) {
		super(wigData);
		this.manager = manager;
	}

}
