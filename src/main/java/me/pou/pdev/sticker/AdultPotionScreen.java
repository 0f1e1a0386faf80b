/*
 * Sticker picker screen that previews each sticker on the avatar and stores the choice, but blocks
 * the choice while the pet is still small. describe() runs for each shown item and sets
 * adultActive from scene.size; draw() and onTouch() then show and handle a potion button instead
 * of allowing selection. Tapping that button goes to room 3 and either applies an adult potion
 * from stock or opens the potion shop. dispose() puts the saved sticker back on the avatar.
 */
package me.pou.pdev.sticker;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.R;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.graphics2.Button;
import me.pou.pdev.graphics2.TextBlock;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.shop.dialog.ItemPicker;
import me.pou.pdev.ui.dialog.Unlockable;
import me.pou.pdev.potion.PotionMenu;
import me.pou.pdev.shop.potion.kinds.AdultPotion;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.room.RoomView;
import me.pou.pdev.scene.GameState;

public class AdultPotionScreen extends ItemPicker
{
	private AvatarView selector;
	
	/**
	 * True while scene.size is below 1; it gates selection, the hint text and the potion button.
	 */
	private boolean adultActive;
	private TextBlock description;
	private Button potionIcon;

	public AdultPotionScreen(App app,GameState gamestate,AppView view,Panel parent,StickerItem item,AvatarView selector)
	{
		super(app,gamestate,view,parent,item,false);
		
		this.selector=selector;
		potionIcon=new Button("Adult Potion",25,-3326005,app.typeface);
	}

	@Override
	protected String describe(Unlockable item)
	{
		StickerItem sticker=(StickerItem)item;
		
		// stickers can only be worn once the pet is grown up
		if(scene.size<1)
		{
			// Clears the preview so the small pet shows no sticker.
			selector.setSticker(null);
			adultActive=true;
		}
		else
		{
			selector.setSticker(sticker);
			adultActive=false;
		}
		
		return sticker.getName(app);
	}

	@Override
	public void layout()
	{
		super.layout();
		
		Resources r=app.getResources();
		// The width leaves one gap and one arrow width on each side, so the text fits between the
		// browse arrows.
		description=new TextBlock(r.getString(R.string.adult_needs)+" "+r.getString(R.string.adult_use),(right-left)-gap*2.0f-leftArrow.width*2.0f,Layout.Alignment.ALIGN_CENTER,30,-1,5,Color.BLACK,app.typeface);
		
		float y=top+60*density;
		
		// Centers the text between y and the confirm button, then lifts it by 25 density units;
		// e.g. y=100, confirm at 300 and height 40 give 100+100-20-25*density.
		description.setPosition(left+leftArrow.width+gap,y+(confirmButton.y-y)/2-description.getHeight()/2.0f-25*density);
		potionIcon.setPosition(centerX-potionIcon.width/2.0f,(description.y+description.getHeight())+20*density);
	}

	@Override
	public void draw(Canvas canvas)
	{
		super.draw(canvas);
		
		if(adultActive)
		{
			description.draw(canvas);
			potionIcon.draw(canvas);
		}
	}

	@Override
	protected void select(Unlockable item,boolean loading)
	{
		// Writes the pick and sets scene.changed only when it differs, so re-selecting the current
		// sticker leaves the flag alone.
		if(!adultActive&&scene.stickers.selected!=(StickerItem)item)
		{
			scene.stickers.selected=(StickerItem)item;
			scene.changed=true;
		}
		
		selector.tapFace();
		
		super.select(item,loading);
	}

	@Override
	public boolean onTouch(float x, float y)
	{
		boolean handled=false;
		
		// The base picker gets the touch first; the potion button only reacts to touches it left
		// unhandled.
		if(!super.onTouch(x,y))
		{
			if(adultActive&&potionIcon.contains(x,y))
			{
				app.sound.play(Sfx.CLICK);
				handled=true;
				
				if(view instanceof RoomView)
				{
					((RoomView)view).setRoom(3);
					
					if(((AdultPotion)scene.potions.findById(7)).getBalance()>0)
					{
						((RoomView)view).applyAdultPotion();
		    			// Closes this picker once the potion is applied; in the else branch
		    			// PotionMenu gets this screen as its parent.
		    			view.releaseScene();
					}
					else
					{
						view.setScene(new PotionMenu(app,scene,view,this));
					}
				}
				else
				{
					// Outside a room view the switch to room 3 happens later, so the balance check
					// moves into AdultPotionCallback.
					app.sendRoomCallbackMessage(3,scene,new AdultPotionCallback(this));
				}
			}
		}
		else
		{
			handled=true;
		}
		
		return handled;
	}

	@Override
	public void dispose()
	{
		// Reverts any preview made in describe() to the stored selection, which select() only
		// updates when allowed.
		selector.setSticker(scene.stickers.selected);
		
		super.dispose();
	}
}
