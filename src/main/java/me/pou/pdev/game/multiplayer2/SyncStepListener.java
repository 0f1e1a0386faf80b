/*
 * Callback given to receiverHelper.enable: it stops any current hosting, starts hosting the
 * lobby's game with a SyncDataListener for incoming sessions, then marks Bluetooth as preferred.
 */
package me.pou.pdev.game.multiplayer2;

import me.pou.pdev.callback.ActionCallback;

class SyncStepListener implements ActionCallback
{
	final StartSyncListener startListener;

	SyncStepListener(StartSyncListener startListener)
	{
		this.startListener = startListener;
	}

	@Override
	public void run()
	{
		startListener.lobby.app.receiverHelper.stopHosting();
		startListener.lobby.app.receiverHelper.startHosting(startListener.lobby.game, new SyncDataListener(this));
		startListener.lobby.app.bluetoothPreferred = true;
	}
}
