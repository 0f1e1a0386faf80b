/*
 * Lists the 20 shade variants of one sticker, each as a StickerButton, and hands icon loading to
 * ColorLoaderThread.
 */
package me.pou.pdev.sticker;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.R;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.scene.GameState;

public class ColorSelectScreen extends ListPanel
{
	private int colorIndex;
	private AvatarView selector;

	public ColorSelectScreen(App app,GameState scene,AppView view,Panel parent,int colorIndex,AvatarView selector)
	{
		super(app, scene, view, parent, true, app.getString(R.string.select_color));
		
		this.colorIndex=colorIndex;
		this.selector=selector;
	}

	@Override
	public ArrayList createItems()
	{
		ArrayList list=new ArrayList();
		
		// Variant ids follow StickerPack.addStickers: for colorIndex 103 this looks up 1103, 2103,
		// up to 20103.
		for(int i=1;i<=20;i++)
		{
			list.add(new StickerButton(this,(StickerItem)scene.stickers.findById(i*1000+colorIndex),selector));
		}
		
		// Started before the list is returned, so buttons may be laid out before their pictures
		// arrive.
		Thread t=new ColorLoaderThread(this,list);
		t.start();
		
		return list;
	}
}
