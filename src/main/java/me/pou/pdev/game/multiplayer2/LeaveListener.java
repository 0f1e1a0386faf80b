/*
 * Runs when a player's session closes. Under the players lock it sends message 322 with the
 * leaving id to every other player. It then removes the player and closes its channel, which
 * happens even when the notification step threw.
 */
package me.pou.pdev.game.multiplayer2;

import java.util.ArrayList;

import me.pou.pdev.net.session.Session;
import me.pou.pdev.net.session.SessionListener;

import org.json.JSONObject;

class LeaveListener implements SessionListener
{
	final LobbyView lobby;
	
	LeaveListener(LobbyView lobby)
	{
		this.lobby = lobby;
	}
	
	@Override
	public void onSession(Session client)
	{
		try
		{
			synchronized(this.lobby.players)
			{
				String packet = new JSONObject().put("pI", client.id).toString();

				for(Session session : (ArrayList<Session>)this.lobby.players)
				{
					if(client != session)
					{
						session.channel.send(322, packet);
					}
				}
			}
		}
		catch(Exception e)
		{
		}
		
		this.lobby.removePlayer(client.id);
		client.channel.close();
	}
}
