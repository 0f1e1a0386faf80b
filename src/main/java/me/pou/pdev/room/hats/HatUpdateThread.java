package me.pou.pdev.room.hats;

import java.util.ArrayList;

// Loads and fits the hat images in the background.
class HatUpdateThread extends Thread
{
	final HatsMenu owner;
	private final ArrayList items;

	HatUpdateThread(HatsMenu owner, ArrayList items)
	{
		this.owner = owner;
		this.items = items;
	}
	
	@Override
	public void run()
	{
		// Only HatItem tiles load images, so the remove and shop tiles are skipped.
		int len = items.size();
		for (int i=0; i<len; i++)
			if (items.get(i) instanceof HatItem)
				((HatItem)items.get(i)).fitToSlot();
	}
}
