/*
 * Lists the entries of one StickerPack in order, builds a card for each entry and starts
 * PackLoaderThread to load their icons in the background. Entries flagged isPack become
 * ColorEntryButtons that lead to shade lists; others become StickerButtons for a single item id.
 */
package me.pou.pdev.sticker;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.scene.GameState;

public class StickerPackScreen extends ListPanel
{
	private StickerPack pack;
	private AvatarView selector;

	public StickerPackScreen(App app,GameState scene,AppView view,Panel parent,StickerPack pack,AvatarView selector)
	{
		super(app, scene, view, parent, true, StickerItem.getPackName(pack.packId));
		
		this.pack=pack;
		this.selector=selector;
	}

	@Override
	public ArrayList createItems()
	{
		ArrayList list=new ArrayList();
		
		int l=pack.entries.size();
		
		for(int i=0;i<l;i++)
		{
			StickerEntry e=(StickerEntry)pack.entries.get(i);
			
			if(e.isPack)
			{
				list.add(new ColorEntryButton(this,e.value,selector));
			}
			else
			{
				// Non-pack entries use their value as a full item id looked up in scene.stickers.
				list.add(new StickerButton(this,(StickerItem)scene.stickers.findById(e.value),selector));
			}
		}
		
		Thread t=new PackLoaderThread(this,list);
		t.start();
		
		return list;
	}
}
