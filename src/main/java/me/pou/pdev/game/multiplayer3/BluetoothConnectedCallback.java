/*
 * Once the Bluetooth session opens, asks the lobby to join it for the button's game, and gives the
 * ready and error callbacks the same session so either can use it later.
 */
package me.pou.pdev.game.multiplayer3;

import me.pou.pdev.game.multiplayer2.LobbyView;
import me.pou.pdev.net.session.Session;
import me.pou.pdev.net.session.SessionCallback;

class BluetoothConnectedCallback implements SessionCallback
{
	final BluetoothConnectAction parent;

	BluetoothConnectedCallback(BluetoothConnectAction parent) {
		this.parent = parent;
	}

	@Override
	public void onConnected(Session socket)
	{
		LobbyView.join(socket, this.parent.parent.game, new BluetoothGameReadyCallback(this, socket), new BluetoothErrorCallback(this, socket));
	}
}
