package me.pou.pdev.net.bluetooth;

/**
 * Told about each Bluetooth device a scan finds.
 */
public interface BluetoothListener
{
	public void onDeviceFound(String address, String name);
}
