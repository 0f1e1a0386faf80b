/*
 * List entry for one game found over Wi-Fi, labelled with the reported name; touching it connects
 * to the stored address.
 */
package me.pou.pdev.game.multiplayer3;

import java.net.InetAddress;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.game.multiplayer.NetworkGame;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.TextImage;

public class WifiGameButton extends TextImage
{
	NetworkGame game;
	public InetAddress address;

	public WifiGameButton(ListPanel parent, NetworkGame game, InetAddress address, String name)
	{
		super(parent, 440, 100, name, Assets.loadBitmap("icons/multiplayer/wifi.png"), true);

		this.game = game;
		this.address = address;
	}

	@Override
	public void onTouch(float x, float y)
	{
		app.sound.play(Sfx.CLICK);

		// Loading is shown before connect so it covers the whole attempt; the failure action, or
		// after a connect the ready or error callback, hides it again.
		app.setLoadingVisible(true);
		app.wifi.connect(address, this.game, new WifiConnectedCallback(this), new WifiFailureAction(this));
	}
}
