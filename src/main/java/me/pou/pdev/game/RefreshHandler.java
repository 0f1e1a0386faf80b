/*
 * Any message ends the current round through finishRound. The sender and the payload are ignored.
 */
package me.pou.pdev.game;

import me.pou.pdev.net.message.MessageHandler;
import me.pou.pdev.net.session.Session;

import org.json.JSONObject;

class RefreshHandler implements MessageHandler
{
	final GameView gameView;

	RefreshHandler(GameView gameView)
	{
		this.gameView = gameView;
	}

	@Override
	public void onMessage(Session player, JSONObject data)
	{
		gameView.finishRound();
	}
}
