/*
 * Message handler that runs the sender channel's close listener, if one is set, so an incoming
 * close message is handled like that session closing.
 */
package me.pou.pdev.game.multiplayer2;

import me.pou.pdev.net.message.MessageHandler;
import me.pou.pdev.net.session.Session;

import org.json.JSONObject;

class CloseListener implements MessageHandler
{
	final LobbyView lobby;

	CloseListener(LobbyView lobby)
	{
		this.lobby = lobby;
	}

	@Override
	public void onMessage(Session client, JSONObject data)
	{
		if(client.channel.closeListener != null)
		{
			client.channel.closeListener.onSession(client);
		}
	}
}
