/*
 * List row for one beard style that shows the style's name and sample image; touching it plays the
 * tap sound and opens a BeardListView of that style's colors for the same avatar.
 */
package me.pou.pdev.shop.customizer.beard;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.TextImage;

public class BeardButton extends TextImage {
	private BeardCategory beardCategory;
	private AvatarView pouState;

	@SuppressWarnings("hiding")
	public BeardButton(ListPanel parent, BeardCategory category, AvatarView pouState) {
		super(parent, 440, 110, category.getStyleName(), category.getBitmap(), true);

		this.beardCategory = category;
		this.pouState = pouState;
	}

	@Override
	public void onTouch(float x, float y) {
		app.sound.play(Sfx.TAP);
		view.setScene(new BeardListView(app, scene, view, parent, beardCategory, pouState));
	}
}
