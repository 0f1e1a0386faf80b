package me.pou.pdev.game.hilldrive;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.hardware.SensorEvent;

import me.pou.pdev.App;
import me.pou.pdev.R;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.game.GameView;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.items.plants.PlantStats;
import me.pou.pdev.minigame.GameData;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.shop.games.bonus.HillDriveBonus;

import org.jbox2d.collision.shapes.ChainShape;
import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.FixtureDef;
import org.jbox2d.dynamics.World;
import org.jbox2d.dynamics.joints.WeldJointDef;
import org.jbox2d.dynamics.joints.WheelJoint;
import org.jbox2d.dynamics.joints.WheelJointDef;

/**
 * The pet drives its car over endless hills: holding the right half of the screen is gas, the left
 * half brake. The score is the distance in metres; the pet touching the ground ends the round.
 */
public class HillDriveGameView extends GameView
{
	// Car stats are in design units; 40 of them make a metre.
	private static final float UNITS = 40;
	private static final float SEGMENT = 20;
	private static final int POINTS = 21;
	private static final int COINS = 5;
	
	private float ppm;
	private World world;
	Body chassis, head;
	private WheelJoint[] wheels = new WheelJoint[2];
	private Terrain[] terrains = new Terrain[4];
	private Wheel[] coins = new Wheel[terrains.length * COINS];
	private AvatarView player;
	private PlantStats stats;
	private Sprite carBody, wheelSprite;
	private Paint skyPaint, edgePaint;
	private HillDriveBonus.Ground ground;
	private float camX, camY, startX, phase1, phase2;
	private int pedal;
	private boolean crashed;
	
	public HillDriveGameView(App app, GameState state, GameData data)
	{
		super(app, state, data);
		
		ppm = UNITS * scale;
		
		player = healthyAvatar(state);
		// As big beside the car as in the garage.
		player.setZoom(0.3f);
		
		// The car of the garage, drawn around the point between its wheels as the outside view does.
		stats = state.car.getStats();
		carBody = new Sprite(stats.render(state.car.getHead().pieceKey())).enableBitmapFilter();
		carBody.setPosition(-carBody.centerX, -stats.getHeadY() * scale - carBody.height);
		wheelSprite = new Sprite(state.car.getLeaves().getBitmap()).enableBitmapFilter();
		float wheelScale = stats.leftSize() * 2 * scale / wheelSprite.width;
		wheelSprite.setScale(wheelScale, wheelScale);
		wheelSprite.setPosition(-wheelSprite.centerX, -wheelSprite.centerY);
		
		for (int i = 0; i < terrains.length; i++)
		{
			terrains[i] = new Terrain(null);
			terrains[i].groundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		}
		
		Bitmap big = Assets.loadBitmap("coin/coin_sm.png");
		Bitmap small = Assets.loadBitmap("coin/coin_tiny.png");
		for (int i = 0; i < coins.length; i++)
			coins[i] = new Wheel(big, small);
		
		skyPaint = new Paint();
		skyPaint.setColor(0xff79dafe);
		
		edgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		edgePaint.setStyle(Paint.Style.STROKE);
		edgePaint.setStrokeWidth(8 * scale);
	}
	
	/** Called by the contact listener inside the physics step; the round ends after the step. */
	void crash()
	{
		crashed = true;
	}
	
	/**
	 * Ground height in metres: flat for the first 10 m, then hills that grow with the distance. A
	 * wall stands at x 0 behind the start.
	 */
	private float groundAt(float x)
	{
		if (x <= 0)
			return 10;
		float hill = Math.min(Math.max(x - 10, 0) / 40f, 3f);
		return hill * (float)(Math.sin(x * 0.13f + phase1) + 0.6 * Math.sin(x * 0.31f + phase2));
	}
	
