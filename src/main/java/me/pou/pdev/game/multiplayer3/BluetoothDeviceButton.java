/*
 * List entry for one discovered Bluetooth device, labelled with the device name and a Bluetooth
 * icon; its address is used to match repeat reports and to connect.
 */
package me.pou.pdev.game.multiplayer3;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.game.multiplayer.NetworkGame;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.TextImage;

public class BluetoothDeviceButton extends TextImage
{
	public String deviceAddress;
	NetworkGame game;
	
	public BluetoothDeviceButton(ListPanel parent, NetworkGame game, String address, String name)
	{
		super(parent, 440, 100, name, Assets.loadBitmap("icons/multiplayer/bluetooth.png"), true);
		
		this.deviceAddress = address;
		this.game = game;
	}
	
	@Override
	public void onTouch(float x, float y)
	{
		app.sound.play(Sfx.CLICK);
		
		// The connect attempt is not started here; it is handed to enable as the action to run, so
		// connecting goes through the receiver's enable step first.
		app.receiverHelper.enable(new BluetoothConnectAction(this));
	}
}
