/*
 * One hat tile in the hat list. It starts with an empty sprite, gets its image later from
 * fitToSlot, and draws the image inside a thin black outline. Touching it puts the hat on the
 * avatar and closes the list, unless scene.size is below 1, in which case it opens the unlock
 * screen. fitToSlot and draw are synchronized on the tile, so a draw cannot run while the sprite
 * is being set up.
 */
package me.pou.pdev.room.hats;

import android.graphics.Canvas;
import android.graphics.Paint;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Widget;
import me.pou.pdev.room.wardrobe.UnlockItemScreen;
import me.pou.pdev.shop.clothes.hats.Hat;

public class HatItem extends Widget
{
	private Hat hat;
	private AvatarView menu;
	private Sprite sprite;
	private Paint outlinePaint;
	private float right;
	private float bottom;
	
	public HatItem(ListPanel parent, Hat hat, AvatarView menu)
	{
		super(parent, 215, 170);
		this.hat = hat;
		this.menu = menu;
		// The bitmap is filled in later by fitToSlot, which runs on a background thread.
		sprite = new Sprite(null);
		
		outlinePaint = new Paint();
		outlinePaint.setStyle(Paint.Style.STROKE);
		outlinePaint.setStrokeWidth(scale);
		outlinePaint.setColor(0xFF000000);
		
		right = width;
		// The outline spans x from scale to width and y from 0 to height minus scale.
		bottom = height-scale;
	}
	
	public synchronized void fitToSlot()
	{
		sprite.setBitmap(hat.loadBitmap(app));
		sprite.centerAt(width/2, height/2);
		// The image must leave a margin of 30*scale. At scale 1 in a 215 by 170 slot, a 300 by 100
		// image gives 330 > 215, so the factor is min(215/330, 170/130), about 0.65. A 150 by 200
		// image passes the width test but not the height test, so its factor is 170/230, about
		// 0.74.
		if (sprite.width+30*scale > width)
		{
			float factor = Math.min(width/(sprite.width+30*scale), height/(sprite.height+30*scale));
			sprite.setScale(factor, factor);
			sprite.enableBitmapFilter();
		}
		else if (sprite.height+30*scale > height)
		{
			float factor = height/(sprite.height+30*scale);
			sprite.setScale(factor, factor);
			sprite.enableBitmapFilter();
		}
	}
	
	@Override
	public void update(double elapsed) {}

	@Override
	public void onTouch(float x, float y)
	{
		app.sound.play(Sfx.CLICK);
		// Only when scene.size is at least 1 is the hat stored and worn; otherwise the avatar is
		// left unchanged.
		if (scene.size >= 1)
		{
			scene.hats.hat = hat;
			menu.setHat(hat);
			view.releaseScene();
		}
		else view.setScene(new UnlockItemScreen(app, scene, view, parent));
	}
	
	@Override
	public synchronized void draw(Canvas canvas)
	{
		sprite.draw(canvas);
		canvas.drawRect(scale, 0, right, bottom, outlinePaint);
	}
}
