/*
 * Runs fitToSlot on each MustacheItem in the given list on its own thread, skipping the remove and
 * shop tiles. The list size is read once at the start.
 */
package me.pou.pdev.room.mustaches;

import java.util.ArrayList;

// Loads and fits the mustache images in the background.
class MustacheUpdateThread extends Thread
{
	final MustachesMenu owner;
	private final ArrayList items;

	MustacheUpdateThread(MustachesMenu owner, ArrayList items)
	{
		this.owner = owner;
		this.items = items;
	}
	
	@Override
	public void run()
	{
		int len = items.size();
		for (int i=0; i<len; i++)
			if (items.get(i) instanceof MustacheItem)
				((MustacheItem)items.get(i)).fitToSlot();
	}
}
