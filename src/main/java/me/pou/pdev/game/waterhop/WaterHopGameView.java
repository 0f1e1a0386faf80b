package me.pou.pdev.game.waterhop;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.SensorEvent;

import java.util.Random;

import me.pou.pdev.App;
import me.pou.pdev.R;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.game.TimedRoundView;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.minigame.GameData;
import me.pou.pdev.net.session.Connection;
import me.pou.pdev.scene.GameState;

import org.json.JSONObject;

/**
 * Water Hop: a row of pads crosses the river, each sinking and coming up again on its own beat. A
 * touch hops onto the next pad; landing on a sunk pad, or staying on one as it sinks, ends the
 * crossing. Each pad is a metre. In a network round every player crosses the same river.
 */
public class WaterHopGameView extends TimedRoundView
{
	/** Message types of a network round, the same on the host and the joiners. */
	public static final int MSG_TAP = 411, MSG_HIT = 412, MSG_HAZARD = 413, MSG_SCORE = 414, MSG_STATE = 415;
	private static final int UP_TICKS = 100;

	public double localHitTime;
	public boolean localReady, localHit;

	private WaterHopItem solo, me;
	private PlayerSprite[] pads;
	private Paint waterPaint, bankPaint;
	private float gap, padY, cameraX;

	public WaterHopGameView(App app, GameState state, GameData data)
	{
		super(app, state, data, MSG_SCORE);

		solo = new WaterHopItem(0, null, null, true);
		solo.reset();
		me = solo;

		waterPaint = new Paint();
		waterPaint.setColor(0xff3aa8d8);
		bankPaint = new Paint();
		bankPaint.setColor(0xff7cc44e);

		Bitmap pad = Assets.loadBitmap("games/waterhop/pad.png");
		Bitmap coin = Assets.loadBitmap("games/waterhop/coin.png");
		Bitmap bubbles = Assets.loadBitmap("games/waterhop/bubbles.png");
		pads = new PlayerSprite[8];
		for(int i = 0; i < pads.length; i++)
		{
			pads[i] = new PlayerSprite(null, pad, coin, bubbles);
		}

		gap = 110 * scale;
	}

	@Override
	protected void layout()
	{
		super.layout();
		padY = centerY;
	}

	/**
	 * Pad k, set up from the river seed when its pool slot last held another pad: hopStep is its
	 * beat in ticks (0 for the first pads, which never sink) and hopTimer where in the beat it starts.
	 */
	private PlayerSprite pad(int k)
	{
		PlayerSprite p = pads[k % pads.length];
		if(p.hopFrame != k)
		{
			Random r = new Random(seed + k);
			p.hopFrame = k;
			p.hopStep = k < 3 ? 0 : UP_TICKS + 40 + r.nextInt(40 + Math.min(k, 60));
			p.hopTimer = p.hopStep == 0 ? 0 : r.nextInt(p.hopStep);
			p.showFirst = k > 0 && r.nextFloat() < 0.25f;
		}
		return p;
	}

	/** Ticks the pad stays up from now, or -1 while it is under. */
	private int upFor(PlayerSprite p)
	{
		if(p.hopStep == 0) return UP_TICKS;
		int t = ((int)(elapsedTime * 60) + p.hopTimer) % p.hopStep;
		return t < UP_TICKS ? UP_TICKS - t : -1;
	}

	private float screenX(float x)
	{
		return width * 0.3f + x - cameraX;
	}

	@Override
	public void update(double t)
	{
		super.update(t);
		me.avatar.updateFrame(t);
	}

	@Override
	public void draw(Canvas c, float p)
	{
		c.drawRect(0, 0, width, height, waterPaint);
		if(scene == null)
		{
			c.drawRect(0, 0, screenX(-gap / 2), height, bankPaint);
			int k0 = Math.max(0, (int)(cameraX / gap) - 2);
			for(int k = k0; k < k0 + pads.length; k++)
			{
				PlayerSprite s = pad(k);
				int up = upFor(s);
				if(up >= 0)
				{
					s.showSecond = up < 40;
					s.setPosition(screenX(k * gap) - s.centerX, padY - s.centerY);
					s.draw(c);
				}
			}
			if(started)
			{
				for(Object o : allPlayers)
				{
					WaterHopItem e = (WaterHopItem)o;
					drawItem(c, e, e.elapsed, e.jumping);
				}
				timeLabel.draw(c);
			}
			drawItem(c, me, localHitTime, localHit);
		}
		super.draw(c, p);
	}

	private void drawItem(Canvas c, WaterHopItem e, double end, boolean hopping)
	{
		float x = e.posX, y = e.posY;
		if(hopping && e.target != null)
		{
			float f = (float)Math.min(1, Math.max(0, 1 - (end - elapsedTime) / 0.5));
			x += (e.target.hopFrame * gap - e.posX) * f;
			y -= gap * 0.5f * (float)Math.sin(Math.PI * f);
		}
		e.avatar.setPosition(screenX(x), padY + y - e.avatar.hitRadius * 0.9f);
		e.avatar.draw(c);
	}

