/*
 * Network game setup for the water hop game: each joining player becomes a WaterHopItem session, a
 * room holds up to four players, and Session.toJson builds the local player's data from the app.
 */
package me.pou.pdev.game.waterhop;

import me.pou.pdev.App;
import me.pou.pdev.minigame.GameData;
import me.pou.pdev.game.multiplayer.NetworkGame;
import me.pou.pdev.net.session.Session;
import me.pou.pdev.scene.GameState;

import org.json.JSONObject;

public class WaterHopGameModel extends NetworkGame
{
	public WaterHopGameModel(App app, GameState state, GameData data)
	{
		super(app, state, data);
	}
	
	@Override
	public Session createPlayer(int id, String name,
			JSONObject model, boolean isMe)
	{
		// customize a player model
		return new WaterHopItem(id, name, model, isMe);
	}

	@Override
	public int getMaxPlayers() {
		// room capacity
		return 4;
	}
	
	@Override
	public JSONObject getPlayerData() {
		return Session.toJson(app);
	}
}
