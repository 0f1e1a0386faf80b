/*
 * Runs after score submission finishes and opens HighScoresMenu for the game mode. The app, scene
 * and view come from the GameOverView reached through ShareScoreCallback, and the stored panel is
 * passed along.
 */
package me.pou.pdev.game;

import me.pou.pdev.game.highscores.HighScoresMenu;
import me.pou.pdev.callback.ActionCallback;
import me.pou.pdev.widget.Panel;

class ShareScoreAction implements ActionCallback
{
	final ShareScoreCallback shareCallback;
	private final Panel panel;

	ShareScoreAction(ShareScoreCallback shareCallback, Panel panel)
	{
		this.shareCallback = shareCallback;
		this.panel = panel;
	}

	@Override
	public void run()
	{
		shareCallback.gameOver.view.setScene(new HighScoresMenu(shareCallback.gameOver.app, shareCallback.gameOver.scene, shareCallback.gameOver.view, panel, shareCallback.gameOver.gameMode));
	}
}
