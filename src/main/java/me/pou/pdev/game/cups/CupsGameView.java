package me.pou.pdev.game.cups;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.hardware.SensorEvent;

import me.pou.pdev.App;
import me.pou.pdev.R;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.avatar.AvatarView;
import me.pou.pdev.game.GameView;
import me.pou.pdev.minigame.GameData;
import me.pou.pdev.scene.GameState;

/**
 * Find the pet: it hides under one of three cups, the cups are shuffled, and a tap on the cup that
 * holds it scores one, after which the next round shuffles more and faster. A wrong cup ends the
 * game.
 */
public class CupsGameView extends GameView
{
	static final int SHOW = 0, SHUFFLE = 1, PICK = 2, REVEAL = 3;
	
	private AvatarView pet;
	private Paint bgPaint, tablePaint, cupPaint;
	private Path cupPath = new Path();
	float[] cupX = new float[3];
	private float[] cupLift = new float[3];
	// The slot (0 left, 1 middle, 2 right) each cup stands on.
	private int[] slot = new int[3];
	float cupY;
	private float slotGap, cupHeight;
	int phase, petCup;
	private int picked, swapA, swapB, swapsLeft;
	private double phaseStart, swapTime;
	
	public CupsGameView(App app, GameState state, GameData data)
	{
		super(app, state, data);
		
		pet = healthyAvatar(state);
		pet.setZoom(0.25f);
		
		bgPaint = new Paint();
		bgPaint.setColor(0xFFCCFFFF);
		tablePaint = new Paint();
		tablePaint.setColor(0xFFB5793C);
		cupPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		cupPaint.setColor(0xFFD8432E);
	}
	
	@Override
	protected void layout()
	{
		super.layout();
		
		slotGap = width / 4;
		cupY = height * 0.65f;
		cupHeight = pet.hitRadius * 2.6f;
		// An upside-down cup, wide at the rim on the table.
		float w = Math.min(slotGap * 0.9f, cupHeight);
		cupPath.reset();
		cupPath.moveTo(-w / 2, 0);
		cupPath.lineTo(w / 2, 0);
		cupPath.lineTo(w * 0.35f, -cupHeight);
		cupPath.lineTo(-w * 0.35f, -cupHeight);
		cupPath.close();
		
		for (int i = 0; i < 3; i++)
			cupX[i] = slotGap * (slot[i] + 1);
	}
	
	@Override
	protected void stopRenderThread()
	{
		super.stopRenderThread();
		
		scoreLabel.text = "Score: 0";
		swapTime = 0.5;
		for (int i = 0; i < 3; i++)
		{
			slot[i] = i;
			cupX[i] = slotGap * (i + 1);
		}
		startRound();
	}
	
	/** Shows the pet under its cup, then shuffles three swaps more than the rounds won. */
	private void startRound()
	{
		petCup = (int)(Math.random() * 3);
		swapsLeft = 3 + scoreCounter.getOffset();
		for (int i = 0; i < 3; i++)
			cupLift[i] = 0;
		phase = SHOW;
		phaseStart = elapsedTime;
	}
	
	private void startSwap()
	{
		swapA = (int)(Math.random() * 3);
		swapB = (swapA + 1 + (int)(Math.random() * 2)) % 3;
		phase = SHUFFLE;
		phaseStart = elapsedTime;
		app.sound.play(Sfx.SHUFFLE);
	}
	
	@Override
	protected void onTick(double time)
	{
		double t = time - phaseStart;
		pet.setPosition(cupX[petCup], cupY - pet.hitRadius);
		
		switch (phase)
		{
			case SHOW:
				// The pet's cup stays up for a second, then comes down in half a second.
				cupLift[petCup] = cupHeight * (float)Math.min(1, Math.max(0, (1.5 - t) * 2));
				if (t >= 1.5)
					startSwap();
				break;
				
			case SHUFFLE:
				// The two cups trade slots, one passing over the other.
				float k = (float)Math.min(1, t / swapTime);
				float xA = slotGap * (slot[swapA] + 1), xB = slotGap * (slot[swapB] + 1);
				cupX[swapA] = xA + (xB - xA) * k;
				cupX[swapB] = xB + (xA - xB) * k;
				cupLift[swapA] = cupHeight * 0.3f * (float)Math.sin(Math.PI * k);
				cupLift[swapB] = -cupHeight * 0.1f * (float)Math.sin(Math.PI * k);
				if (k >= 1)
				{
					int s = slot[swapA];
					slot[swapA] = slot[swapB];
					slot[swapB] = s;
					cupLift[swapA] = cupLift[swapB] = 0;
					if (--swapsLeft > 0)
						startSwap();
					else
						phase = PICK;
				}
				break;
				
			case REVEAL:
				cupLift[picked] = cupLift[petCup] = cupHeight * (float)Math.min(1, t / 0.3);
				if (t > 1.2)
				{
					if (picked == petCup)
						startRound();
					else
						endGame(false, app.getString(R.string.game_wrong_pou));
				}
				break;
		}
	}
	
	@Override
	public boolean handleTap(float x, float y)
	{
		if (super.handleTap(x, y))
			return true;
		
		if (scene == null && phase == PICK && y > cupY - cupHeight && y < cupY)
		{
			for (int i = 0; i < 3; i++)
			{
				if (Math.abs(x - cupX[i]) < slotGap / 2)
				{
					picked = i;
					phase = REVEAL;
					phaseStart = elapsedTime;
					if (i == petCup)
					{
						scoreCounter.add(1);
						scoreLabel.text = "Score: " + scoreCounter.getOffset();
						addCoins(1);
						spawnParticle(cupX[i], cupY - cupHeight);
						app.sound.play(Sfx.COIN);
						pet.tapFace();
						// Each find makes the next shuffle 15% faster, down to 0.15 s a swap.
						swapTime = Math.max(0.15, swapTime * 0.85);
					}
					else
						app.sound.play(Sfx.FAIL);
					return true;
				}
			}
		}
		return false;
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
		c.drawRect(0, 0, width, height, bgPaint);
		c.drawRect(0, cupY, width, height, tablePaint);
		
		if (scene == null)
		{
			// The pet is only out while its cup is lifted; during the shuffle the cups hide it.
			if (phase == SHOW || phase == REVEAL)
				pet.draw(c);
			
			for (int i = 0; i < 3; i++)
			{
				c.save();
				c.translate(cupX[i], cupY - cupLift[i]);
				c.drawPath(cupPath, cupPaint);
				c.restore();
			}
		}
		
		super.draw(c, alpha);
	}
	
	@Override
	public void onSensorChanged(SensorEvent event) {}
	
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
