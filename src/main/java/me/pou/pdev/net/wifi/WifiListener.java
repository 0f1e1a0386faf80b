package me.pou.pdev.net.wifi;

import java.net.InetAddress;

/**
 * Told about each host that answered a discovery probe.
 */
public interface WifiListener
{
	public void onDeviceFound(InetAddress address, String name);
}
