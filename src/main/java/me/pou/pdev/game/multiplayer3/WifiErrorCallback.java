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
		parent.parent.app.setBusy(false);
		parent.parent.app.showMessage(null, error);

		// The connection was opened before joining failed, so it is closed after the error is
		// shown.
		socket.connection.close();
	}
}
