/*
 * Answers an incoming message by building start data from its payload and sending the result back
 * to the sending session under code 352.
 */
package me.pou.pdev.game;

import me.pou.pdev.net.message.MessageHandler;
import me.pou.pdev.net.session.Session;

import org.json.JSONObject;

class OutgoingMessageHandler implements MessageHandler
{
	final GameView gameView;

	OutgoingMessageHandler(GameView gameView)
	{
		this.gameView = gameView;
	}

	@Override
	public void onMessage(Session player, JSONObject data)
	{
		String msg = gameView.buildStartData(data).toString();
		player.channel.send(352, msg);
	}
}
