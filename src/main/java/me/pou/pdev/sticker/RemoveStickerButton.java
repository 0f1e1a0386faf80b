/*
 * Text entry that StickerCategoryScreen shows only while a sticker is selected; tapping it clears
 * the stored selection and closes the current scene.
 */
package me.pou.pdev.sticker;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.TextBox;
import me.pou.pdev.avatar.AvatarView;

public class RemoveStickerButton extends TextBox
{
	private AvatarView selector;
	
	public RemoveStickerButton(ListPanel parent,AvatarView selector)
	{
		super(parent,440,100,parent.app.getStringByName("remove_sticker"),true);
		this.selector=selector;
	}

	@Override
	public void onTouch(float x, float y)
	{
		app.sound.play(Sfx.CLICK);
		// A null selection also drops the "a" key from the JSON that StickerShop.getTitle()
		// writes.
		scene.stickers.selected=null;
		selector.setHat(null);
		view.releaseScene();
	}
}
