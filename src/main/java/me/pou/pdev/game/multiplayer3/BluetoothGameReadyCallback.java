/*
 * Called when the host lists its game over Bluetooth: it stores the game name, adds the local
 * player to the received list and switches the view to a lobby built from that list. The parent
 * chain leads back through the connect action to the device button, whose app, scene, view and
 * panel the lobby reuses.
 */
package me.pou.pdev.game.multiplayer3;

import java.util.ArrayList;

import me.pou.pdev.game.multiplayer.GameListCallback;
import me.pou.pdev.game.multiplayer.PlayerState;
import me.pou.pdev.game.multiplayer2.LobbyView;
import me.pou.pdev.net.LocalPlayer;
import me.pou.pdev.net.session.Session;

class BluetoothGameReadyCallback implements GameListCallback {
	final BluetoothConnectedCallback parent;
	private final Session socket;

	BluetoothGameReadyCallback(BluetoothConnectedCallback parent, Session socket) {
		this.parent = parent;
		this.socket = socket;
	}

	@Override
	public void onGameListed(String gameName, ArrayList players)
	{
		parent.parent.parent.app.setLoadingVisible(false);
		
		LobbyView l;

		parent.parent.parent.game.gameName = gameName;

		// The local player is appended after the players the host sent, so it ends up last in the
		// list handed to the lobby.
		players.add((PlayerState)parent.parent.parent.game.createPlayer(LocalPlayer.id, LocalPlayer.getName(), parent.parent.parent.game.getPlayerData(), true));
		
		l = new LobbyView(parent.parent.parent.app, parent.parent.parent.scene, parent.parent.parent.view, parent.parent.parent.parent, parent.parent.parent.game, (PlayerState)socket, players);
		parent.parent.parent.view.setScene(l);
	}
}
