package me.pou.pdev.net.session;

/**
 * Told about a session: a new one on a host, or one whose link ended.
 */
public interface SessionListener
{
	public void onSession(Session session);
}
