/*
 * Full-screen panel showing a snapshot at half scale with a title, a close sprite and a save
 * button. layout fills the view below its bar and places the parts inside that area. Close plays a
 * click and releases the scene, while save tries to write the bitmap to the gallery. Drags,
 * releases, updates and outside bounds are ignored.
 */
package me.pou.pdev.snap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.graphics2.Button;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.graphics2.TextLabel;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.scene.GameState;

public class SnapDialog extends Panel
{
	private Sprite snapImage, closeButton;
	private Button saveButton;
	private TextLabel titleText;
	private Bitmap snapBitmap;

	public SnapDialog(App app, GameState gst, AppView view, Panel parent, Bitmap bmp)
	{
		super(app, gst, view, parent, true);
		snapBitmap = bmp;
		
		closeButton = new Sprite(Assets.loadBitmap("dialog/close.png"));
		titleText = new TextLabel("Snap!", 30f, -1, 8f, 0xFF000000, app.typeface);
		titleText.setAlign(Paint.Align.CENTER);
		snapImage = new Sprite(bmp);
		snapImage.enableBitmapFilter();
		saveButton = new Button("Save", 30, 0xFF00FF00, app.typeface);
	}

	@Override
	public void layout()
	{
		// fill the view below its bar
		top = view.barHeight;
		bottom = view.height;
		left = 0;
		right = view.width;

		final float dialogHeight = bottom - top;
		// Density-scaled margin placing the close sprite in from the right and top edges, and the
		// title at twice that below the top.
		final float dialogSize = 30f * density;

		// position panel components
		closeButton.setPosition(
				view.width - dialogSize - closeButton.width,
				top + dialogSize);
		
		titleText.setPosition(view.centerX, top + dialogSize * 2f);
		
		snapImage.setScale(0.5f, 0.5f);
		// The save button is centred horizontally with its middle at 90% of the area's height.
		snapImage.centerAt(view.centerX, top + dialogHeight / 2f);
		saveButton.setPosition(
				view.centerX - (saveButton.width / 2f),
				top + dialogHeight * 0.9f - saveButton.height / 2f);
	}

	/**
	 * Bounds come only from layout, so calls from outside leave them unchanged.
	 */
	@Override
	public void setBounds(float l, float t, float r, float b)
	{}

	@Override
	public void onDrag(float x, float y)
	{}

	@Override
	public void onRelease()
	{}

	@Override
	public void update(double timeElapsed)
	{}
	
	@Override
	public void draw(Canvas c)
	{
		super.draw(c);
		closeButton.draw(c);
		titleText.draw(c);
		snapImage.draw(c);
		saveButton.draw(c);
	}

	@Override
	public boolean onTouch(float x, float y)
	{
		if(closeButton.pressAt(x, y, false))
		{
			app.sound.play(Sfx.CLICK);
			view.releaseScene();
		}
		else if(saveButton.contains(x, y))
		{
			app.sound.play(Sfx.CLICK);
			saveButton.label.text = "Saving";
			// The button shows "Saved" and is disabled only if the gallery save succeeds.
			if(app.saveToGallery(snapBitmap))
			{
				saveButton.label.text = "Saved";
				saveButton.disable();
			}
		}
		else return false;
		return true;
	}
}
