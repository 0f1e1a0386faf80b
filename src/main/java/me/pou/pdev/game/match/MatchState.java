/*
 * Holds one match as seen by the local player: currentTurn is the local player's slot, turnSlot
 * whose move it is, winnerSlot the winner (0 means a draw once finished), and replayData the board
 * JSON. isMyTurn and canAct require an unfinished match, while isWinner and isDraw require a
 * finished one. getStatusText and getStatusColor pick their text and colour from those predicates.
 * The copy constructor lets screens change a copy before sending it.
 */
package me.pou.pdev.game.match;

import android.content.res.Resources;

import me.pou.pdev.App;
import me.pou.pdev.R;
import me.pou.pdev.api.AccountBase;
import me.pou.pdev.minigame.GameData;

public class MatchState {
	
	public int boardSize;
	public GameData match;
	public AccountBase player;
	/**
	 * moveCount comes from totalMoves; canAct allows acting only while it is at most 2.
	 */
	public int turnSlot, currentTurn, moveCount;
	public int lastMove;
	public boolean finished, gaveUp;
	
	public int winnerSlot, winningLength, ownerIndex;
	
	/**
	 * Board JSON in the nR, nC, pI form that BoardScreen reads and writes.
	 */
	public String replayData;

	public MatchState(GameData match, int ownerIndex, int currentTurn, AccountBase player, int totalMoves, int turnSlot, int lastMove, boolean finished, boolean gaveUp, int winnerSlot, int winningLength) {
		this.match = match;
		this.ownerIndex = ownerIndex;
		this.currentTurn = currentTurn;
    	this.player = player;
    	this.moveCount = totalMoves;
    	this.turnSlot = turnSlot;
    	this.lastMove = lastMove;
    	this.finished = finished;
    	this.gaveUp = gaveUp;
    	this.winnerSlot = winnerSlot;
    	this.winningLength = winningLength;
    	
    	// boardSize is not set by this constructor and stays 0.
    	replayData = "";
	}
	
	public MatchState(MatchState state) {
		this.match = state.match;
		this.ownerIndex = state.ownerIndex;
		this.currentTurn = state.currentTurn;
    	this.player = state.player;
    	this.moveCount = state.moveCount;
    	this.turnSlot = state.turnSlot;
    	this.lastMove = state.lastMove;
    	this.finished = state.finished;
    	this.gaveUp = state.gaveUp;
    	this.winnerSlot = state.winnerSlot;
    	this.winningLength = state.winningLength;
    	this.boardSize = state.boardSize;
    	
    	// replayData starts empty instead of being copied; BoardScreen.saveAndSend fills it before
    	// sending.
    	replayData = "";
	}

	public boolean canAct() {
		return !finished && isMyTurn() && moveCount <= 2;
	}
	
	public boolean isMyTurn() {
		return !finished && turnSlot == currentTurn;
	}
	
	public boolean isDraw() {
		return finished && winnerSlot == 0;
	}

	public boolean isWinner() {
		return finished && winnerSlot == currentTurn;
	}

	public String getStatusText() {
		Resources res = App.getInstance().getResources();
		
		// A finished match gives game_nobody_wins, game_you_win, or game_x_wins with # replaced by
		// the opponent's name, plus game_gaveup in brackets when gaveUp. An unfinished match gives
		// game_your_turn, or game_x_turn with the name.
		return (finished ? (isDraw() ? res.getString(R.string.game_nobody_wins) : (isWinner() ? res.getString(R.string.game_you_win) + (gaveUp ? " (" + res.getString(R.string.game_gaveup) + ")" : "") : res.getString(R.string.game_x_wins).replace("#", player.name) + (gaveUp ? " (" + res.getString(R.string.game_gaveup) + ")" : ""))) : (isMyTurn() ? res.getString(R.string.game_your_turn) : res.getString(R.string.game_x_turn).replace("#", player.name)));
	}

	public int getStatusColor() {
		// One fixed colour per case, in the same order as getStatusText's branches: draw, win,
		// loss, own turn, opponent's turn.
		return finished ? (isDraw() ? 0xFFCCCCCC : (isWinner() ? 0xFF80FF80 : 0xFFFF8080)) : (isMyTurn() ? 0xFF80D4FF : 0xFFFFFFFF);
	}
}
