package me.pou.pdev.shop.dialog;

/**
 * Redraws a view after the item it shows has changed.
 */
public interface Refreshable {
	void refresh();
}
