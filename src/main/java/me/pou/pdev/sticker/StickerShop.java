/*
 * Item list of every sticker variant plus the currently worn sticker. The constructor builds two
 * packs whose addStickers calls register all variants through this shop. getTitle() and load()
 * turn the variant state and the selection into a JSON string and back, and getPack() serves the
 * category screen.
 */
package me.pou.pdev.sticker;

import java.util.ArrayList;

import me.pou.pdev.shop.ItemList;
import me.pou.pdev.scene.GameState;

import org.json.JSONObject;
import org.json.JSONStringer;

public class StickerShop extends ItemList
{
	private ArrayList packs;
	
	/**
	 * The worn sticker, or null for none; AdultPotionScreen sets it and RemoveStickerButton clears
	 * it.
	 */
	public StickerItem selected;
	
	public StickerShop(GameState state)
	{
		super(state);
		
		packs=new ArrayList();
		// Pack 1000 holds stickers 101 to 118 and pack 1001 holds 119 to 135; each call adds 20
		// items, so 18 and 17 calls register 360 and 340 variants.
		packs.add(new StickerPack(this,1000).addStickers(101,999,20).addStickers(102,1999,30).addStickers(103,1999,30).
				addStickers(104,1999,30).addStickers(105,1999,30).addStickers(106,1999,30).addStickers(107,1999,30).
				addStickers(108,1999,50).addStickers(109,1999,50).addStickers(110,1999,50).addStickers(111,1999,50).
				addStickers(112,1999,50).addStickers(113,1999,50).addStickers(114,1999,50).addStickers(115,1999,50).
				addStickers(116,1999,50).addStickers(117,1999,70).addStickers(118,1999,70));
		
		packs.add(new StickerPack(this,1001).addStickers(119,1999,70).addStickers(120,1999,70).addStickers(121,1999,70).
				addStickers(122,1999,70).addStickers(123,1999,70).addStickers(124,1999,70).addStickers(125,1999,70).
				addStickers(126,1999,70).addStickers(127,1999,70).addStickers(128,1999,70).addStickers(129,1999,70).
				addStickers(130,1999,90).addStickers(131,1999,90).addStickers(132,1999,90).addStickers(133,1999,90).
				addStickers(134,1999,90).addStickers(135,1999,90));
	}
	
	public void onShow()
	{
		
	}
	
	@Override
	public String getTitle()
	{
		String s="";
		
		try
		{
			JSONStringer json=new JSONStringer().object();
			// Writes toJson() under "i", and writes the selected item id under "a" only when a
			// sticker is worn.
			json.key("i").value(toJson());
			if(selected!=null)
			{
				json.key("a").value(selected.itemId);
			}
			// Any exception leaves s as the empty string.
			s=json.endObject().toString();
		}
		catch(Exception e)
		{
		}
		
		return s;
	}
	
	@Override
	public void load(String data,int seed1,int seed2)
	{
		// Empty data skips loading, so fields keep their constructed values; a parse error stops
		// partway with no report.
		if(!data.equals(""))
		{
			try
			{
				JSONObject json=new JSONObject(data);
				loadFromJson(json,seed1,seed2);
				// optInt gives 0 when "a" is absent, as after saving with no sticker worn.
				selected=(StickerItem)findById(json.optInt("a"));
			}
			catch(Exception e)
			{
			}
		}
	}
	
	public StickerPack getPack(int packId)
	{
		// Linear search over the packs; returns null when no pack has this id.
		for(Object pack:packs)
		{
			if(((StickerPack)pack).packId==packId)
			{
				return ((StickerPack)pack);
			}
		}
		
		return null;
	}
}
