/*
 * Base for network games that holds the chosen game type, the lobby name, the password and the
 * settings, and fixes the player limits at minimum 1, required 2 and maximum 2.
 */
package me.pou.pdev.game.multiplayer;

import me.pou.pdev.App;
import me.pou.pdev.minigame.GameData;
import me.pou.pdev.minigame.GameType;
import me.pou.pdev.net.MultiplayerGame;
import me.pou.pdev.scene.GameState;

public abstract class NetworkGame extends MultiplayerGame
{
	public GameType connection;
	public String gameName;
	public String password;
	public GameData settings;
	
	public NetworkGame(App app, GameState scene, GameData settings)
	{
		super(app, scene);
		this.settings   = settings;
		this.connection = settings.getGameType();
	}
	
	public int getMinPlayers()
	{
		return 1;
	}
	
	public void generateName()
	{
		// Appends a number from 1 to 999; e.g. Math.random() = 0.5 gives 1 + 499.5, truncated to
		// 500.
		this.gameName = this.connection.getName() + " " + (int)(1 + Math.random() * 999);
	}
	
	@Override
	public String getGameId()
	{
		return this.connection.getOnlineId();
	}
	
	public int getRequiredPlayers()
	{
		return 2;
	}
	
	public int getMaxPlayers()
	{
		return 2;
	}
}
