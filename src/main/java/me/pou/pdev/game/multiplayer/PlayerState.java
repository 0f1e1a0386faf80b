package me.pou.pdev.game.multiplayer;

import org.json.JSONObject;

import me.pou.pdev.graphics.Counter;
import me.pou.pdev.net.session.Session;

public abstract class PlayerState extends Session
{
	public Counter coins     = new Counter();
	public Counter score 	 = new Counter();
	public Counter wins 	 = new Counter();
	public boolean ready, finished;
	public double elapsed;

	public PlayerState(int id, String name, JSONObject profile, boolean host)
	{
		super(id, name, profile, host);
	}

	/**
	 * Clears only ready, coins and score. Wins, finished and elapsed keep their values.
	 */
	@Override
	public void reset()
	{
		this.ready = false;
		this.coins.resetTo(0);
		this.score.resetTo(0);
	}
}
