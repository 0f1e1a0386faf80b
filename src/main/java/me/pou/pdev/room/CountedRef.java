package me.pou.pdev.room;

import java.lang.ref.WeakReference;

import me.pou.pdev.ui.dialog.Room;

// weak reference with a countdown; it expires once the count reaches zero
public class CountedRef {
	public WeakReference ref;
	public int count;

	public CountedRef(Room r) {
		ref = new WeakReference(r);
		count = r.getCount();
	}

	/**
	 * Every check uses up one count. A count of 0 or less at construction expires on the first
	 * check.
	 */
	public boolean isExpired() {
		--count;
		return count <= 0;
	}
}
