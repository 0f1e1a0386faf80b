/*
 * Handles the remove-player confirmation: only a true answer makes the lobby disconnect the slot's
 * player, read at the moment of answering.
 */
package me.pou.pdev.game.multiplayer2;

import me.pou.pdev.callback.BooleanCallback;

class RemovePlayerListener implements BooleanCallback
{
	final PlayerSlotView slot;
	private final LobbyView lobby;

	RemovePlayerListener(PlayerSlotView slot, LobbyView lobby)
	{
		this.slot = slot;
		this.lobby = lobby;
	}

	@Override
	public void onChange(boolean val)
	{
		if (val) lobby.disconnectPlayer(slot.player);
	}
}
