package me.pou.pdev.game.multiplayer2;

import me.pou.pdev.callback.StringPredicate;

class LobbyPasswordListener implements StringPredicate
{
	final LobbyView lobby;

	LobbyPasswordListener(LobbyView lobby)
	{
		this.lobby = lobby;
	}

	/**
	 * Always returns true, so any password is accepted, including an empty one.
	 */
	@Override
	public boolean test(String data)
	{
		lobby.setPassword(data);
		lobby.nextRefresh = 0;
		return true;
	}
}
