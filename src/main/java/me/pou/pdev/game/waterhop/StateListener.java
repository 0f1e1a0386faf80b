/*
 * Forwards each received message's data to the view's receiveTime; the sending session is not
 * used.
 */
package me.pou.pdev.game.waterhop;

import org.json.JSONObject;

import me.pou.pdev.net.message.MessageHandler;
import me.pou.pdev.net.session.Session;

class StateListener implements MessageHandler
{
	final WaterHopGameView view;

	StateListener(WaterHopGameView view)
	{
		this.view = view;
	}

	@Override
	public void onMessage(Session s, JSONObject data)
	{
		view.receiveTime(data);
	}
}
