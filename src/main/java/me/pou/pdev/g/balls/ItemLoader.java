package me.pou.pdev.g.balls;

import java.util.ArrayList;
import java.util.Iterator;

/*
 * Calls loadBalls() on each given stage layer on its own thread.
 */
class ItemLoader extends Thread {
	private final ArrayList items;
	final BallListScene owner;
	ItemLoader(BallListScene owner, ArrayList items) {
		this.owner = owner; this.items = items;
	}
	@Override
	public void run() {
		// Layers load one after another in list order on this single thread. Every item must be a
		// StageLayer.
		for (Iterator it = items.iterator(); it.hasNext();)
			((StageLayer)it.next()).loadBalls();
	}
}
