/*
 * A shop icon that switches the view to the mustache menu with removal allowed, passing the avatar
 * view along so a choice can be previewed and worn.
 */
package me.pou.pdev.shop.mustache;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.shop.ShopIconButton;

public class MustacheCategoryButton extends ShopIconButton {

	private AvatarView state;
	
	public MustacheCategoryButton(ListPanel parent, AvatarView state) {
		super(parent, "mustaches");
		this.state = state;
	}

	@Override
	public void onTouch(float x, float y) {
		app.sound.play(Sfx.CLICK);
		view.setScene(new MustacheMenu(app, scene, view, parent, true, state));
	}

}
