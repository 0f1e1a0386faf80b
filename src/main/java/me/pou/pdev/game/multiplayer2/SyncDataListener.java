/*
 * Passes each session reported while hosting to the lobby's onReady, reaching the lobby through
 * the step and start listeners.
 */
package me.pou.pdev.game.multiplayer2;

import me.pou.pdev.net.session.Session;
import me.pou.pdev.net.session.SessionListener;

class SyncDataListener implements SessionListener
{
	final SyncStepListener step;

	SyncDataListener(SyncStepListener step)
	{
		this.step = step;
	}

	@Override
	public void onSession(Session gameHost)
	{
		step.startListener.lobby.onReady(gameHost);
	}
}
