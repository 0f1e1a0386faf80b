/*
 * When the session reports a lost connection, this tells the user and rebuilds the lobby's scene
 * as fresh game logic, using the lobby's app, scene, view and settings.
 */
package me.pou.pdev.game.multiplayer2;

import me.pou.pdev.R;
import me.pou.pdev.net.session.Session;
import me.pou.pdev.net.session.SessionListener;

class ConnectionLostListener implements SessionListener
{
	final LobbyView lobby;

	ConnectionLostListener(LobbyView lobby)
	{
		this.lobby = lobby;
	}

	@Override
	public void onSession(Session gameHost)
	{
		lobby.app.showMessageDialog("", lobby.app.getString(R.string.connection_lost));
		lobby.view.setScene(lobby.game.connection.createGameLogic(lobby.app, lobby.scene, lobby.view, lobby.game.settings, null));
	}
}
