/*
 * Gives the locked-item dialog a way to rebuild one LipstickCell's icon and status after the item
 * changes.
 */
package me.pou.pdev.shop.lipstick;

import me.pou.pdev.shop.dialog.Refreshable;

class LipstickCellCallback implements Refreshable {

	final LipstickCell cell;
	
	LipstickCellCallback(LipstickCell cell) {
		this.cell = cell;
	}
	
	@Override
	public void refresh() {
		cell.refreshLabels();
	}

}
