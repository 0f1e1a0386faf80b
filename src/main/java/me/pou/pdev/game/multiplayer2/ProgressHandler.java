/*
 * For a progress message, removes from the lobby the player whose id is in field pI, using 0 when
 * the field is missing.
 */
package me.pou.pdev.game.multiplayer2;

import me.pou.pdev.net.message.MessageHandler;
import me.pou.pdev.net.session.Session;

import org.json.JSONObject;

class ProgressHandler implements MessageHandler
{
	final LobbyView lobby;

	ProgressHandler(LobbyView lobby)
	{
		this.lobby = lobby;
	}

	@Override
	public void onMessage(Session gameHost, JSONObject data)
	{
		lobby.removePlayer(data.optInt("pI"));
	}
}
