package me.pou.pdev.game.multiplayer;

import org.json.JSONObject;

import me.pou.pdev.graphics.Counter;
import me.pou.pdev.network.session.Session;

public abstract class PlayerState extends Session
{
	public Counter attempts  = new Counter();
	public Counter score 	 = new Counter();
	public Counter misses 	 = new Counter();
	public boolean ready, finished;
	public double elapsed;

	public PlayerState(int id, String name, JSONObject profile, boolean host)
	{
		super(id, name, profile, host);
	}

	/**
	 * Clears only ready, attempts and score. Misses, finished and elapsed keep their values.
	 */
	@Override
	public void reset()
	{
		this.ready = false;
		this.attempts.resetTo(0);
		this.score.resetTo(0);
	}
}
