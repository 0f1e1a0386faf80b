/*
 * Turns each found Bluetooth device into a menu entry keyed by address: a repeat report renames
 * the existing button instead of adding a second one.
 */
package me.pou.pdev.game.multiplayer3;

import me.pou.pdev.net.bluetooth.BluetoothListener;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Widget;

class BluetoothDeviceListener implements BluetoothListener {

	final MultiplayerMenu menu;
	private final ListPanel screen;

	BluetoothDeviceListener(MultiplayerMenu menu, ListPanel screen) {
		this.menu = menu;
		this.screen = screen;
	}

	@Override
	public void onDeviceFound(String address, String name)
	{
		// Linear search of every menu item; only Bluetooth buttons with an equal address string
		// match, so a Wi-Fi entry never counts as a match.
		BluetoothDeviceButton b = null;
		for(Object w : menu.items)
			if((w instanceof BluetoothDeviceButton) && ((BluetoothDeviceButton)w).deviceAddress.equals(address)) {
				b = (BluetoothDeviceButton)w;
				break;
			}
		
		if(b != null)
			b.setText(name);
		else
			menu.addItem(new BluetoothDeviceButton(screen, menu.game, address, name));
	}
}
