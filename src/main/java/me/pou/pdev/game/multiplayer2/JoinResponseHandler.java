/*
 * Reads the host's reply to a join request and ends in one of three outcomes: an error string for
 * the client callback, a password prompt that resends the join, or a filled player list handed to
 * the lobby callback. The flags are checked in a fixed order, so if several are set the first
 * match wins. A reply with none of the flags counts as a version mismatch.
 */
package me.pou.pdev.game.multiplayer2;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.R;
import me.pou.pdev.callback.StringCallback;
import me.pou.pdev.net.message.MessageHandler;
import me.pou.pdev.net.session.Session;
import me.pou.pdev.game.multiplayer.GameListCallback;
import me.pou.pdev.game.multiplayer.PlayerState;
import me.pou.pdev.game.multiplayer.NetworkGame;

import org.json.JSONArray;
import org.json.JSONObject;

class JoinResponseHandler implements MessageHandler
{
	private final GameListCallback lobby;
	private final StringCallback client;
	private final NetworkGame game;
	private final JSONObject joinData;

	JoinResponseHandler(StringCallback client, NetworkGame game, GameListCallback lobby, JSONObject joinData)
	{
		this.client = client;
		this.game = game;
		this.lobby = lobby;
		this.joinData = joinData;
	}

	@Override
	public void onMessage(Session gameHost, JSONObject data)
	{
		// Each flag is read with optBoolean, so a missing key counts as false.
		if (data.optBoolean("wG")) client.accept(App.getStringById(R.string.cannot_connect_game));
		else if (data.optBoolean("dGV") || data.optBoolean("bPD")) client.accept(App.getStringById(R.string.diff_game_versions));
		else if (data.optBoolean("gS")) client.accept(App.getStringById(R.string.game_already_started));
		else if (data.optBoolean("wP"))
		{
			App app = App.getInstance();
			app.setLoadingVisible(false);
			// Hides the loading indicator first. PasswordListener then adds the hashed answer to
			// this same join data and sends it again on this session.
			app.showInputDialog(App.getStringById(R.string.enter_game_password), null, false, "", true, new PasswordListener(this, joinData, gameHost));
		}
		else if (data.optBoolean("gF")) client.accept(App.getStringById(R.string.game_full));
		else if (data.optBoolean("ok"))
		{
			JSONObject modeData = data.optJSONObject("mD");
			// The session must accept the mode data before any state is applied.
			if (gameHost.isValidData(modeData))
			{
				gameHost.setData(modeData);
				((PlayerState) gameHost).wins.resetTo(data.optInt("mNW"));
				ArrayList players = new ArrayList<PlayerState>();
				JSONArray pArray = data.optJSONArray("oS");
				// A missing player array leaves the list empty.
				if (pArray != null)
				{
					for (int i = 0, l = pArray.length(); i < l; i++)
					{
						JSONObject pData = pArray.optJSONObject(i);
						// Builds each remote player, marked non-local, from its i, n and d fields.
						PlayerState p = (PlayerState) game.createPlayer(pData.optInt("i"), pData.optString("n"), pData.optJSONObject("d"), false);
						p.wins.resetTo(pData.optInt("nW"));
						players.add(p);
					}
				}
				lobby.onGameListed(data.optString("gT"), players);
			}
			else
			{
				// When the mode data is rejected, message 321 is sent with an empty JSON object
				// before the version error is reported.
				gameHost.channel.send(321, new JSONObject().toString());
				client.accept(App.getStringById(R.string.diff_game_versions));
			}
		}
		else client.accept(App.getStringById(R.string.diff_game_versions));
	}
}
