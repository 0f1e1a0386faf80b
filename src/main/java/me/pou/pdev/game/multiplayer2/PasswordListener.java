/*
 * Takes the password typed into the join dialog, stores its hash under key p in the pending join
 * data and sends that data again as message 311 on the host session.
 */
package me.pou.pdev.game.multiplayer2;

import me.pou.pdev.callback.StringPredicate;
import me.pou.pdev.net.session.Session;
import me.pou.pdev.graphics.Assets;

import org.json.JSONException;
import org.json.JSONObject;

class PasswordListener implements StringPredicate
{
	final JoinResponseHandler handler;
	private final JSONObject joinData;
	private final Session gameHost;

	PasswordListener(JoinResponseHandler handler, JSONObject joinData, Session gameHost)
	{
		this.handler = handler;
		this.joinData = joinData;
		this.gameHost = gameHost;
	}

	@Override
	public boolean test(String password)
	{
		try
		{
			// Changes the join data object shared with JoinResponseHandler.
			joinData.put("p", Assets.hash(password));
			gameHost.channel.send(311, joinData.toString());
		}
		catch (JSONException e) {}
		// Returns true even when put throws and nothing is sent.
		return true;
	}
}
