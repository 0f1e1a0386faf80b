/*
 * Button that takes off the worn beard. On touch it clears the stored beard and the avatar's
 * beard, then releases the current scene.
 */
package me.pou.pdev.shop.customizer.beard;

import me.pou.pdev.App;
import me.pou.pdev.R;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.ui.dialog.Node;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.TextBox;

public class RemoveBeardButton extends TextBox {
	private AvatarView pouState;

	@SuppressWarnings("hiding")
	public RemoveBeardButton(ListPanel parent, AvatarView pouState) {
		super(parent, 440, 110, App.getStringById(R.string.remove), true);
		this.pouState = pouState;
	}

	@Override
	public void onTouch(float x, float y) {
		app.sound.play(Sfx.TAP);
		// The stored value and the avatar are cleared together, so the menu and the drawn avatar
		// agree.
		this.scene.beards.currentBeard = null;
		this.pouState.setBeard((Node)null);
		this.view.releaseScene();
	}
}
