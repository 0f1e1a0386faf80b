/*
 * Ordered list of sticker entries for one pack that also registers every variant item into the
 * owning StickerShop.
 */
package me.pou.pdev.sticker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class StickerPack
{
	/**
	 * Weak link back to the shop; addStickers dereferences it, which StickerShop does while still
	 * constructing itself.
	 */
	private WeakReference owner;
	
	public int packId;
	public ArrayList entries;
	
	public StickerPack(StickerShop shop,int packId)
	{
		owner=new WeakReference(shop);
		this.packId=packId;
		entries=new ArrayList();
	}
	
	public StickerPack addStickers(int id,int cost,int unlockCost)
	{
		// E.g. addStickers(101,999,20) adds entry 101 and items 1101 to 20101 with level 101, then
		// returns this for chaining.
		entries.add(new StickerEntry(id,true));
		
		// registers the 20 shaded variants of this sticker
		for(int i=1;i<=20;i++)
		{
			((StickerShop)owner.get()).addItem(new StickerItem(id,i*1000+id,cost,unlockCost));
		}
		
		return this;
	}
}
