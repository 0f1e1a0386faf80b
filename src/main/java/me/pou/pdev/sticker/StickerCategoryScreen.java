/*
 * Top-level sticker list: an optional remove entry followed by one button per sticker pack, each
 * passing the same avatar view down to the picker screens.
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

public class StickerCategoryScreen extends ListPanel
{
	private AvatarView selector;
	private boolean allowRemove;

	public StickerCategoryScreen(App app,GameState scene,AppView view,Panel parent,boolean removeOption,AvatarView selector)
	{
		super(app, scene, view, parent, true, app.getString(R.string.stickers));
		
		this.allowRemove=removeOption;
		this.selector=selector;
	}

	@Override
	public ArrayList createItems()
	{
		ArrayList list=new ArrayList();
		
		// The remove entry appears only when the caller allows it and a sticker is currently
		// selected.
		if(allowRemove&&scene.stickers.selected!=null)
		{
			list.add(new RemoveStickerButton(this,selector));
		}
		
		// These pack ids must match the ones StickerShop creates, or getPack returns null.
		list.add(new StickerPackButton(this,scene.stickers.getPack(1000),selector));
		list.add(new StickerPackButton(this,scene.stickers.getPack(1001),selector));
		
		return list;
	}
}
