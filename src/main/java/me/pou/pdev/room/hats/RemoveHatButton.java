/*
 * A tile that takes off the current hat. Touching it clears the hat in the game state and on the
 * avatar view, then releases the list scene. It draws the remove image at the tile's origin.
 */
package me.pou.pdev.room.hats;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Widget;
import me.pou.pdev.shop.clothes.hats.Hat;

public class RemoveHatButton extends Widget
{
	private AvatarView menu;
	private Bitmap removeImage;
	private Paint paint;
	
	public RemoveHatButton(ListPanel parent, AvatarView menu)
	{
		super(parent, 215, 170);
		this.menu = menu;
		removeImage = Assets.loadBitmap("hats/remove.png");
		paint = new Paint();
	}
	
	@Override
	public void update(double elapsed) {}

	@Override
	public void onTouch(float x, float y)
	{
		app.sound.play(Sfx.CLICK);
		// With the stored hat cleared, the next HatsMenu will not add a remove tile.
		scene.hats.hat = null;
		menu.setHat((Hat)null);
		view.releaseScene();
	}
	
	@Override
	public void draw(Canvas canvas)
	{
		canvas.drawBitmap(removeImage, 0, 0, paint);
	}
}
