/*
 * Runs as the action of the Bluetooth icon's enable request: if the radio is on it says searching
 * is under way, otherwise it asks the user to confirm turning it on.
 */
package me.pou.pdev.game.multiplayer3;

import me.pou.pdev.R;
import me.pou.pdev.callback.ActionCallback;

class BluetoothEnableAction implements ActionCallback
{
	final MultiplayerMenu menu;

	BluetoothEnableAction(MultiplayerMenu menu) {
		this.menu = menu;
	}

	@Override
	public void run()
	{
		if(menu.app.receiverHelper.isEnabled())
			menu.app.showMessageDialog(null, menu.app.getString(R.string.bluetooth_connected_searching));
		else
			menu.app.showConfirmDialog(null, menu.app.getString(R.string.bluetooth_disconnected_searching), new BluetoothEnableResultListener(this));
	}
}
