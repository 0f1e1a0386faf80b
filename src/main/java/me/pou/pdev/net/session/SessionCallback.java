package me.pou.pdev.net.session;

/**
 * Told when a connect to a host succeeded.
 */
public interface SessionCallback
{
	public void onConnected(Session session);
}
