/*
 * Host-side handler for a join request from a session. It runs the checks in a fixed order and
 * sends one reply as message 312: either a single rejection flag, or the game name, the host data
 * and the other players. On success it replaces the joiner's handlers, sends the joiner's id, name
 * and data to every other player as message 313, and adds the joiner to the lobby.
 */
package me.pou.pdev.game.multiplayer2;

import android.os.SystemClock;

import java.util.ArrayList;

import me.pou.pdev.game.multiplayer.PlayerState;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.net.message.MessageHandler;
import me.pou.pdev.net.session.Session;

import org.json.JSONArray;
import org.json.JSONObject;

class JoinListener implements MessageHandler
{
	final LobbyView lobby;
	
	JoinListener(LobbyView lobby)
	{
		this.lobby = lobby;
	}
	
	@Override
	public void onMessage(Session player, JSONObject data)
	{
		try
		{
			boolean success;
			JSONObject response = new JSONObject();
			
			// The checks stop at the first failure, so a rejection reply carries exactly one flag.
			if(data.optInt("gI") != this.lobby.game.connection.getId())
			{
				response.put("wG", true);
				success = false;
			}
			else if(data.optInt("gV") != this.lobby.game.getMinPlayers())
			{
				response.put("dGV", true);
				success = false;
			}
			else if(!player.isValidData(data.optJSONObject("pD")))
			{
				response.put("bPD", true);
				success = false;
			}
			else if(this.lobby.gameStarted)
			{
				response.put("gS", true);
				success = false;
			}
			else if(!this.lobby.game.password.equals("") && !data.optString("p").equals(Assets.hash(this.lobby.game.password)))
			{
				response.put("wP", true);
				success = false;
			}
			else if(this.lobby.players.size() + 1 >= this.lobby.game.getMaxPlayers())
			{
				response.put("gF", true);
				success = false;
			}
			else
			{
				success = true;
				
				response.put("ok", true);
				response.put("gT", this.lobby.game.gameName);
				response.put("mD", this.lobby.hostState.getData());
				response.put("mNW", this.lobby.hostState.wins.getOffset());
				
				// Send other players
				JSONArray others = new JSONArray();
				
				synchronized(this.lobby.players)
				{
					for(Object o : this.lobby.players)
					{
						PlayerState state2 = (PlayerState)o;
						
						if(state2.id != player.id)
						{
							JSONObject state2Data = new JSONObject();
							state2Data.put("i", state2.id);
							state2Data.put("n", state2.name);
							state2Data.put("d", state2.getData());
							state2Data.put("nW", state2.wins.getOffset());
							
							others.put(state2Data);
						}
					}
				}
				
				response.put("oS", others);
			}
			
			player.channel.send(312, response.toString());
			
			// The reply is sent before the joiner's handlers are replaced and its data is stored.
			if(success)
			{
				// Add player
				this.lobby.setupListeners(player);
				
				player.setData(data.optJSONObject("pD"));
				
				try
				{
					JSONObject playerData = new JSONObject();
					playerData.put("i", player.id);
					playerData.put("n", player.name);
					playerData.put("d", player.getData());
					
					String packet = playerData.toString();
					
					synchronized(this.lobby.players)
					{
						for(Object o : this.lobby.players)
						{
							Session session = (Session)o;
							
							if(session != player)
							{
								session.channel.send(313, packet);
							}
						}
					}
				}
				catch(Exception e)
				{
				}
				
				// Blocks lobby touches and back for 1.5 s after each admission.
				this.lobby.nextAllowedJoin = SystemClock.elapsedRealtime() + 1500;
				this.lobby.addPlayer((PlayerState)player);
			}
		}
		catch(Exception e)
		{
		}
	}
}
