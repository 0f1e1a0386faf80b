/*
 * Dynamic physics ball for hoops that converts between screen pixels, where y grows downward, and
 * Box2D meters, where y grows upward. The constructor divides the pixel position and velocity by
 * pixelsPerMeter and negates y, then tags the body with this Ball for the contact listener.
 * syncFromBody copies the body's position and angle back into the sprite each tick,
 * drawInterpolated draws it pushed forward by velocity times interp, and destroy removes the body
 * from the world. HoopsView sets the scored, touchedLeftRim and bankShot flags through contact
 * callbacks.
 */
package me.pou.pdev.game.hoops;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import me.pou.pdev.App;
import me.pou.pdev.graphics2.Sprite;

import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.FixtureDef;
import org.jbox2d.dynamics.World;

public class Ball extends Sprite
{
	private Body body;
	private World world;
	// Coordinate reference
	private float degreesPerRadian;
	private float pixelsPerMeter;
	private float worldScale;
	private Paint paint4;
	public boolean scored, touchedLeftRim;
	public double expireTime;
	public boolean bankShot;
	
	public Ball(Bitmap bitmap, World world, float pixelsPerMeter, float scale, float x, float y, float vx, float vy)
	{
		super(bitmap);
		
		this.world = world;
		this.worldScale = App.scaleX;
		this.pixelsPerMeter = pixelsPerMeter;
		setScale(scale, scale);
		
		// Multiplying by about 180/π turns the body's angle in radians into the degrees Canvas
		// uses.
		degreesPerRadian = 57.295647f;
		
		CircleShape shape = new CircleShape();
		// The radius is a 50 px base circle scaled to meters; with scale 0.35, App.scaleX 1 and 60
		// px per meter it is 50*0.35/60 ≈ 0.29 m.
		shape.m_radius = 50.0f * scale * worldScale / pixelsPerMeter;
		
		// Define the dynamic body. We set its position and call the body factory.
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyType.DYNAMIC;
		// y is negated because screen y grows downward while world y grows upward.
		bodyDef.position.set(x / pixelsPerMeter, -y / pixelsPerMeter);
		bodyDef.linearVelocity.set(vx / pixelsPerMeter, -vy / pixelsPerMeter);
		body = world.createBody(bodyDef);
		// The contact listener finds the ball through this user data.
		body.m_userData = this;
		
		// Define the fixture for our dynamic body.
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = shape;
		
		// Set the density to be non-zero, so it will be dynamic.
		fixtureDef.density = 1.0f * scale;
		fixtureDef.friction = 1.0f;
		// Restitution 0.8 keeps 80% of the normal speed on each bounce.
		fixtureDef.restitution = 0.8f;
		
		// Add the shape to the body.
		body.createFixture(fixtureDef);
		
		paint4 = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint4.setColor(Color.RED);
		paint4.setStyle(Paint.Style.STROKE);
	}
	
	public void syncFromBody()
	{
		// Subtracting centerX and centerY turns the body's centre into the sprite's top-left
		// corner.
		x = body.getPosition().x * pixelsPerMeter - centerX;
		y = -body.getPosition().y * pixelsPerMeter - centerY;
		// The sign flips together with the y axis, so the sprite turns the same way as the body.
		rotation = -body.getAngle()*degreesPerRadian;
	}

	@Override
	public void drawInterpolated(Canvas canvas, float interp)
	{		
		// The matrix is rebuilt every frame: scale, then rotate about the pivot, then translate.
		matrix.setScale(scaleX, scaleY, pivotX, pivotY);
		
		// Apply rotation
		if(rotation != 0)
            matrix.postRotate(rotation, pivotX, pivotY);
		
		// Apply movement
		matrix.postTranslate(x + body.m_linearVelocity.x * interp, y - body.m_linearVelocity.y * interp);
		
		drawBitmap(canvas);
	}
	
	public void destroy()
	{
		world.destroyBody(body);
	}
}
