/*
 * List card for one sticker in a pack screen; PackLoaderThread loads its icon off the UI thread,
 * and tapping opens ColorSelectScreen for the shade variants of colorIndex.
 */
package me.pou.pdev.sticker;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.PictureCard;
import me.pou.pdev.avatar.AvatarView;

public class ColorEntryButton extends PictureCard
{
	private AvatarView selector;
	/**
	 * Sticker id used both for the plain asset and as the suffix of the variant ids
	 * i*1000+colorIndex.
	 */
	private int colorIndex;
	
	public ColorEntryButton(ListPanel parent,int colorIndex,AvatarView selector)
	{
		super(parent,null,"");
		
		this.colorIndex=colorIndex;
		this.selector=selector;
	}
	
	public void loadIcon()
	{
		setPicture(StickerItem.loadBitmap(colorIndex, app));
	}

	@Override
	public void onTouch(float x, float y)
	{
		app.sound.play(Sfx.CLICK);
		view.setScene(new ColorSelectScreen(app,scene,view,parent,colorIndex,selector));
	}
}
