/*
 * On a lobby join error over Wi-Fi, hides loading, shows the error text, then closes the session's
 * channel.
 */
package me.pou.pdev.game.multiplayer3;

import me.pou.pdev.net.session.Session;
import me.pou.pdev.callback.StringCallback;

class WifiErrorCallback implements StringCallback {
	final WifiConnectedCallback parent;
	private final Session socket;

	WifiErrorCallback(WifiConnectedCallback parent, Session socket) {
		this.parent = parent;
		this.socket = socket;
	}

	@Override
	public void accept(String error)
	{
		parent.parent.app.setLoadingVisible(false);
		parent.parent.app.showMessageDialog(null, error);

		socket.channel.close();
	}
}
