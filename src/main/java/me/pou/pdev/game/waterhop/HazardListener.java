/*
 * Passes a hazard message on to the view only while no scene is open, treating the sending session
 * as a WaterHopItem.
 */
package me.pou.pdev.game.waterhop;

import org.json.JSONObject;

import me.pou.pdev.net.message.MessageHandler;
import me.pou.pdev.net.session.Session;

class HazardListener implements MessageHandler
{
	final WaterHopGameView view;

	HazardListener(WaterHopGameView view)
	{
		this.view = view;
	}

	@Override
	public void onMessage(Session s, JSONObject data)
	{
		if(view.scene == null) view.receiveHazard((WaterHopItem)s, data);
	}
}
