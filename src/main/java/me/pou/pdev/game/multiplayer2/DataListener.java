/*
 * Sends each session it is told about straight to the lobby's onReady, so the lobby handles
 * incoming data.
 */
package me.pou.pdev.game.multiplayer2;

import me.pou.pdev.net.session.Session;
import me.pou.pdev.net.session.SessionListener;

class DataListener implements SessionListener
{
	final LobbyView lobby;

	DataListener(LobbyView lobby)
	{
		this.lobby = lobby;
	}

	@Override
	public void onSession(Session gameHost)
	{
		lobby.onReady(gameHost);
	}
}
