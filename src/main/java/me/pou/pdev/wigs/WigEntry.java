/*
 * Per-wig node created by WigManager; getWigItem assumes its kind is a WigItem.
 */
package me.pou.pdev.wigs;

import me.pou.pdev.ui.dialog.GameKind;
import me.pou.pdev.ui.dialog.ItemState;
import me.pou.pdev.ui.dialog.NodeSet;

public class WigEntry extends ItemState {

	public WigEntry(GameKind item, NodeSet manager) {
		super(item, manager);
	}

	public WigItem getWigItem() {
		return (WigItem)kind;
	}
	
}
