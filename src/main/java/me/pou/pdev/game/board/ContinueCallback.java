/*
 * Handles the boolean result from the callback given to sendTurn. On true it releases the scene
 * and reloads the match list; on false it clears the tiles and reopens the board for input.
 */
package me.pou.pdev.game.board;

import me.pou.pdev.game.match.MatchState;
import me.pou.pdev.callback.BooleanCallback;

class ContinueCallback implements BooleanCallback {

	final BoardScreen screen;
	private final MatchState state;
	
	ContinueCallback(BoardScreen screen, MatchState state) {
		this.screen = screen;
		this.state = state;
	}
	
	@Override
	public void onChange(boolean result) {
		if (result) {
			screen.view.releaseScene();
			screen.app.apiClient.loadMatches(state.match, 1, new ListCallback(this, state));
		} else {
			screen.resetCells();
			screen.isOver = false;
		}
	}
}
