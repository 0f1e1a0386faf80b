/*
 * Tells the local player they were removed, using the fixed removed_from_game text with no player
 * name. It then ends the multiplayer game: it closes the sender's channel, gives GameView a fresh
 * game-logic scene from its settings, clears running and stops multiplayer.
 */
package me.pou.pdev.game;

import me.pou.pdev.AppView;
import me.pou.pdev.R;
import me.pou.pdev.net.message.MessageHandler;
import me.pou.pdev.net.session.Session;

import org.json.JSONObject;

/**
 * Closes the sender's connection and returns to the settings screen. Clearing running stops
 * PingTimerTask from acting.
 */
class RemovedFromGameHandler implements MessageHandler
{
	final GameView gameView;
	private final AppView view;

	RemovedFromGameHandler(GameView gameView, AppView view)
	{
		this.gameView = gameView;
		this.view = view;
	}

	@Override
	public void onMessage(Session session, JSONObject data)
	{
		gameView.app.showMessageDialog("", gameView.app.getString(R.string.removed_from_game));
		session.channel.close();
		gameView.setScene(gameView.settings.createGameLogic(gameView.app, gameView.saveState, view, gameView.config, null));
		gameView.running = false;
		// Stopping multiplayer comes last, after the scene switch and after running is cleared.
		gameView.app.multiplayer.stop();
	}
}
