/*
 * Once an account is available, loads one page of matches for the game mode. MatchListHandler
 * receives the list and opens MatchScreen.
 */
package me.pou.pdev.game;

import me.pou.pdev.widget.Panel;
import me.pou.pdev.server.account.Account;
import me.pou.pdev.server.account.AccountListener;

class PlayAgainCallback implements AccountListener
{
	final GameOverView gameOver;
	private final Panel panel;


	PlayAgainCallback(GameOverView gameOver, Panel panel)
	{
		this.gameOver = gameOver;
		this.panel = panel;
	}

	@Override
	public void onAccount(Account account)
	{
		gameOver.app.apiClient.loadMatches(gameOver.gameMode, 1, new MatchListHandler(this, panel));
	}
}
