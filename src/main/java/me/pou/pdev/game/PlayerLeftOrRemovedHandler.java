/*
 * Handles a message that names a player by its pI id. When f is set, it ends the whole multiplayer
 * game. Otherwise it removes only that player from GameView.
 */
package me.pou.pdev.game;

import me.pou.pdev.AppView;
import me.pou.pdev.R;
import me.pou.pdev.net.message.MessageHandler;
import me.pou.pdev.net.session.Session;

import org.json.JSONObject;

class PlayerLeftOrRemovedHandler implements MessageHandler
{
	final GameView gameView;
	private final AppView view;

	PlayerLeftOrRemovedHandler(GameView gameView, AppView view)
	{
		this.gameView = gameView;
		this.view = view;
	}

	@Override
	public void onMessage(Session session, JSONObject data)
	{
		// optInt yields 0 when pI is absent, so a missing id looks up player 0.
		Session player = gameView.getPlayerById(data.optInt("pI"));

		if (data.optBoolean("f")) { // is player quitting?
			// The dialog needs a known player, but the teardown below runs even when the id
			// matches no one.
			if (player != null) {
				gameView.app.showMessageDialog("", gameView.app.getString(R.string.player_left_game).replace("#", player.name));
			}

			session.channel.close();
			gameView.setScene(gameView.settings.createGameLogic(gameView.app, gameView.saveState, view, gameView.config, null));
			gameView.running = false;
			gameView.app.multiplayer.stop();

		} else if (player != null) {
			gameView.onPlayerRemoved(player);
		}
	}
}
