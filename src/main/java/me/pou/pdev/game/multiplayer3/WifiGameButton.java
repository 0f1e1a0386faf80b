package me.pou.pdev.game.multiplayer3;

import java.net.InetAddress;

import me.pou.pdev.audio.Sfx;
import me.pou.pdev.game.multiplayer.NetworkGame;
import me.pou.pdev.ui.Assets;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.TextImage;

public class WifiGameButton extends TextImage
{
	NetworkGame game;
	public InetAddress address;

	public WifiGameButton(ListPanel parent, NetworkGame game, InetAddress address, String name)
	{
		super(parent, 440, 100, name, Assets.load("icons/multiplayer/wifi.png"), true);

		this.game = game;
		this.address = address;
	}

	@Override
	public void onTouch(float x, float y)
	{
		app.sfx.play(Sfx.click);

		// Busy stays set until the lobby opens, the join reports an error, or connecting fails;
		// each of these paths clears it.
		app.setBusy(true);
		app.network.connect(address, this.game, new WifiConnectedCallback(this), new WifiFailureAction(this));
	}
}
