/*
 * Card for one wig style, using the icon wigs/c<id>.png and the style's name. A touch opens the
 * page of its color variants, passing the same WigState on so the selection stays shared.
 */
package me.pou.pdev.wigs;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.PictureCard;

public class WigTypeButton extends PictureCard {
	
	private WigType wigType;
	private WigState state;

	public WigTypeButton(ListPanel parent, WigType wigType, WigState state) {
		super(parent, Assets.loadBitmap("wigs/c" + wigType.getId() + ".png"), wigType.displayName());
		this.wigType = wigType;
		this.state = state;
	}
	
	@Override
	public void onTouch(float x, float y) {
		app.sound.play(Sfx.CLICK);		
		view.setScene(new WigItemsPage(app, scene, view, parent, wigType, state));
	}

}
