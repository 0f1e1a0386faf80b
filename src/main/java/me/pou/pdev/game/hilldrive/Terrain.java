/*
 * Sprite that fills a ground path with groundPaint, shifted sideways by x, and holds an optional
 * physics Body. attachBody destroys any previous body before storing the new one. reset sets state
 * to -1 and drops the body, so draw shows nothing until a body is attached again.
 */
package me.pou.pdev.game.hilldrive;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import me.pou.pdev.graphics2.Sprite;

import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.World;

	public class Terrain extends Sprite
	{
		public Body body;
		public Paint groundPaint;
		public Path path;
		public int state;
		public Path outline;
		
		public Terrain(Bitmap b)
		{
			super(b);
		}
		
		@Override
		public void draw(Canvas canvas)
		{
			if(body == null)
				return;
			
			// save and restore keep the translation from leaking into later drawing.
			canvas.save();
			canvas.translate(x, 0);
			canvas.drawPath(path, groundPaint);
			canvas.restore();
		}
		
		public void attachBody(Body body, World world)
		{
			// Destroying the old body first keeps two ground bodies from colliding at once.
			if(this.body != null)
				world.destroyBody(this.body);
			this.body = body;
		}
		
		public void reset(World world)
		{
			state = -1;
			body = null;
		}
	}
