package me.pou.pdev.shop.clothes.hats;

import me.pou.pdev.shop.item.RefreshCallback;

/**
 * Runs updateBadge again on its row whenever the dialog refreshes, so the badge follows the hat's
 * new state.
 */
class HatItemRefreshCallback implements RefreshCallback {
	
	final HatItemButton owner;
	
	HatItemRefreshCallback(HatItemButton button) {
		super();
		owner = button;
	}
	
	@Override
	public void onRefresh() {
		owner.updateBadge();
	}
	
}
