/*
 * A 143x143 design-unit card that shows a filtered picture centered near the top, with a centered
 * caption below it. setPicture swaps the bitmap and re-centers it, so callers can change the image
 * later without re-positioning it. The caption is placed once, in the constructor.
 */
package me.pou.pdev.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.graphics2.TextLabel;

public abstract class PictureCard extends Widget {

	protected Sprite picture;
	protected TextLabel caption;

	public PictureCard(ListPanel panel, Bitmap pictureBmp, String text) {
		super(panel, 143, 143);

		picture = new Sprite(null);
		picture.enableBitmapFilter();
		setPicture(pictureBmp);

		// The panel's typeface is reached through parent, which the Widget constructor has already
		// set.
		caption = new TextLabel(text, 30, 0xFFFFFFFF, 6, 0xFF000000, parent.app.typeface, 143 * scale);
		caption.setPosition(width / 2, 130 * scale);
		caption.setAlign(Paint.Align.CENTER);
	}

	@Override
	public void update(double elapsed) {
	}

	public void setPicture(Bitmap bitmap) {
		picture.setBitmap(bitmap);
		// Re-centering after every setBitmap keeps the picture's center at half the width and 60
		// design units down.
		picture.centerAt(width / 2, 60 * scale);
	}

	@Override
	public void draw(Canvas g) {
		picture.draw(g);
		caption.draw(g);
	}

	public void setCaption(String str) {
		caption.setText(str);
	}
}
