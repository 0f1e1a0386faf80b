package me.pou.pdev.net;

import me.pou.pdev.App;
import me.pou.pdev.net.session.Session;
import me.pou.pdev.scene.GameState;

import org.json.JSONObject;

/**
 * A game played between devices: it makes the session of each player.
 */
public abstract class MultiplayerGame
{
	public App app;
	public GameState scene;

	public MultiplayerGame(App app, GameState scene)
	{
		this.app   = app;
		this.scene = scene;
	}

	public abstract String getGameId();

	public abstract Session createPlayer(int id, String name, JSONObject data, boolean local);

	public JSONObject getPlayerData()
	{
		return Session.toJson(this.app);
	}
}
