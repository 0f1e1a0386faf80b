/*
 * Relays the account delivered by an account request, unchanged, to the wrapped listener.
 * GameOverView.enqueueCallback uses it to run an action once requestAccount answers.
 */
package me.pou.pdev.game;

import me.pou.pdev.server.account.Account;
import me.pou.pdev.server.account.AccountListener;

class ForwardingCallback implements AccountListener
{
	final GameOverView gameOver;
	private final AccountListener listener;

	ForwardingCallback(GameOverView gameOver, AccountListener listener)
	{
		this.gameOver = gameOver;
		this.listener = listener;
	}

	@Override
	public void onAccount(Account account)
	{
		listener.onAccount(account);
	}
}
