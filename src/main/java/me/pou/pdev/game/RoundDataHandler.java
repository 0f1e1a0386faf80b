package me.pou.pdev.game;

import me.pou.pdev.net.message.Message2;
import me.pou.pdev.net.session.Session;

import org.json.JSONObject;

/**
 * Hands the received payload to applyServerState; the sender is not used.
 */
class RoundDataHandler implements Message2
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
