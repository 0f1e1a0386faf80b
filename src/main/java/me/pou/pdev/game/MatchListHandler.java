/*
 * The last step of the board-game play-again chain. When the match list arrives, it opens
 * MatchScreen using the GameOverView reached through PlayAgainCallback, and passes along the
 * stored panel.
 */
package me.pou.pdev.game;

import java.util.ArrayList;

import me.pou.pdev.game.match.MatchListCallback;
import me.pou.pdev.game.match.MatchScreen;
import me.pou.pdev.widget.Panel;

class MatchListHandler implements MatchListCallback
{
	final PlayAgainCallback playAgain;
	private final Panel panel;

	MatchListHandler(PlayAgainCallback playAgain, Panel panel)
	{
		this.playAgain = playAgain;
		this.panel = panel;
	}

	@Override
	public void onListReady(final ArrayList matches, final int totalWinnings, final int coins, final int leaderBoardVersion)
	{
		// Only the match list is passed on. totalWinnings, coins and leaderBoardVersion go no
		// further.
		playAgain.gameOver.view.setScene(new MatchScreen(playAgain.gameOver.app, playAgain.gameOver.scene, playAgain.gameOver.view, panel, playAgain.gameOver.gameMode, matches));
	}
}
