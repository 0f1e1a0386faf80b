package me.pou.pdev.net;

import me.pou.pdev.App;

/**
 * Stops all local multiplayer networking: Wi-Fi discovery, probing and hosting, and the Bluetooth
 * scan and hosting where there is Bluetooth.
 */
public class Multiplayer
{
	private final App app;

	public Multiplayer(App app)
	{
		this.app = app;
	}

	public void stop()
	{
		this.app.wifi.stopDiscovery();
		this.app.wifi.stopHosting();
		this.app.wifi.stopListening();
		
		if(this.app.hasReceiver())
		{
			this.app.receiverHelper.stopHosting();
			this.app.receiverHelper.stopScan();
		}
	}
}
