/*
 * Timer task that calls moveTo(0, 0) on all four pads of a SoundsGameView, run after each
 * completed round.
 */
package me.pou.pdev.game.sounds;

import java.util.TimerTask;

class RoundEndTask extends TimerTask
{
	final SoundsGameView view;

	RoundEndTask(SoundsGameView view)
	{
		this.view = view;
	}

	@Override
	public void run()
	{
		for(int i = 0; i < 4; ++i) view.pads[i].moveTo(0, 0);
	}
}
