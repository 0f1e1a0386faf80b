/*
 * One mustache tile in the mustache list. It starts with an empty sprite, gets its image from
 * fitToSlot on a background thread, and draws the image inside an outline. fitToSlot and draw are
 * synchronized on the tile, so drawing waits until a fit in progress is finished.
 */
package me.pou.pdev.room.mustaches;

import android.graphics.Canvas;
import android.graphics.Paint;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Widget;
import me.pou.pdev.shop.mustache.Mustache;

public class MustacheItem extends Widget
{
	private Mustache mustache;
	private AvatarView menu;
	private Sprite sprite;
	private Paint outlinePaint;
	
	public MustacheItem(ListPanel parent, Mustache mustache, AvatarView menu)
	{
		super(parent, 215, 170);
		this.mustache = mustache;
		this.menu = menu;
		// The bitmap stays unset until MustacheUpdateThread calls fitToSlot.
		sprite = new Sprite(null);
		
		outlinePaint = new Paint();
		outlinePaint.setStyle(Paint.Style.STROKE);
		outlinePaint.setStrokeWidth(scale);
	}
	
	public synchronized void fitToSlot()
	{
		sprite.setBitmap(mustache.loadBitmap(app));
		sprite.centerAt(width/2, height/2);
		// The image must leave a margin of 30*scale. At scale 1 in a 215 by 170 slot, a 250 by 80
		// image gives 280 > 215, so the factor is min(215/280, 170/110), about 0.77. An image that
		// fits the margin both ways keeps its own size and gets no filtering.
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
		// Unlike the hat tile, this tile applies the selection with no unlock check.
		scene.mustaches.selected = mustache;
		menu.setMustache(mustache);
		view.releaseScene();
	}
	
	@Override
	public synchronized void draw(Canvas canvas)
	{
		sprite.draw(canvas);
		// The outline is inset by one scale unit on every side of the tile.
		canvas.drawRect(scale, scale, width-scale, height-scale, outlinePaint);
	}
}
