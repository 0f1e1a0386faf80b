/*
 * When a player leaves, shows the leave message with every # replaced by the host's name, closes
 * the host channel and resets the scene to fresh game logic.
 */
package me.pou.pdev.game.multiplayer2;

import me.pou.pdev.R;
import me.pou.pdev.net.message.MessageHandler;
import me.pou.pdev.net.session.Session;

import org.json.JSONObject;

class PlayerLeftHandler implements MessageHandler
{
	final LobbyView lobby;

	PlayerLeftHandler(LobbyView lobby)
	{
		this.lobby = lobby;
	}

	@Override
	public void onMessage(Session gameHost, JSONObject data)
	{
		lobby.app.showMessageDialog("", lobby.app.getString(R.string.player_left_game).replace("#", lobby.hostState.name));
		lobby.hostState.channel.close();
		lobby.view.setScene(lobby.game.connection.createGameLogic(lobby.app, lobby.scene, lobby.view, lobby.game.settings, null));
	}
}
