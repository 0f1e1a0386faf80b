/*
 * Shop button labelled "Pou": on touch it plays the tap sound and switches the view to a new
 * PouCustomizer for the stored avatar.
 */
package me.pou.pdev.shop.customizer;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.shop.ShopIconButton;
import me.pou.pdev.widget.ListPanel;

public class PouCustomizerTab extends ShopIconButton {
	private AvatarView pouState;

	public PouCustomizerTab(ListPanel panel, AvatarView pouState) {
		super(panel, "Pou");
		this.pouState = pouState;
	}

	@Override
	public void onTouch(float x, float y) {
		app.sound.play(Sfx.TAP);
		view.setScene(new PouCustomizer(app, scene, view, parent, pouState));
	}
}
