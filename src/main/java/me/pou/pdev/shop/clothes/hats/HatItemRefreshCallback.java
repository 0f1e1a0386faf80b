/*
 * Refresh hook given to LockedDialog through ItemHolder; it rebuilds the owning row's badge.
 */
package me.pou.pdev.shop.clothes.hats;

import me.pou.pdev.shop.dialog.Refreshable;

class HatItemRefreshCallback implements Refreshable {
	
	final HatItemButton owner;
	
	HatItemRefreshCallback(HatItemButton button) {
		super();
		owner = button;
	}
	
	@Override
	public void refresh() {
		owner.updateBadge();
	}
	
}
