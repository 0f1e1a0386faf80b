package me.pou.pdev.wigs;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.shop.ShopIconButton;
import me.pou.pdev.widget.ListPanel;

public class WigsShopButton extends ShopIconButton {
	
	private AvatarView wigData;

	public WigsShopButton(ListPanel parent, AvatarView wigData) {
		super(parent, "wigs");
		this.wigData = wigData;
	}

	@Override
	public void onTouch(float x, float y) {
		app.sound.play(Sfx.CLICK);
		// A new WigState per touch, sharing scene.wigs so the selection persists across
		// screens.
		view.setScene(new WigsScreen(app, scene, view, parent, true, new WigState(scene.wigs, wigData)));
	}
	
}
