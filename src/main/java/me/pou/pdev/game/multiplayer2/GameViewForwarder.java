/*
 * Starts a match from an incoming message: the lobby's view must be a GameView, which joins using
 * the host state, player list and message data.
 */
package me.pou.pdev.game.multiplayer2;

import me.pou.pdev.net.message.MessageHandler;
import me.pou.pdev.net.session.Session;
import me.pou.pdev.game.GameView;

import org.json.JSONObject;

class GameViewForwarder implements MessageHandler
{
	final LobbyView lobby;

	GameViewForwarder(LobbyView lobby)
	{
		this.lobby = lobby;
	}

	@Override
	public void onMessage(Session gameHost, JSONObject data)
	{
		((GameView) lobby.view).joinGame(lobby.game, lobby.hostState, lobby.players, data);
	}
}