	@Override
	public void onSensorChanged(SensorEvent event)
	{
	}

	@Override
	public boolean canHandleTouch(float x, float y)
	{
		if(!super.canHandleTouch(x, y) && scene == null && y > barHeight)
		{
			hop();
			return true;
		}
		return false;
	}

	private void hop()
	{
		if(localHit || me.falling || out || (started && !finished)) return;
		localHitTime = elapsedTime + 0.5;
		localReady = localHit = true;
		if(started) send(singlePlayer ? MSG_HIT : MSG_TAP, json("pI", myPlayerId, null, null));
	}

	private void startHop(WaterHopItem e)
	{
		e.target = pad(Math.round(e.posX / gap) + 1);
	}

	/** Only the local player can land in the water; the others report it themselves. */
	private void land(WaterHopItem e)
	{
		PlayerSprite p = e.target;
		if(e != me || upFor(p) >= 0)
		{
			e.posX = p.hopFrame * gap;
			if(e == me)
			{
				app.sound.play(Sfx.bounce2);
				scoreCounter.increment();
				scoreLabel.text = "Score: " + scoreCounter.getOffset();
				if(p.showFirst)
				{
					p.showFirst = false;
					addCoins(1);
					spawnParticle(screenX(e.posX), padY);
					app.sound.play(Sfx.COIN);
				}
				sendHazard();
			}
		}
		else fall(e);
	}

	private void fall(WaterHopItem e)
	{
		if(e.target != null) e.posX = e.target.hopFrame * gap;
		e.falling = true;
		if(e == me)
		{
			app.sound.play(Sfx.SPLASH_1);
			if(!started) endGame(false, app.getString(R.string.game_fell));
			else
			{
				sendHazard();
				finish();
			}
		}
	}

	@Override
	protected void onTick(double time)
	{
		countDown(time, MSG_STATE, MSG_STATE);
		if(localReady)
		{
			localReady = false;
			startHop(me);
			app.sound.play(Sfx.JUMP_2);
		}
		if(localHit && time >= localHitTime)
		{
			localHit = false;
			land(me);
		}
		if(!localHit && !me.falling && me.target != null && upFor(me.target) < 0) fall(me);
		if(started)
		{
			for(Object o : allPlayers)
			{
				WaterHopItem e = (WaterHopItem)o;
				if(e.ready && !e.falling)
				{
					e.ready = false;
					e.jumping = true;
					startHop(e);
					if(singlePlayer) sendToOthers(MSG_HIT, json("pI", e.id, null, null).toString(), e);
				}
				if(e.finished && time >= e.elapsed)
				{
					e.finished = e.jumping = false;
					if(!e.falling) land(e);
				}
				if(e.falling) e.posY += scale;
			}
		}
		if(me.falling) me.posY += scale;
		cameraX += (me.posX - cameraX) / 10;
	}

	private void sendHazard()
	{
		if(started) send(MSG_HAZARD, json("x", Math.round(me.posX / gap), "f", me.falling));
	}

	/**
	 * A player's pad and fall into the water. The host passes a joiner's on to the others with its
	 * "pI"; without "pI" the sender is the player.
	 */
	void receiveHazard(WaterHopItem item, JSONObject data)
	{
		if(data.has("pI")) item = (WaterHopItem)getPlayerById(data.optInt("pI"));
		else if(singlePlayer)
		{
			JSONObject j = json("pI", item.id, "x", data.optInt("x"));
			sendToOthers(MSG_HAZARD, json(j, "f", data.optBoolean("f")).toString(), item);
		}
		if(item != null)
		{
			if(data.optBoolean("f") && !item.falling) fall(item);
			item.posX = data.optInt("x") * gap;
		}
	}

	@Override
	protected void setHandlers(Connection c)
	{
		c.setHandler(MSG_TAP, new BubbleTapListener(this));
		c.setHandler(MSG_HIT, new BubbleHitListener(this));
		c.setHandler(MSG_HAZARD, new HazardListener(this));
		c.setHandler(MSG_SCORE, new ScoreListener(this));
		c.setHandler(MSG_STATE, new StateListener(this));
	}

	@Override
	protected void newCourse(long s)
	{
		seed = s;
		for(PlayerSprite p : pads) p.hopFrame = -1;
	}

	private void place(WaterHopItem e)
	{
		e.posX = -gap;
		e.posY = 0;
		e.falling = e.jumping = false;
		e.ready = e.finished = false;
	}

	@Override
	protected int getSpriteCount()
	{
		return 1;
	}

	@Override
	protected String getSpriteAsset()
	{
		return "coin/coin_tiny.png";
	}

	@Override
	protected void stopRenderThread()
	{
		super.stopRenderThread();
		me = (WaterHopItem)self(solo);
		localReady = localHit = false;
		place(me);
		if(started) for(Object o : allPlayers) place((WaterHopItem)o);
		cameraX = me.posX;
	}
}
