package me.pou.pdev.game;

import me.pou.pdev.AppView;
import me.pou.pdev.R;
import me.pou.pdev.net.session.Session;
import me.pou.pdev.net.session.SessionListener;

/**
 * On connection loss this shows a message, returns to the settings screen, clears running and stops
 * multiplayer. It sends nothing to other players.
 */
class ConnectionLostHandler implements SessionListener
{
	final GameView gameView;
	private final AppView view;

	ConnectionLostHandler(GameView gameView, AppView view)
	{
		this.gameView = gameView;
		this.view = view;
	}

	@Override
	public void onSession(Session session)
	{
		gameView.app.showMessageDialog("", gameView.app.getString(R.string.connection_lost));
		gameView.setScene(gameView.settings.createGameLogic(gameView.app, gameView.saveState, view, gameView.config, null));
		gameView.running = false;
		gameView.app.multiplayer.stop();
	}
}
