package me.pou.pdev.shop.mustache;

import me.pou.pdev.R;
import me.pou.pdev.App;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.TextBox;

/**
 * A text row labeled with the remove string. It takes off the worn mustache by clearing both the
 * manager's selection and the avatar, then calls releaseScene on the view.
 */
public class RemoveMustacheButton extends TextBox {

	private AvatarView state;
	
	public RemoveMustacheButton(ListPanel parent, AvatarView state) {
		super(parent, 440, 110, App.getStringById(R.string.remove), true);
		this.state = state;
	}

	@Override
	public void onTouch(float x, float y) {
		app.sound.play(Sfx.CLICK);
		scene.mustaches.selected = null;
		state.setMustache(null);
		view.releaseScene();
	}

}
