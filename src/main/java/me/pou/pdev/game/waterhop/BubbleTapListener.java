/*
 * Handles a tap message by player index "pI". For the local player it sets the hit flags and a hit
 * time half a second ahead. For a remote player that is found it sets finished, ready and the same
 * delayed time, and does nothing otherwise.
 */
package me.pou.pdev.game.waterhop;

import org.json.JSONObject;

import me.pou.pdev.net.message.MessageHandler;
import me.pou.pdev.net.session.Session;

class BubbleTapListener implements MessageHandler
{
	final WaterHopGameView view;

	BubbleTapListener(WaterHopGameView view)
	{
		this.view = view;
	}

	@Override
	public void onMessage(Session s, JSONObject data)
	{
		int pI = data.optInt("pI");
		if(pI == view.myPlayerId)
		{
			view.localHitTime = view.elapsedTime + 0.5;
			view.localReady = true;
			view.localHit = true;
		}
		else
		{
			WaterHopItem player = (WaterHopItem)view.getPlayerById(pI);
			if(player != null)
			{
				player.elapsed = view.elapsedTime + 0.5;
				player.finished = true;
				player.ready = true;
			}
		}
	}
}
