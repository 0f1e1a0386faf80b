/*
 * Rejoins the game with GameView's own mode, local player and player list, and uses the message
 * payload as the new state.
 */
package me.pou.pdev.game;

import me.pou.pdev.net.message.MessageHandler;
import me.pou.pdev.net.session.Session;

import org.json.JSONObject;

class StateSyncHandler implements MessageHandler
{
	final GameView gameView;

	StateSyncHandler(GameView gameView)
	{
		this.gameView = gameView;
	}

	@Override
	public void onMessage(Session session, JSONObject data)
	{
		gameView.joinGame(gameView.mode, gameView.localPlayer, gameView.players, data);
	}
}
