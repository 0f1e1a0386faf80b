package me.pou.pdev.game.jetpou;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.SensorEvent;

import me.pou.pdev.App;
import me.pou.pdev.R;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.game.GameView;
import me.pou.pdev.game.ScrollingBackground;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.graphics.MathUtils;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.minigame.GameData;
import me.pou.pdev.scene.GameState;

/**
 * The pet flies a jet pack over the ground: holding a touch lifts it, releasing lets it fall.
 * Blocks come from the right, each led by a coin; touching a block or the ground ends the
 * game. The score is the distance flown.
 */
public class JetPouView extends GameView
{
	AvatarView pet;
	private ScrollingBackground ground;
	private Paint skyPaint, blockPaint, flamePaint;
	float[] blockX = new float[4];
	private float[] blockY = new float[4];
	private Sprite[] coins = new Sprite[4];
	private float blockWidth, blockHeight, spacing, groundTop, radius;
	private float speed, gravity, lift, distance;
	private boolean flying;
	
	public JetPouView(App app, GameState state, GameData data)
	{
		super(app, state, data);
		
		pet = healthyAvatar(state);
		pet.setZoom(0.2f);
		
		ground = new ScrollingBackground(Assets.loadBitmap("games/jetpou/ground.png"));
		
		for (int i = 0; i < coins.length; i++)
			coins[i] = new Sprite(Assets.loadBitmap("coin/coin_sm.png"));
		
		skyPaint = new Paint();
		skyPaint.setColor(0xff79dafe);
		blockPaint = new Paint();
		blockPaint.setColor(0xFF5A5A6E);
		flamePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		flamePaint.setColor(0xFFFF9C00);
	}
	
	@Override
	protected void layout()
	{
		super.layout();
		
		groundTop = height - 60 * scale;
		ground.offsetY = groundTop;
		ground.width = width;
		ground.height = height - groundTop;
		
		blockWidth = 60 * scale;
		blockHeight = (groundTop - barHeight) * 0.35f;
		spacing = Math.max(width * 0.6f, 4 * blockWidth);
		radius = pet.hitRadius * 0.8f;
	}
	
	@Override
	protected void stopRenderThread()
	{
		super.stopRenderThread();
		
		scoreLabel.text = "Score: 0";
		distance = 0;
		speed = 5 * scale;
		gravity = 0.15f * scale;
		lift = 0.3f * scale;
		flying = false;
		ground.setOffset(0);
		
		pet.setPosition(width * 0.25f, (barHeight + groundTop) / 2);
		// A start of eight lift steps upward.
		pet.offsetY = -8 * lift;
		
		for (int i = 0; i < blockX.length; i++)
			placeBlock(i, width * 1.2f + i * spacing);
	}
	
	/** A block at a random height, and its coin halfway back to the block before. */
	private void placeBlock(int i, float x)
	{
		blockX[i] = x;
		blockY[i] = barHeight + (float)Math.random() * (groundTop - barHeight - blockHeight);
		Sprite coin = coins[i];
		coin.centerAt(x - spacing / 2, barHeight + coin.height + (float)Math.random() * (groundTop - barHeight - 2 * coin.height));
	}
	
	@Override
	protected void onTick(double time)
	{
		pet.offsetY += gravity;
		if (flying)
			pet.offsetY -= lift;
		pet.animateOffsetY();
		// The top bar is a ceiling.
		if (pet.posY < barHeight + radius)
		{
			pet.posY = barHeight + radius;
			pet.offsetY = 0;
		}
		
		distance += speed;
		speed += 0.002f * scale;
		ground.setOffset(distance);
		int score = (int)(distance / (100 * scale));
		if (score != scoreCounter.getOffset())
		{
			scoreCounter.resetTo(score);
			scoreLabel.text = "Score: " + score;
		}
		
		for (int i = 0; i < blockX.length; i++)
		{
			blockX[i] -= speed;
			coins[i].x -= speed;
			// A block gone off the left comes back a spacing behind the last one.
			if (blockX[i] + blockWidth < 0)
				placeBlock(i, blockX[(i + blockX.length - 1) % blockX.length] + spacing);
			
			Sprite coin = coins[i];
			if (coin.x > -coin.width && MathUtils.distance(pet.posX, pet.posY, coin.getCenterX(), coin.getCenterY()) < radius + coin.centerX)
			{
				addCoins(1);
				spawnParticle(coin.x, coin.y);
				coin.x = -width;
				app.sound.play(Sfx.COIN);
				pet.tapFace();
			}
			
			// The block's point nearest the pet decides the hit.
			float nx = Math.max(blockX[i], Math.min(pet.posX, blockX[i] + blockWidth));
			float ny = Math.max(blockY[i], Math.min(pet.posY, blockY[i] + blockHeight));
			if (MathUtils.distance(pet.posX, pet.posY, nx, ny) < radius)
			{
				app.sound.play(Sfx.HIT);
				endGame(false, app.getString(R.string.game_hit_wall));
				return;
			}
		}
		
		if (pet.posY + radius > groundTop)
		{
			app.sound.play(Sfx.HIT);
			endGame(false, app.getString(R.string.game_fell));
		}
	}
	
	@Override
	public void update(double t)
	{
		super.update(t);
		
		pet.updateFrame(t);
	}
	
	@Override
	public void draw(Canvas c, float alpha)
	{
		c.drawRect(0, 0, width, height, skyPaint);
		
		if (scene == null)
		{
			for (int i = 0; i < blockX.length; i++)
			{
				c.drawRect(blockX[i], blockY[i], blockX[i] + blockWidth, blockY[i] + blockHeight, blockPaint);
				if (coins[i].x > -coins[i].width)
					coins[i].draw(c);
			}
			
			if (flying)
				c.drawCircle(pet.posX - radius * 0.5f, pet.posY + radius, radius * 0.35f, flamePaint);
			pet.draw(c);
			// The ground strip lies at the distance flown, its texture fixed to it.
			c.save();
			c.translate(-distance, 0);
			ground.draw(c);
			c.restore();
		}
		
		super.draw(c, alpha);
	}
	
	@Override
	public void onSensorChanged(SensorEvent event) {}
	
	@Override
	public boolean canHandleTouch(float x, float y)
	{
		if (!super.canHandleTouch(x, y) && scene == null && y > barHeight)
			flying = true;
		return true;
	}
	
	@Override
	public boolean endTouch(float x, float y)
	{
		flying = false;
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
