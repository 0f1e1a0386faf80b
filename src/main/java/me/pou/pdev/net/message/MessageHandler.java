package me.pou.pdev.net.message;

import me.pou.pdev.net.session.Session;

import org.json.JSONObject;

/**
 * Handles one message type received from a session's link.
 */
public interface MessageHandler
{
	public void onMessage(Session session, JSONObject data);
}
