/*
 * Turns each game reply heard over Wi-Fi into a menu entry keyed by InetAddress; a repeat reply
 * from the same address renames the existing button instead of adding another.
 */
package me.pou.pdev.game.multiplayer3;

import java.net.InetAddress;

import me.pou.pdev.net.wifi.WifiListener;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Widget;

class WifiDeviceListener implements WifiListener {
	final MultiplayerMenu menu;

	private final ListPanel screen;


	WifiDeviceListener(MultiplayerMenu menu, ListPanel screen) {
		this.menu = menu;
		this.screen = screen;
	}

	@Override
	public void onDeviceFound(InetAddress address, String name)
	{
		WifiGameButton b = null;
		// Only WifiGameButton items are compared, using InetAddress.equals, which compares the IP
		// address.
		for(Object w : menu.items)
			if((w instanceof WifiGameButton) && ((WifiGameButton)w).address.equals(address)) {
				b = (WifiGameButton)w;
				break;
			}
		
		if(b != null)
			b.setText(name);
		else
			menu.addItem(new WifiGameButton(screen, menu.game, address, name));
		
	}
}
