/*
 * When the host removes this device, shows the removed-from-game message, closes the channel to
 * the host and returns the view to fresh game logic. The message data is ignored.
 */
package me.pou.pdev.game.multiplayer2;

import me.pou.pdev.R;
import me.pou.pdev.net.message.MessageHandler;
import me.pou.pdev.net.session.Session;

import org.json.JSONObject;

class RemovedFromGameHandler implements MessageHandler
{
	final LobbyView lobby;

	RemovedFromGameHandler(LobbyView lobby)
	{
		this.lobby = lobby;
	}

	@Override
	public void onMessage(Session gameHost, JSONObject data)
	{
		lobby.app.showMessageDialog("", lobby.app.getString(R.string.removed_from_game));
		lobby.hostState.channel.close();
		lobby.view.setScene(lobby.game.connection.createGameLogic(lobby.app, lobby.scene, lobby.view, lobby.game.settings, null));
	}
}
