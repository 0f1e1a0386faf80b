/*
 * Button that starts hosting a game. On a tap it plays a sound, gives the game a random name and
 * creates the local player as host with id 0. It then opens a LobbyView with that host and an
 * empty list of other players.
 */
package me.pou.pdev.game.multiplayer2;

import java.util.ArrayList;

import me.pou.pdev.R;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.game.multiplayer.NetworkGame;
import me.pou.pdev.game.multiplayer.PlayerState;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.TextBox;
import me.pou.pdev.net.LocalPlayer;

public class CreateGameButton extends TextBox
{
	private NetworkGame game;
	
	public CreateGameButton(ListPanel panel, NetworkGame game)
	{
		super(panel, 440, 100, panel.app.getString(R.string.create_game), true);
		this.game = game;
	}
	
	@Override
	public void onTouch(float x, float y)
	{
		this.app.sound.play(Sfx.TAP);
		
		this.game.generateName();
		
		PlayerState state = (PlayerState)this.game.createPlayer(0, LocalPlayer.getName(), this.game.getPlayerData(), true);
		
		this.view.setScene(new LobbyView(this.app, this.scene, this.view, this.parent, this.game, state, new ArrayList()));
	}
}
