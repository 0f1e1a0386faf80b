/*
 * List card for one sticker variant that shows its picture plus a price or status caption.
 * refreshLabel() picks the icon and caption from balance, lock state and cost, and can run again
 * through StickerButtonCallback after an unlock dialog. Taps lead either to LockedDialog or to
 * AdultPotionScreen for previewing and choosing the sticker.
 */
package me.pou.pdev.sticker;

import android.graphics.Canvas;
import android.graphics.Rect;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.PictureCard;
import me.pou.pdev.shop.ItemList;
import me.pou.pdev.ui.dialog.ItemHolder;
import me.pou.pdev.ui.dialog.LockedDialog;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.scene.GameState;

public class StickerButton extends PictureCard
{
	private StickerItem sticker;
	private AvatarView selector;
	/**
	 * Small price icon drawn after the base card, holding no bitmap when the sticker counts as
	 * owned.
	 */
	private Sprite sprite;

	public StickerButton(ListPanel parent,StickerItem sticker,AvatarView selector)
	{
		super(parent,null,"");
		
		this.sticker=sticker;
		this.selector=selector;
		
		sprite=new Sprite(null);
		
		refreshLabel();
	}
	
	final void refreshLabel()
	{
		// Owned means a positive balance or a cost offset of zero; e.g. balance 0 with cost 1999
		// is for sale, while cost 0 shows Owned.
		if(sticker.getBalance()<=0&&sticker.cost.getOffset()!=0)
		{
			if(sticker.locked)
			{
				sprite.setBitmap(ItemList.lockIcon());
				// Unlock costs above GameState.maxLevel show "Spcl" instead of a number.
				caption.text=(sticker.unlockCost.getOffset()>GameState.maxLevel.getOffset())?"Spcl":""+sticker.unlockCost.getOffset();
			}
			else if(sticker.cost.getOffset()>0)
			{
				sprite.setBitmap(ItemList.coinIcon());
				caption.text=new StringBuilder().append(sticker.cost.getOffset()).toString();
			}
			else
			{
				// Only a negative cost offset reaches this branch, which shows the money icon and
				// the sku.
				sprite.setBitmap(ItemList.moneyIcon());
				caption.text=sticker.sku;
			}
		}
		else
		{
			sprite.setBitmap(null);
			caption.text="Owned";
		}

		Rect bounds=caption.getBounds();
		
		// the price icon sits left of the centered caption
		sprite.centerAt(width/2.0f-(bounds.right-bounds.left)/2-5.0f*scale,caption.y-(bounds.bottom-bounds.top)/2);
		
		// Moves the caption right by half the icon width; width 200 and icon width 30 put
		// caption.x at 115.
		caption.x=width/2.0f+sprite.width/2.0f;
	}
	
	public void loadIcon()
	{
		setPicture(sticker.loadBitmap(app));
	}
	
	@Override
	public void onTouch(float x,float y)
	{
		app.sound.play(Sfx.CLICK);
		
		if(sticker.locked)
		{
			// The callback gives the dialog a way to rerun refreshLabel on this card.
			view.setScene(new LockedDialog(app,scene,view,parent,new ItemHolder(sticker,new StickerButtonCallback(this))));
		}
		else
		{
			view.setScene(new AdultPotionScreen(app,scene,view,parent,sticker,selector));
		}
	}

	@Override
	public void draw(Canvas canvas)
	{
		super.draw(canvas);
		
		sprite.draw(canvas);
	}
}
