/*
 * On any message, first gives the sending session to the wrapped listener and then closes that
 * session's channel. The listener therefore still sees the link open.
 */
package me.pou.pdev.game;

import me.pou.pdev.net.message.MessageHandler;
import me.pou.pdev.net.session.Session;
import me.pou.pdev.net.session.SessionListener;

import org.json.JSONObject;

class PlayerActionHandler implements MessageHandler
{
	final GameView gameView;
	private final SessionListener listener;

	PlayerActionHandler(GameView gameView, SessionListener listener)
	{
		this.gameView = gameView;
		this.listener = listener;
	}

	@Override
	public void onMessage(Session session, JSONObject data)
	{
		listener.onSession(session);
		session.channel.close();
	}
}
