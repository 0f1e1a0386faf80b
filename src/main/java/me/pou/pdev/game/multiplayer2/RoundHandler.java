/*
 * A round message, like a progress message, removes the player whose id is in pI, or 0 when that
 * is missing.
 */
package me.pou.pdev.game.multiplayer2;

import me.pou.pdev.net.message.MessageHandler;
import me.pou.pdev.net.session.Session;

import org.json.JSONObject;

class RoundHandler implements MessageHandler
{
	final LobbyView lobby;

	RoundHandler(LobbyView lobby)
	{
		this.lobby = lobby;
	}

	@Override
	public void onMessage(Session gameHost, JSONObject data)
	{
		lobby.removePlayer(data.optInt("pI"));
	}
}
