/*
 * On a lobby join error, hides the loading indicator, shows the error text and closes the
 * session's channel; the three-step parent chain reaches the device button.
 */
package me.pou.pdev.game.multiplayer3;

import me.pou.pdev.net.session.Session;
import me.pou.pdev.callback.StringCallback;

class BluetoothErrorCallback implements StringCallback {
	final BluetoothConnectedCallback parent;
	private final Session socket;

	BluetoothErrorCallback(BluetoothConnectedCallback parent, Session socket) {
		this.parent = parent;
		this.socket = socket;
	}

	@Override
	public void accept(String error)
	{
		parent.parent.parent.app.setLoadingVisible(false);
		parent.parent.parent.app.showMessageDialog(null, error);

		socket.channel.close();
	}
}
