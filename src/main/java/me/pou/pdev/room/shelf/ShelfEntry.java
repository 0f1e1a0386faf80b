package me.pou.pdev.room.shelf;

import java.lang.ref.WeakReference;

import me.pou.pdev.ui.dialog.Unlockable;

/** A potion on the shelf with the number of units left; it expires once the count reaches zero. */
public class ShelfEntry {
	public WeakReference ref;
	public int count;

	public ShelfEntry(Unlockable potion) {
		ref = new WeakReference(potion);
		count = potion.getBalance();
	}

	public boolean isExpired() {
		--count;
		return count <= 0;
	}
}
