/*
 * Holds the saved progress of all minigames as GameData nodes over a catalog of game types 1 to
 * 26. applyState reads saved JSON and then calls refresh, and refresh makes sure every id has a
 * node, adding empty progress where none was loaded.
 */
package me.pou.pdev.minigame;

import me.pou.pdev.shop.FlatTree;
import me.pou.pdev.ui.dialog.GameKind;
import me.pou.pdev.ui.dialog.Node;
import me.pou.pdev.ui.dialog.NodeSet;

import org.json.JSONObject;

/**
 * The saved progress of every minigame, one GameData per game type 1..26.
 */
public class GameList extends NodeSet {
	static final int GAME_COUNT = 26;

	public GameList() {
		super(new Catalog(), null);
	}

	@Override
	protected Node createNode(GameKind kind) {
		return new GameData(kind, this);
	}

	@Override
	public void refresh() {
		for (int id = 1; id <= GAME_COUNT; id++) {
			// getGame creates a node for any id that is still missing, so after this loop every
			// game has one.
			getGame(id);
		}
	}

	@Override
	public void applyState(String json, int version, int revision) {
		// An empty string means nothing is saved, so parsing is skipped. A JSON error is
		// swallowed, and refresh still fills in every game.
		if (!json.equals("")) {
			try {
				readJson(new JSONObject(json), version, revision);
			} catch (Exception e) {
			}
		}
		refresh();
	}

	/**
	 * A game not loaded yet is added with empty progress.
	 */
	public Node getGame(int id) {
		Node game = getNode(id);
		// Returns the loaded node if there is one, otherwise the new node from loadNodeById.
		return game != null ? game : loadNodeById(id);
	}

	static class Catalog extends FlatTree {
		Catalog() {
			super(GAME_COUNT, "games");
			for (int id = 1; id <= GAME_COUNT; id++) {
				items.add(new GameType(id));
			}
		}
	}
}
