/*
 * For each join message, builds a non-local player from the i, n and d fields through the lobby's
 * game and adds it to the lobby.
 */
package me.pou.pdev.game.multiplayer2;

import me.pou.pdev.net.message.MessageHandler;
import me.pou.pdev.net.session.Session;
import me.pou.pdev.game.multiplayer.PlayerState;

import org.json.JSONObject;

class PlayerJoinHandler implements MessageHandler
{
	final LobbyView lobby;

	PlayerJoinHandler(LobbyView lobby)
	{
		this.lobby = lobby;
	}

	@Override
	public void onMessage(Session gameHost, JSONObject data)
	{
		// Assumes createPlayer returns a PlayerState.
		PlayerState p = (PlayerState) lobby.game.createPlayer(data.optInt("i"), data.optString("n"), data.optJSONObject("d"), false);
		lobby.addPlayer(p);
	}
}
