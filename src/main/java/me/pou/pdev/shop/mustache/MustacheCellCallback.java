/*
 * Lets the locked-item dialog rebuild one MustacheCell's icon and status after the item changes.
 */
package me.pou.pdev.shop.mustache;

import me.pou.pdev.shop.dialog.Refreshable;

class MustacheCellCallback implements Refreshable {

	final MustacheCell cell;
	
	MustacheCellCallback(MustacheCell cell) {
		this.cell = cell;
	}
	
	@Override
	public void refresh() {
		cell.refreshLabels();
	}

}
