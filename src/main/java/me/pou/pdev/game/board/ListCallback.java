/*
 * Shows the refreshed match list after ContinueCallback reports success, opening a MatchScreen for
 * the state's game with the loaded matches.
 */
package me.pou.pdev.game.board;

import java.util.ArrayList;

import me.pou.pdev.game.match.MatchListCallback;
import me.pou.pdev.game.match.MatchScreen;
import me.pou.pdev.game.match.MatchState;

class ListCallback implements MatchListCallback {

	final ContinueCallback continueCallback;
	private final MatchState state;
	
	ListCallback(ContinueCallback continueCallback, MatchState state) {
		this.continueCallback = continueCallback;
		this.state = state;
	}

	@Override
	public void onListReady(ArrayList matches, int currentPage, int totalPages, int matchCount) {
		// With a null parent, MatchScreen's close button builds the game logic scene as its
		// target.
		continueCallback.screen.view.setScene(new MatchScreen(continueCallback.screen.app, continueCallback.screen.scene, continueCallback.screen.view, null, state.match, matches));
	}
}
