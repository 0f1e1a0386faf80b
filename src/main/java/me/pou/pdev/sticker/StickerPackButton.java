/*
 * Category-list entry for one StickerPack, labeled with its pack name and showing an icon loaded
 * from its pack code asset; tapping opens StickerPackScreen for that pack.
 */
package me.pou.pdev.sticker;

import android.content.res.AssetManager;
import android.graphics.Bitmap;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.TextImage;
import me.pou.pdev.avatar.AvatarView;

public class StickerPackButton extends TextImage
{
	private AvatarView selector;
	private StickerPack pack;

	public StickerPackButton(ListPanel parent,StickerPack pack,AvatarView selector)
	{
		super(parent,440,100,StickerItem.getPackName(pack.packId),loadPackIcon(pack,parent.assets),true);
		
		this.pack=pack;
		this.selector=selector;
	}


	/**
	 * Static because it is evaluated in the super() argument list, before any instance field is
	 * available.
	 */
	private static Bitmap loadPackIcon(StickerPack pack,AssetManager assets)
	{
		// Applies the same replaceColor step as StickerItem.loadBitmap(int, App) to the pack's own
		// asset.
		return Assets.replaceColor(Assets.loadBitmap("stickers/"+StickerItem.getPackCode(pack.packId)+".png"),0xff0000,0);
	}
	
	@Override
	public void onTouch(float x, float y)
	{
		app.sound.play(Sfx.CLICK);
		view.setScene(new StickerPackScreen(app,scene,view,parent,pack,selector));
	}
}
