/*
 * Once the Wi-Fi session opens, joins the lobby for the button's game and gives the ready and
 * error callbacks the same session.
 */
package me.pou.pdev.game.multiplayer3;

import me.pou.pdev.game.multiplayer2.LobbyView;
import me.pou.pdev.net.session.Session;
import me.pou.pdev.net.session.SessionCallback;

class WifiConnectedCallback implements SessionCallback {
	final WifiGameButton parent;

	WifiConnectedCallback(WifiGameButton parent) {
		this.parent = parent;
	}

	@Override
	public void onConnected(Session socket)
	{
		LobbyView.join(socket, this.parent.game, new WifiGameReadyCallback(this, socket), new WifiErrorCallback(this, socket));
	}
}
