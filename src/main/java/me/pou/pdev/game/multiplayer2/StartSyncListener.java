/*
 * After a true answer, enables the receiver helper with a SyncStepListener, which then restarts
 * hosting. False does nothing.
 */
package me.pou.pdev.game.multiplayer2;

import me.pou.pdev.callback.BooleanCallback;

class StartSyncListener implements BooleanCallback
{
	final LobbyView lobby;

	StartSyncListener(LobbyView lobby)
	{
		this.lobby = lobby;
	}

	@Override
	public void onChange(boolean val)
	{
		if (val) lobby.app.receiverHelper.enable(new SyncStepListener(this));
	}
}