	@Override
	protected void stopRenderThread()
	{
		super.stopRenderThread();
		
		scoreLabel.text = "0 m";
		crashed = false;
		pedal = 0;
		
		ground = (HillDriveBonus.Ground)config.getHillDriveBonus().selected.kind;
		edgePaint.setColor(ground.getEdgeColor());
		
		// Each round gets a new world, so every body of the last one is dropped with it.
		world = new World(new Vec2(0, -10));
		world.setContactListener(new HillDriveContactListener(this));
		for (Terrain piece : terrains)
		{
			piece.reset(world);
			piece.groundPaint.setColor(ground.getGroundColor());
		}
		for (Wheel coin : coins)
			coin.releaseBody();
		
		phase1 = (float)(Math.random() * 2 * Math.PI);
		phase2 = (float)(Math.random() * 2 * Math.PI);
		
		startX = 4;
		buildCar(startX, stats.leftSize() / UNITS + 0.3f);
		
		camX = startX * ppm - width * 0.3f;
		camY = -chassis.getPosition().y * ppm - height * 0.6f;
		updateTerrain();
		placePlayer();
	}
	
	/**
	 * The chassis sits on two sprung, motored wheels; the pet's body is welded on the driver seat.
	 */
	private void buildCar(float x, float y)
	{
		BodyDef def = new BodyDef();
		def.type = BodyType.DYNAMIC;
		def.position.set(x, y);
		chassis = world.createBody(def);
		PolygonShape box = new PolygonShape();
		box.setAsBox(stats.rightX() / UNITS, 0.25f, new Vec2(0, stats.getHeadY() / UNITS + 0.25f), 0);
		chassis.createFixture(box, 1);
		
		// The pet sits centred on the driver seat; a circle half its size crashes, clear of the wheels.
		def.position.set(x + stats.tipX() / UNITS, y - stats.bottomY() / UNITS);
		head = world.createBody(def);
		CircleShape circle = new CircleShape();
		circle.m_radius = player.hitRadius * 0.5f / ppm;
		head.createFixture(circle, 0.5f);
		// The contact listener takes a body carrying the AvatarView as the pet.
		head.m_userData = player;
		WeldJointDef weld = new WeldJointDef();
		weld.initialize(chassis, head, head.getPosition());
		world.createJoint(weld);
		
		for (int i = 0; i < wheels.length; i++)
		{
			def.position.set(x + (i == 0 ? stats.leftX() : stats.rightX()) / UNITS, y);
			Body wheel = world.createBody(def);
			circle.m_radius = stats.leftSize() / UNITS;
			FixtureDef fixture = new FixtureDef();
			fixture.shape = circle;
			fixture.density = 1;
			fixture.friction = 0.9f;
			wheel.createFixture(fixture);
			
			WheelJointDef joint = new WheelJointDef();
			joint.initialize(chassis, wheel, wheel.getPosition(), new Vec2(0, 1));
			joint.frequencyHz = 4;
			joint.dampingRatio = 0.7f;
			joint.maxMotorTorque = 10;
			wheels[i] = (WheelJoint)world.createJoint(joint);
		}
	}
	
	/**
	 * Keeps the pieces from the camera's left edge onward built; a piece left behind is rebuilt for
	 * the next stretch ahead.
	 */
	private void updateTerrain()
	{
		int first = Math.max(0, (int)(camX / ppm / SEGMENT));
		for (int s = first; s < first + terrains.length; s++)
		{
			if (terrains[s % terrains.length].state != s)
				buildPiece(s);
		}
	}
	
	private void buildPiece(int s)
	{
		Terrain piece = terrains[s % terrains.length];
		float x0 = s * SEGMENT, step = SEGMENT / (POINTS - 1), bottom = 0;
		Vec2[] points = new Vec2[POINTS];
		piece.outline = new Path();
		for (int i = 0; i < POINTS; i++)
		{
			points[i] = new Vec2(x0 + i * step, groundAt(x0 + i * step));
			float py = -points[i].y * ppm;
			if (i == 0)
				piece.outline.moveTo(0, py);
			else
				piece.outline.lineTo(i * step * ppm, py);
			bottom = Math.max(bottom, py);
		}
		piece.path = new Path(piece.outline);
		piece.path.lineTo(SEGMENT * ppm, bottom + height);
		piece.path.lineTo(0, bottom + height);
		piece.path.close();
		
		// The neighbours' points as ghost vertices keep wheels from catching on the seams.
		ChainShape shape = new ChainShape();
		shape.createChain(points, POINTS);
		shape.setPrevVertex(new Vec2(x0 - step, groundAt(x0 - step)));
		shape.setNextVertex(new Vec2(x0 + SEGMENT + step, groundAt(x0 + SEGMENT + step)));
		FixtureDef fixture = new FixtureDef();
		fixture.shape = shape;
		fixture.friction = ground.getFriction();
		Body body = world.createBody(new BodyDef());
		body.createFixture(fixture);
		piece.attachBody(body, world);
		piece.x = x0 * ppm;
		piece.state = s;
		
		// A row of coins a metre above the ground on each piece past the start; the middle one of
		// every fifth piece is a big coin worth 5.
		if (s == 0)
			return;
		float start = x0 + 2 + (float)Math.random() * (SEGMENT - COINS - 4);
		for (int i = 0; i < COINS; i++)
		{
			Wheel coin = coins[s % terrains.length * COINS + i];
			boolean big = s % 5 == 0 && i == COINS / 2;
			float cx = start + i, cy = groundAt(cx) + 1;
			coin.spawn(big, big ? 5 : 1, world, cx, cy);
			coin.setPosition(cx * ppm - coin.centerX, -cy * ppm - coin.centerY);
		}
	}
	
