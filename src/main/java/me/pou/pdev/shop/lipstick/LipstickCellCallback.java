package me.pou.pdev.shop.lipstick;

import me.pou.pdev.shop.dialog.UnlockCallback;

/**
 * Refreshes the cell's icon and status labels after an unlock.
 */
class LipstickCellCallback implements UnlockCallback {

	final LipstickCell cell;
	
	LipstickCellCallback(LipstickCell cell) {
		this.cell = cell;
	}
	
	@Override
	public void onUnlock() {
		cell.refreshLabels();
	}

}
