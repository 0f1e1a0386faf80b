/*
 * Background thread that loads hat pictures for a category screen by calling refresh() on each
 * HatItemButton in the given list, one after another.
 */
package me.pou.pdev.shop.clothes.hats;

import java.util.ArrayList;
import java.util.Iterator;

import me.pou.pdev.widget.Widget;

class HatPreloader extends Thread {
	
	final HatCategoryScreen owner;
	private final ArrayList items;
	
	HatPreloader(HatCategoryScreen screen, ArrayList items) {
		super();
		owner = screen;
		this.items = items;
	}
	
	@Override
	public void run() {
		Iterator iter = items.iterator();
		while (iter.hasNext()) {
			Widget w = (Widget) iter.next();
			// Other widgets in the list are skipped.
			if (w instanceof HatItemButton) {
				((HatItemButton) w).refresh();
			}
		}
	}
	
}
