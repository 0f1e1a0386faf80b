/*
 * Background icon loader for StickerPackScreen, whose lists mix StickerButton and ColorEntryButton
 * cards.
 */
package me.pou.pdev.sticker;

import java.util.ArrayList;

import me.pou.pdev.widget.Widget;

class PackLoaderThread extends Thread
{
    final StickerPackScreen owner;
    private final ArrayList items;

    PackLoaderThread(StickerPackScreen screen,ArrayList items)
	{
		owner=screen;
		this.items=items;
	}
    
    @Override
    public void run()
    {
    	for(Object o:items)
    	{
    		Widget w=(Widget)o;
    		
    		// Anything that is not a StickerButton is treated as a ColorEntryButton, the only
    		// other type the pack screen creates.
    		if(w instanceof StickerButton)
    		{
    			((StickerButton)w).loadIcon();
    		}
    		else
    		{
    			((ColorEntryButton)w).loadIcon();
    		}
    	}
   	}
}
