/*
 * Given to sendTurn along with the sent state. A winning state adds winLength to the match's combo
 * count and gold coins, refreshes the coin label and counts a win.
 */
package me.pou.pdev.game.board;

import me.pou.pdev.game.GameOptions;
import me.pou.pdev.game.match.MatchState;
import me.pou.pdev.callback.ActionCallback;

class TurnCallback implements ActionCallback {

	final BoardScreen screen;
	private final MatchState state;
	
	TurnCallback(BoardScreen screen, MatchState state) {
		this.screen = screen;
		this.state = state;
	}

	@Override
	public void run() {
		if (state.isWinner()) {
			screen.matchState.match.comboCount.add(screen.winLength);
			screen.scene.coinStore.goldCoins.add(screen.winLength);
			screen.view.updateCoinLabel();
			screen.matchState.match.wins.increment();
		}

		// A finished match opens the game logic scene with the result text and reward; otherwise
		// the match list is reloaded.
		if (state.finished) {
			boolean win = state.isWinner();
			
			screen.view.setScene(state.match.getGameType().createGameLogic(screen.app, screen.scene, screen.view, state.match, new GameOptions(win, state.getStatusText(), 0, win ? screen.winLength : 0)));
		} else {
			screen.view.releaseScene();
			screen.app.apiClient.loadMatches(state.match, 1, new MoveListCallback(this, state));
		}
	}
}
