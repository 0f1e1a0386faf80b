package me.pou.pdev.ui.dialog;

import me.pou.pdev.shop.dialog.Refreshable;

/**
 * An unlockable state with the callback that redraws whatever shows it.
 */
public class ItemHolder {
	public Unlockable state;
	private Refreshable callback;
	
	public ItemHolder(Unlockable state, Refreshable callback) {
		this.state = state;
		this.callback = callback;
	}
	
	public void refresh() {
		callback.refresh();
	}
}
