/*
 * A row button for one mustache style, labeled with the style's English name and showing its red
 * base image. Touching it switches the view to that style's list of color variants.
 */
package me.pou.pdev.shop.mustache;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.TextImage;

public class MustacheButton extends TextImage {

	private AvatarView state;
	private int styleId;
	
	public MustacheButton(ListPanel parent, int styleId, AvatarView state) {
		super(parent, 440, 110, Mustache.styleName(styleId), Mustache.loadImage(styleId), true);
		this.styleId = styleId;
		this.state = state;
	}

	@Override
	public void onTouch(float x, float y) {
		app.sound.play(Sfx.CLICK);
		view.setScene(new MustacheList(app, scene, view, parent, styleId, state));
	}

}
