/*
 * Hands each message payload to GameView.applyServerState. The sending session is ignored.
 */
package me.pou.pdev.game;

import me.pou.pdev.net.message.MessageHandler;
import me.pou.pdev.net.session.Session;

import org.json.JSONObject;

class RoundDataHandler implements MessageHandler
{
	final GameView gameView;

	RoundDataHandler(GameView gameView)
	{
		this.gameView = gameView;
	}

	@Override
	public void onMessage(Session session, JSONObject data)
	{
		gameView.applyServerState(data);
	}
}
