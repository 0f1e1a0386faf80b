/*
 * Reacts to a closed player link while a round is running. It tells the other players who left,
 * then tears down the local multiplayer game.
 */
package me.pou.pdev.game;

import me.pou.pdev.AppView;
import me.pou.pdev.R;
import me.pou.pdev.net.session.Session;
import me.pou.pdev.net.session.SessionListener;

import org.json.JSONObject;

class PlayerQuitHandler implements SessionListener
{
	final GameView gameView;
	private final AppView view;


	PlayerQuitHandler(GameView gameView, AppView view)
	{
		this.gameView = gameView;
		this.view = view;
	}

	@Override
	public void onSession(Session session)
	{
		// Once the round is over, a closed link is no departure.
		if (!gameView.running) {
			return;
		}
		try {
			// Sends pI and f=true under code 322, the same keys PlayerLeftOrRemovedHandler reads
			// to treat a message as a quit. Any exception here is swallowed, so the local teardown
			// still runs.
			JSONObject json = new JSONObject();
			json.put("pI", session.id);
			json.put("f", true);
			gameView.sendToOthers(322, json.toString(), session);
		} catch (Exception e) { }

		gameView.app.showMessageDialog("", gameView.app.getString(R.string.player_left_game).replace("#", session.name));
		gameView.setScene(gameView.settings.createGameLogic(gameView.app, gameView.saveState, view, gameView.config, null));
		gameView.running = false;
		gameView.app.multiplayer.stop();

		// The 321 broadcast goes out only after running is cleared and multiplayer.stop() has been
		// called.
		gameView.sendToAll(321, new JSONObject().toString());
	}
}
