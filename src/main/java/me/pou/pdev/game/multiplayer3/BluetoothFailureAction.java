/*
 * Runs when the Bluetooth connection cannot be made: hides the loading indicator and shows a
 * cannot-connect message.
 */
package me.pou.pdev.game.multiplayer3;

import me.pou.pdev.R;
import me.pou.pdev.callback.ActionCallback;

class BluetoothFailureAction implements ActionCallback
{
	final BluetoothConnectAction parent;

	BluetoothFailureAction(BluetoothConnectAction parent) {
		this.parent = parent;
	}

	@Override
	public void run()
	{
		parent.parent.app.setLoadingVisible(false);
		
		String msg = parent.parent.app.getString(R.string.cannot_connect_bluetooth_device);
		
		// For a device that is already paired, the unpair hint is appended after a space; an
		// unpaired device gets only the cannot-connect sentence.
		if(parent.parent.app.receiverHelper.isPaired(parent.parent.deviceAddress))
			msg += " " + parent.parent.app.getString(R.string.unpair_bluetooth_device);
		
		parent.parent.app.showMessageDialog(null, msg);
	}
}
