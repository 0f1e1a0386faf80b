/*
 * Background loader that fills in icons for the cards ColorSelectScreen builds, so the list can
 * show before all bitmaps are decoded.
 */
package me.pou.pdev.sticker;

import java.util.ArrayList;

import me.pou.pdev.widget.Widget;

class ColorLoaderThread extends Thread
{
    final ColorSelectScreen owner;
    private final ArrayList items;

    ColorLoaderThread(ColorSelectScreen screen,ArrayList items)
	{
		owner=screen;
		this.items=items;
	}
    
    @Override
    public void run()
    {
    	// Every item is cast to StickerButton, the only card type ColorSelectScreen adds.
    	for(Object o:items)
    	{
    		Widget w=(Widget)o;
    		((StickerButton)w).loadIcon();
    	}
   	}
}
