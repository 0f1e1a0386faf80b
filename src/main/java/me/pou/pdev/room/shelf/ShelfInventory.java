package me.pou.pdev.room.shelf;

import java.util.ArrayList;

import me.pou.pdev.shop.ItemList;
import me.pou.pdev.ui.dialog.Unlockable;

/** The lab shelf: a circular list of the potions held, with a current selection. */
public class ShelfInventory extends ArrayList {
	public ShelfEntry current;
	private ItemList potions;

	public ShelfInventory(ItemList potions) {
		this.potions = potions;
	}

	/** Rebuilds the shelf from the potions with a balance and selects id when it is there. */
	public void set(int id) {
		clear();
		for (Object p : potions.getAvailable()) add(new ShelfEntry((Unlockable) p));
		if (current == null && size() > 0) current = (ShelfEntry) get(0);
		selectById(id);
	}

	public void selectById(int id) {
		for (Object o : this) {
			ShelfEntry e = (ShelfEntry) o;
			if (((Unlockable) e.ref.get()).itemId == id) current = e;
		}
	}

	public void advance() {
		if (size() > 0) current = (ShelfEntry) get((indexOf(current) + 1) % size());
	}

	public void retreat() {
		if (size() > 0) current = (ShelfEntry) get((indexOf(current) + size() - 1) % size());
	}

	/** Uses up one unit of the current potion and drops it once none is left. */
	public boolean expireCurrent() {
		ShelfEntry e = current;
		boolean removing = e.isExpired();
		if (removing) {
			if (size() == 1) current = null;
			else advance();
			remove(e);
		}
		return removing;
	}

	@Override
	public void clear() {
		super.clear();
		current = null;
	}
}
