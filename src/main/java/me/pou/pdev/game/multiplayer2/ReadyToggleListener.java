package me.pou.pdev.game.multiplayer2;

import me.pou.pdev.callback.BooleanCallback;

class ReadyToggleListener implements BooleanCallback
{
	final LobbyView lobby;

	ReadyToggleListener(LobbyView lobby)
	{
		this.lobby = lobby;
	}

	@Override
	public void onChange(boolean val)
	{
		// Only a true answer asks to make the device visible. False does nothing.
		if (val) lobby.app.receiverHelper.makeDiscoverable();
	}
}
