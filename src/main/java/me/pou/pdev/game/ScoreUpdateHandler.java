/*
 * Hands each message payload to GameView.onRoundData. The sending player is ignored.
 */
package me.pou.pdev.game;

import me.pou.pdev.net.message.MessageHandler;
import me.pou.pdev.net.session.Session;

import org.json.JSONObject;

class ScoreUpdateHandler implements MessageHandler
{
	final GameView gameView;

	ScoreUpdateHandler(GameView gameView)
	{
		this.gameView = gameView;
	}

	@Override
	public void onMessage(Session player, JSONObject data)
	{
		gameView.onRoundData(data);
	}
}
