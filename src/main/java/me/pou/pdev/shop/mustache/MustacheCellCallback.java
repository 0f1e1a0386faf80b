package me.pou.pdev.shop.mustache;

import me.pou.pdev.shop.dialog.UnlockCallback;

/**
 * Refreshes the cell's icon and status labels after an unlock.
 */
class MustacheCellCallback implements UnlockCallback {

	final MustacheCell cell;
	
	MustacheCellCallback(MustacheCell cell) {
		this.cell = cell;
	}
	
	@Override
	public void onUnlock() {
		cell.refreshLabels();
	}

}
