/*
 * Category card in a list. loadBalls sets the card's picture from the category's icon ball and its
 * caption from the localized name. A tap opens either a further category list or the ball screen.
 */
package me.pou.pdev.g.balls;

import android.graphics.Bitmap;

import java.util.ArrayList;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.PictureCard;

public class StageLayer extends PictureCard
{
	private Stage stage;

	public StageLayer(ListPanel parent, Stage stage)
	{
		super(parent, null, "");
		this.stage = stage;
	}

	public void loadBalls()
	{
		Ball ball = (Ball) new BallCatalog().findItemById(stage.getIconId());
		setPicture(ball.getBitmap());
		setCaption(stage.getLocalizedName());
	}

	@Override
	public void onTouch(float touchX, float touchY)
	{
		app.sound.play(Sfx.TAP);
		ArrayList subStages = stage.getSubcategories();

		if (subStages != null)
		{
			// Sub-categories take precedence over balls, so stages 300 and 500 open BallListScene.
			view.setScene(new BallListScene(app, scene, view, parent, stage, subStages));
		}
		else
		{
			view.setScene(new StageScreen(app, scene, view, parent, stage));
		}
	}

	@Override
	public void setPicture(Bitmap picture)
	{
		super.setPicture(picture);

		// Caps the picture at 90 times scale in height; e.g. with scale 1, a 180-high bitmap is
		// drawn at 0.5.
		if (this.picture.height > 90.0f * scale)
		{
			this.picture.scaleX = this.picture.scaleY = (90.0f * scale) / this.picture.height;
		}
		else
		{
			this.picture.scaleX = this.picture.scaleY = 1.0f;
		}
	}
}
