/*
 * Handles a hit message whose "pI" names a player; optInt gives 0 if it is absent. The local
 * player gets its hit fields set with a half-second delay. A known remote player is marked
 * finished and ready at that same delay, and unknown indexes are ignored.
 */
package me.pou.pdev.game.waterhop;

import org.json.JSONObject;

import me.pou.pdev.net.message.MessageHandler;
import me.pou.pdev.net.session.Session;

class BubbleHitListener implements MessageHandler
{
	final WaterHopGameView view;

	BubbleHitListener(WaterHopGameView view)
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
