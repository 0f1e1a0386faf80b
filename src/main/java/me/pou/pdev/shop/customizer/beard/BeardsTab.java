/*
 * Shop button labelled "beards": it plays the tap sound and opens a BeardsPanel, with the Remove
 * entry enabled, for the stored avatar.
 */
package me.pou.pdev.shop.customizer.beard;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.shop.ShopIconButton;
import me.pou.pdev.widget.ListPanel;

public class BeardsTab extends ShopIconButton {
	private AvatarView pouState;

	public BeardsTab(ListPanel panel, AvatarView pouState) {
		super(panel, "beards");
		this.pouState = pouState;
	}

	@Override
	public void onTouch(float x, float y) {
		app.sound.play(Sfx.TAP);
		view.setScene(new BeardsPanel(app, scene, view, parent, true, pouState));
	}
}
