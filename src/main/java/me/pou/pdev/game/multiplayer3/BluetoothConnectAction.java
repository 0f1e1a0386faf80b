/*
 * Starts a Bluetooth connection to the button's device: shows the loading indicator, then passes
 * connect a success callback and a failure action for that device.
 */
package me.pou.pdev.game.multiplayer3;

import me.pou.pdev.callback.ActionCallback;

class BluetoothConnectAction implements ActionCallback
{
	final BluetoothDeviceButton parent;

	BluetoothConnectAction(BluetoothDeviceButton parent) {
		this.parent = parent;
	}

	@Override
	public void run()
	{
		parent.app.setLoadingVisible(true);
		
		parent.app.receiverHelper.connect(parent.deviceAddress, parent.game, new BluetoothConnectedCallback(this), new BluetoothFailureAction(this));
	}
}
