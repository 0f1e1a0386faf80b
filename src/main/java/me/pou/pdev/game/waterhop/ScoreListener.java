/*
 * Message handler that passes each received message's data straight to the view's receiveScore,
 * ignoring the session.
 */
package me.pou.pdev.game.waterhop;

import org.json.JSONObject;

import me.pou.pdev.net.message.MessageHandler;
import me.pou.pdev.net.session.Session;

class ScoreListener implements MessageHandler
{
	final WaterHopGameView view;

	ScoreListener(WaterHopGameView view)
	{
		this.view = view;
	}

	@Override
	public void onMessage(Session s, JSONObject data)
	{
		view.receiveScore(data);
	}
}
