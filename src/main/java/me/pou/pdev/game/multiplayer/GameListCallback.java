/*
 * Callback that receives a listed game's title and its list of players.
 */
package me.pou.pdev.game.multiplayer;

import java.util.ArrayList;

public interface GameListCallback
{
	public abstract void onGameListed(String title, ArrayList players);
}
