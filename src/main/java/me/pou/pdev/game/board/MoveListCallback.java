/*
 * Shows the refreshed match list after a turn that did not end the match, opening a parentless
 * MatchScreen for the sent state's game. The page numbers and count are not used.
 */
package me.pou.pdev.game.board;

import java.util.ArrayList;

import me.pou.pdev.game.match.MatchListCallback;
import me.pou.pdev.game.match.MatchScreen;
import me.pou.pdev.game.match.MatchState;

class MoveListCallback implements MatchListCallback {

	final TurnCallback turn;
	private final MatchState state;
	
	MoveListCallback(TurnCallback turn, MatchState state) {
		this.turn = turn;
		this.state = state;
	}

	@Override
	public void onListReady(ArrayList matches, int currentPage, int totalPages, int matchCount) {
		turn.screen.view.setScene(new MatchScreen(turn.screen.app, turn.screen.scene, turn.screen.view, null, state.match, matches));
	}
}
