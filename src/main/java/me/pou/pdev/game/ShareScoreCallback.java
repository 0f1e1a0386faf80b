/*
 * Once an account is available, submits scores. ShareScoreAction runs afterwards to open the
 * high-scores menu for the game.
 */
package me.pou.pdev.game;

import me.pou.pdev.widget.Panel;
import me.pou.pdev.server.account.Account;
import me.pou.pdev.server.account.AccountListener;

class ShareScoreCallback implements AccountListener
{
	final GameOverView gameOver;
	private final Panel panel;

	ShareScoreCallback(GameOverView gameOver, Panel panel)
	{
		this.gameOver = gameOver;
		this.panel = panel;
	}

	@Override
	public void onAccount(Account account)
	{
		gameOver.app.apiClient.submitScores(new ShareScoreAction(this, panel));
	}
}
