package me.pou.pdev.room.lipsticks;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Widget;
import me.pou.pdev.shop.lipstick.Lipstick;

/**
 * A tile that removes the current lipstick. Touching it clears the selection in the game state and
 * on the avatar's mouth, then releases the list scene. It draws the remove image at the tile's
 * origin.
 */
public class RemoveLipstickButton extends Widget
{
	private AvatarView menu;
	private Bitmap removeImage;
	private Paint paint;
	
	public RemoveLipstickButton(ListPanel parent, AvatarView menu)
	{
		super(parent, 215, 170);
		this.menu = menu;
		removeImage = Assets.loadBitmap("lipsticks/remove.png");
		paint = new Paint();
	}
	
	@Override
	public void update(double elapsed) {}

	@Override
	public void onTouch(float x, float y)
	{
		app.sound.play(Sfx.CLICK);
		// With the selection set to null, the next LipsticksMenu will not add a remove tile.
		scene.lipsticks.selected = null;
		menu.mouth.setLipstick((Lipstick)null);
		view.releaseScene();
	}
	
	@Override
	public void draw(Canvas canvas)
	{
		canvas.drawBitmap(removeImage, 0, 0, paint);
	}
}
