/*
 * Keeps CountedRef entries in list order, treats the list as a ring and tracks one current entry.
 * fill rebuilds it from a NodeSet's visible rooms, advance and retreat step current with
 * wraparound, and expireCurrent counts current down and removes it once it reaches zero.
 */
package me.pou.pdev.room;

import java.util.ArrayList;
import java.util.Iterator;

import me.pou.pdev.ui.dialog.NodeSet;
import me.pou.pdev.ui.dialog.Room;

// circular list of counted references with a current selection
public class RoomRing extends ArrayList {
	public CountedRef current;

	/** Rebuilds the ring from the rooms the set holds and selects id when it is there. */
	public final void fill(NodeSet set, int id) {
		clear();
		// Every add goes through addRef, so the first room becomes current before selectById runs.
		for (Object room : set.getVisibleNodes()) addRef(new CountedRef((Room) room));
		selectById(id);
	}

	public final void advance() {
		current = nextAfter(current);
	}

	public final void selectById(int id) {
		CountedRef ref;
		Iterator it = iterator();

		while (it.hasNext()) {
			ref = (CountedRef) it.next();

			// The loop scans all entries and keeps the last match; with no match current stays as
			// it was.
			if (((Room) ref.ref.get()).getId() == id)
				current = ref;
		}
	}

	public boolean addRef(CountedRef ref) {
		if (ref.ref == null)
			return false;

		super.add(ref);

		// The first accepted entry becomes current.
		if (current == null)
			current = ref;

		return true;
	}
	
	@Override
	public boolean add(Object object) {
		// Routing ArrayList.add through addRef keeps the null check and the current update.
		return addRef((CountedRef) object);
	}

	public CountedRef nextAfter(CountedRef ref) {
		int index = indexOf(ref);
		int size = size();

		if (size > 0) {
			// The index wraps: in a ring of 3, index 2 gives 3, which equals size, so the first
			// entry is returned. A ref not in the list (index -1) also gives the first entry.
			++index;
			if (index == size) {
				return (CountedRef) get(0);
			} else {
				return (CountedRef) get(index);
			}
		}

		return null;
	}

	public final void retreat() {
		current = previousBefore(current);
	}

	public final CountedRef previousBefore(CountedRef ref) {
		int index = indexOf(ref);
		int size = size();

		if (size > 0) {
			// A ref not in the list gives -2 and, like index 0, wraps to the last entry.
			--index;
			if (index < 0) {
				return (CountedRef) get(size - 1);
			} else {
				return (CountedRef) get(index);
			}
		}

		return null;
	}

	public final boolean expireCurrent() {
		return expireIfDone(current);
	}

	@Override
	public final void clear() {
		super.clear();
		current = null;
	}
	
	public final boolean expireIfDone(CountedRef ref) {
		// isExpired decrements the count, so each call uses up one step.
		boolean removing = ref.isExpired();
		
		if (removing) {
			removeRef(ref);
		}
		
		return removing;
	}

	public final void removeRef(CountedRef ref) {
		// current moves to the next entry before removal, so it never points at a removed entry;
		// removing the only entry clears it.
		if (ref == current) {
			if (size() == 1) {
				current = null;
			} else {
				advance();
			}
		}
		
		remove(ref);
	}
}
