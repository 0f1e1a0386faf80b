/*
 * Sticker variant held by StickerShop, with level as the base sticker id and itemId encoding the
 * shade. Static helpers name packs and load base icons, while loadBitmap(App) builds or fetches
 * the shaded picture for one variant.
 */
package me.pou.pdev.sticker;

import android.graphics.Bitmap;

import me.pou.pdev.App;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.graphics.ColorHelper;
import me.pou.pdev.ui.dialog.Unlockable;

public class StickerItem extends Unlockable
{
	public StickerItem(int level,int itemId,int cost,int unlockCost)
	{
		super(21,itemId,level,cost,unlockCost);
	}
	
	/**
	 * Loads a base sticker asset and passes it through Assets.replaceColor with 0xff0000 and 0
	 * before returning it.
	 */
	public static Bitmap loadBitmap(int id,App app)
	{
		return Assets.replaceColor(Assets.loadBitmap("stickers/"+id+".png"),0xff0000,0);
	}

	/**
	 * Unknown pack ids give an empty string.
	 */
	public static String getPackName(int packId)
	{
		switch(packId)
		{
		case 1000:
			return "Shapes 1";
		case 1001:
			return "Shapes 2";
		}
		
		return "";
	}
	
	public static String getPackCode(int packId)
	{
		switch(packId)
		{
		case 1000:
			return "108";
		case 1001:
			return "130";
		}
		
		return "";
	}
	
	// item ids are built as index*1000+sticker id
	public int getPackId()
	{
		// For ids made by addStickers this is the shade index 1 to 20; e.g. 5103 gives 5.
		return itemId/1000;
	}

	@Override
	public Bitmap loadBitmap(App app)
	{
		Bitmap icon;
		
		int color=getPackId();
		
		if(color>0)
		{
			// Shade 6 uses the base asset unchanged, with no shading or caching.
			if(color==6)
			{
				icon=Assets.loadBitmap("stickers/"+level+".png");
			}
			else
			{
				// shaded variants are generated once and then cached
				String s=new StringBuilder().append(itemId).toString();
				// The cache key is the full item id, e.g. "5103", so each variant is stored once.
				icon=App.loadCachedBitmap("stickers",s);
				
				if(icon==null)
				{
					Bitmap b=ColorHelper.applyShade(Assets.loadBitmap("stickers/"+level+".png"),color);
					
					// A null result from applyShade is returned as is and not saved.
					if(b!=null)
					{
						App.saveBitmap(b,"stickers",s);
					}
					
					icon=b;
				}
			}
		}
		else
		{
			// Ids below 1000 have no shade part and load their own asset directly.
			icon=Assets.loadBitmap("stickers/"+itemId+".png");
		}
		
		return icon;
	}

	public int getSpacing()
	{
		return 85;
	}

	public String getName(App app)
	{
		// The name comes from the shade alone, so all variants of one shade share a name.
		return app.getStringByName(ColorHelper.colorName(getPackId()));
	}

	public int getOffsetY()
	{
		return -10;
	}
}
