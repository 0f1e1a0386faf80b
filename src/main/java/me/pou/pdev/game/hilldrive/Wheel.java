/*
 * Sensor circle in the hill-drive world, drawn with an "on" or "off" bitmap. spawn picks the
 * bitmap from the highlight flag and destroys any earlier body. It then creates a default-typed
 * body with a 0.2 m sensor circle at (x, y) and tags the body with this Wheel, so
 * HillDriveContactListener can set touched when something reaches it.
 */
package me.pou.pdev.game.hilldrive;

import android.graphics.Bitmap;

import me.pou.pdev.graphics2.Sprite;

import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.FixtureDef;
import org.jbox2d.dynamics.World;

	public class Wheel extends Sprite
	{
		public boolean touched;
		public int variant;
		public Body body;
		private Bitmap onBitmap;
		private Bitmap offBitmap;
		public boolean highlighted;
		
		public Wheel(Bitmap on, Bitmap off)
		{
			super(null);
			
			onBitmap = on;
			offBitmap = off;
		}
		
		public void releaseBody()
		{
			body = null;
		}
		
		public void spawn(boolean highlight, int variant, World world, float x, float y)
		{
			highlighted = highlight;
			setBitmap(highlight ? onBitmap : offBitmap);
			this.variant = variant;
			if(body != null)
				world.destroyBody(body);
			
			BodyDef bodyDef = new BodyDef();
			// The body stays at the origin of the default BodyDef; the circle's m_p offset carries
			// the spawn position.
			body = world.createBody(bodyDef);
			
			CircleShape shape = new CircleShape();
			shape.m_radius = 0.2f;
			shape.m_p.x = x;
			shape.m_p.y = y;
			
			FixtureDef fixtureDef = new FixtureDef();
			fixtureDef.shape = shape;
			// As a sensor, the circle reports contacts but never pushes other bodies.
			fixtureDef.isSensor = true;
			
			body.createFixture(fixtureDef); 
			
			body.m_userData = this;
			// Cleared on every spawn, so touched only reflects contacts after this placement.
			touched = false;
		}
	}
