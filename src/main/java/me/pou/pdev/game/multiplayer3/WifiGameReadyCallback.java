/*
 * Called when the Wi-Fi host lists its game: stores the game name on the shared game, appends the
 * local player to the received players and switches the view to a lobby. The parent chain leads to
 * the game button, whose app, scene, view and panel the lobby reuses.
 */
package me.pou.pdev.game.multiplayer3;

import java.util.ArrayList;

import me.pou.pdev.game.multiplayer.GameListCallback;
import me.pou.pdev.game.multiplayer.PlayerState;
import me.pou.pdev.game.multiplayer2.LobbyView;
import me.pou.pdev.net.LocalPlayer;
import me.pou.pdev.net.session.Session;

class WifiGameReadyCallback implements GameListCallback {
	final WifiConnectedCallback parent;
	private final Session socket;

	WifiGameReadyCallback(WifiConnectedCallback parent, Session socket) {
		this.parent = parent;
		this.socket = socket;
	}

	@Override
	public void onGameListed(String gameName, ArrayList players)
	{
		parent.parent.app.setLoadingVisible(false);
		
		LobbyView l;

		parent.parent.game.gameName = gameName;
		
		players.add((PlayerState)parent.parent.game.createPlayer(LocalPlayer.id, LocalPlayer.getName(), parent.parent.game.getPlayerData(), true));
		
		l = new LobbyView(parent.parent.app, parent.parent.scene, parent.parent.view, parent.parent.parent, parent.parent.game, (PlayerState)socket, players);
		parent.parent.view.setScene(l);
	}
}