	private void placePlayer()
	{
		player.setPosition(head.getPosition().x * ppm, -head.getPosition().y * ppm);
		player.rotation = -head.getAngle() * 57.29578f;
	}
	
	@Override
	protected void onTick(double time)
	{
		for (WheelJoint joint : wheels)
		{
			joint.enableMotor(pedal != 0);
			joint.setMotorSpeed(-25 * pedal);
		}
		// In the air, gas tips the nose up and brake tips it down.
		chassis.applyTorque(3 * pedal);
		
		world.step(1 / 60f, 8, 3);
		
		if (crashed)
		{
			app.sound.play(Sfx.CRASH);
			endGame(false, app.getString(R.string.game_fell));
			return;
		}
		
		for (Wheel coin : coins)
		{
			if (coin.body != null && coin.touched)
			{
				addCoins(coin.variant);
				spawnParticle(coin.x - camX, coin.y - camY);
				world.destroyBody(coin.body);
				coin.releaseBody();
				app.sound.play(Sfx.COIN);
			}
		}
		
		Vec2 position = chassis.getPosition();
		int metres = (int)(position.x - startX);
		if (metres > scoreCounter.getOffset())
		{
			scoreCounter.resetTo(metres);
			scoreLabel.text = metres + " m";
		}
		
		camX = position.x * ppm - width * 0.3f;
		camY += (-position.y * ppm - height * 0.6f - camY) / 8;
		updateTerrain();
		placePlayer();
	}
	
	@Override
	public void update(double t)
	{
		super.update(t);
		
		player.updateFrame(t);
	}
	
	@Override
	public void draw(Canvas canvas, float alpha)
	{
		canvas.drawRect(0, 0, width, height, skyPaint);
		
		if (scene == null && world != null)
		{
			canvas.save();
			canvas.translate(-camX, -camY);
			
			for (Terrain piece : terrains)
			{
				piece.draw(canvas);
				if (piece.body != null)
				{
					canvas.save();
					canvas.translate(piece.x, 0);
					canvas.drawPath(piece.outline, edgePaint);
					canvas.restore();
				}
			}
			
			for (Wheel coin : coins)
			{
				if (coin.body != null)
					coin.draw(canvas);
			}
			
			for (WheelJoint joint : wheels)
				drawPart(canvas, joint.getBodyB(), wheelSprite);
			drawPart(canvas, chassis, carBody);
			player.draw(canvas);
			
			canvas.restore();
		}
		
		super.draw(canvas, alpha);
	}
	
	private void drawPart(Canvas canvas, Body body, Sprite sprite)
	{
		canvas.save();
		canvas.translate(body.getPosition().x * ppm, -body.getPosition().y * ppm);
		canvas.rotate(-body.getAngle() * 57.29578f);
		sprite.draw(canvas);
		canvas.restore();
	}
	
	@Override
	public void onSensorChanged(SensorEvent event) {}
	
	@Override
	protected void onTouchHeld(float x, float y)
	{
		if (scene == null && y > barHeight)
			pedal = x > centerX ? 1 : -1;
	}
	
	@Override
	protected boolean endTouch(float x, float y)
	{
		pedal = 0;
		return super.endTouch(x, y);
	}
	
	@Override
	protected int getSpriteCount()
	{
		return 1;
	}
	
	@Override
	protected String getSpriteAsset()
	{
		return "coin/coin_sm.png";
	}
}
