/*
 * Discovery responder that answers only requests whose game id matches the lobby's game, replying
 * with the lobby title. Any other request, or a JSON failure, yields null.
 */
package me.pou.pdev.game.multiplayer2;

import org.json.JSONObject;

import me.pou.pdev.net.discovery.DiscoveryHandler;

class JoinRequestHandler implements DiscoveryHandler
{
	final LobbyView lobby;

	JoinRequestHandler(LobbyView lobby)
	{
		this.lobby = lobby;
	}

	@Override
	public JSONObject respond(JSONObject data)
	{
		if(data.optInt("gI") == this.lobby.game.connection.getId())
		{
			try
			{
				JSONObject response = new JSONObject();
				response.put("n", this.lobby.title.text);
				return response;
			}
			catch(Exception e)
			{
			}
		}
		
		return null;
	}
}
