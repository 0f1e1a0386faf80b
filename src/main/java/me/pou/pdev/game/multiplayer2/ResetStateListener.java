/*
 * After a confirmed answer, stops hosting, clears the Bluetooth preference and sets nextRefresh to
 * zero. A false answer changes nothing.
 */
package me.pou.pdev.game.multiplayer2;

import me.pou.pdev.callback.BooleanCallback;

class ResetStateListener implements BooleanCallback
{
	final LobbyView lobby;

	ResetStateListener(LobbyView lobby)
	{
		this.lobby = lobby;
	}

	@Override
	public void onChange(boolean val)
	{
		if (val)
		{
			lobby.app.receiverHelper.stopHosting();
			lobby.app.bluetoothPreferred = false;
			lobby.nextRefresh = 0;
		}
	}
}
