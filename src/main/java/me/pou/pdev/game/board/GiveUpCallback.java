/*
 * Acts on the give-up confirmation. When confirmed, it copies the match state, marks it given up
 * and finished, and names the opponent winner if giving up counts as a loss, then saves and sends
 * it through the board.
 */
package me.pou.pdev.game.board;

import me.pou.pdev.game.match.MatchState;
import me.pou.pdev.callback.BooleanCallback;

class GiveUpCallback implements BooleanCallback {

	final BoardScreen screen;
	private final boolean lose;
	
	GiveUpCallback(BoardScreen screen, boolean lose) {
		this.screen = screen;
		this.lose = lose;
	}
	
	@Override
	public void onChange(boolean result) {
		if (result) {
			MatchState tmpState = new MatchState(screen.matchState);
			tmpState.gaveUp = true;
			tmpState.finished = true;
			
			if (lose) {
				tmpState.winnerSlot = tmpState.currentTurn == 1 ? 2 : 1;
				tmpState.winningLength = screen.winLength;
			}
			
			screen.saveAndSend(tmpState);
		}
	}
}
