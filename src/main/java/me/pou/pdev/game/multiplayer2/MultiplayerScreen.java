/*
 * Builds the Pou vs Pou multiplayer menu as a list panel. Its items, in order, are a create-game
 * button, a join-game button and the help button. The create and join buttons share the
 * NetworkGame passed in.
 */
package me.pou.pdev.game.multiplayer2;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.game.multiplayer.NetworkGame;
import me.pou.pdev.game.multiplayer3.JoinGameButton;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Panel;

public class MultiplayerScreen extends ListPanel
{
	private NetworkGame gameData;

	public MultiplayerScreen(App app, GameState state, AppView view, Panel parent, NetworkGame gameData)
	{
		super(app, state, view, parent, true, "Pou vs Pou");
		this.gameData = gameData;
	}

	@Override
	protected ArrayList createItems()
	{
		ArrayList items = new ArrayList();
		items.add(new CreateGameButton(this, gameData));
		items.add(new JoinGameButton(this, gameData));
		items.add(new HelpButton(this));
		return items;
	}
}
