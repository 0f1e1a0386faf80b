/*
 * Builds the game list panel. It gets the progress of every game from the scene, sorts it by each
 * game type's sort order, and wraps each one in a GameCard in that order.
 */
package me.pou.pdev.minigame;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.R;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Panel;

/**
 * The game list: one card per game, in GameType's sort order.
 */
public class PlayGamesDialog extends ListPanel {

	public PlayGamesDialog(App app, GameState scene, AppView view, Panel parent) {
		super(app, scene, view, parent, true, app.getString(R.string.games));
	}

	@Override
	protected ArrayList createItems() {
		ArrayList games = new ArrayList();
		for (int id = 1; id <= GameList.GAME_COUNT; id++) {
			// getGame adds empty progress for a game not loaded yet, so there is always one entry
			// per game type.
			games.add(scene.games.getGame(id));
		}
		// Sorts ascending by subtracting the sort orders, so a lower order is listed first. For
		// example, orders 2 and 5 compare as -3.
		Collections.sort(games, new Comparator() {
			@Override
			public int compare(Object a, Object b) {
				return ((GameData) a).getGameType().getSortOrder() - ((GameData) b).getGameType().getSortOrder();
			}
		});
		ArrayList items = new ArrayList();
		for (int i = 0; i < games.size(); i++) {
			items.add(new GameCard(this, (GameData) games.get(i)));
		}
		return items;
	}
}
