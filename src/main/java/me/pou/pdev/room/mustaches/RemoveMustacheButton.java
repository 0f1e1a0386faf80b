package me.pou.pdev.room.mustaches;

import me.pou.pdev.R;
import me.pou.pdev.App;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.TextBox;
import me.pou.pdev.shop.mustache.Mustache;

/**
 * A text tile showing the localized remove string. Touching it clears the selected mustache in the
 * game state and on the avatar view, then releases the list scene.
 */
public class RemoveMustacheButton extends TextBox
{
	private AvatarView menu;
	
	public RemoveMustacheButton(ListPanel parent, AvatarView menu)
	{
		super(parent, 215, 170, App.getStringById(R.string.remove), true);
		this.menu = menu;
	}

	@Override
	public void onTouch(float x, float y)
	{
		app.sound.play(Sfx.CLICK);
		// A null selection also keeps the next MustachesMenu from adding this tile.
		scene.mustaches.selected = null;
		menu.setMustache((Mustache)null);
		view.releaseScene();
	}
}
