/*
 * Runs one turn of a two-player board game. It decodes the board from the match's replay JSON,
 * builds a Tile per cell, lets the local player fill one empty cell, and checks for runs of equal
 * cells in four directions. The continue button turns that move into a copied MatchState (next
 * turn, win or end). saveAndSend encodes the board back to JSON and sends it through apiClient
 * with TurnCallback and ContinueCallback. isOver gates all input, while isWaiting and isLocked
 * carry the pending move from onCellClicked to the continue press.
 */
package me.pou.pdev.game.board;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.Iterator;

import me.pou.pdev.App;
import me.pou.pdev.AppView;
import me.pou.pdev.R;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.game.match.MatchState;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.graphics2.TextLabel;
import me.pou.pdev.widget.ListPanel;
import me.pou.pdev.widget.Panel;
import me.pou.pdev.scene.GameState;

import org.json.JSONObject;
import org.json.JSONStringer;

public class BoardScreen extends ListPanel {
	
	protected MatchState matchState;
	/**
	 * cellTotal is rowCount * columnCount and sizes both cell arrays. minGroupSize is the run
	 * length checkGroups needs. winLength is only reported as winningLength and paid out by
	 * TurnCallback.
	 */
	protected int rowCount, columnCount, cellTotal, cellSize, winLength, minGroupSize;
	protected Sprite continueButton, giveUpButton;
	protected TextLabel statusLabel;
	/**
	 * activeTile belongs to the local player's slot (currentTurn). The other sprite waits for the
	 * opponent's avatar.
	 */
	protected Sprite playerOneTile, playerTwoTile, activeTile;
	/**
	 * Row-major: the tile at row y, column x sits at y * columnCount + x, the same order the pI
	 * string uses.
	 */
	protected Tile[] cellGrid;
	protected int[] cellValues;
	protected int[] playerColors;
	
	/**
	 * isOver blocks board input, and hasError is read on invalidate. isWaiting means a move is
	 * placed and continue is shown, and isLocked means that move completed a run.
	 */
	protected boolean isOver, hasError, isWaiting, isLocked;

	public BoardScreen(App app, GameState scene, AppView view, Panel parent, String title, int rows, int cols, int minGroup, int winLength, MatchState state) {
		super(app, scene, view, parent, true, title);
		
		this.rowCount = rows;
		this.columnCount = cols;
		this.cellTotal = rows * cols;
		this.minGroupSize = minGroup;
		this.winLength = winLength;
		this.matchState = state;
		
		// When it is not the local player's turn, or the match is finished (isMyTurn is then
		// false), the board opens read-only and its buttons are never created.
		this.isOver = !state.isMyTurn();
		
		if (state.canAct()) {
			state.match.points.increment();
		}
		
		outerPadding = 70 * density;
		gap2 = 0;
		// Integer division over a 450-unit width, e.g. 7 columns give 64 per cell; density
		// converts it below.
		cellSize = 450 / cols;
		
		final float size = cellSize * density;
		final float halfCellSize = size / 2f;
		
		// Tiles
		Sprite tmpTile;
		
		playerOneTile = new Sprite(null);
		playerOneTile.enableBitmapFilter();
		
		playerTwoTile = new Sprite(null);
		playerTwoTile.enableBitmapFilter();
		
		// currentTurn is the local player's slot, so that slot's sprite gets the rendered
		// thumbnail. The other slot's sprite is kept for the opponent.
		if (state.currentTurn == 1){
			activeTile = playerOneTile;
			tmpTile = playerTwoTile;
		}else{
			activeTile = playerTwoTile;
			tmpTile = playerOneTile;
		}
		
		activeTile.setBitmap(Assets.renderThumbnail(app, app.gameState, 110, 110, 0.294f, 55.0f, 72.3f));
		activeTile.fitTo(size, size);
		activeTile.centerAt(halfCellSize, halfCellSize);
		
		// The placeholder stays invisible until BoardBitmapCallback swaps in the avatar and
		// restores full alpha. With an empty avatar URL it stays invisible.
		tmpTile.setBitmap(Assets.loadBitmap("pou/icon100.png"));
		tmpTile.setAlpha(0);
		tmpTile.fitTo(size, size);
		tmpTile.centerAt(halfCellSize, halfCellSize);
		
		if (!state.player.avatarUrl.equals("")) {
			app.apiClient.loadImage(state.player.avatarUrl, new BoardBitmapCallback(this, tmpTile, size, halfCellSize));
		}
		
		statusLabel = new TextLabel(state.getStatusText(), 30, state.getStatusColor(), 6, 0xFF000000, app.typeface);
		statusLabel.setAlign(Paint.Align.CENTER);
		
		if (!isOver) {
			giveUpButton = new Sprite(Assets.loadBitmap("icons/surrender.png"));
			continueButton = new Sprite(Assets.loadBitmap("icons/next_green.png"));
			continueButton.enableBitmapFilter();
		}
		
		cellValues = new int[cellTotal];
		// Indexed by cell value, with 0 for empty. The local player always gets the first colour
		// and the opponent the second, whichever slot each holds.
		playerColors = new int[] {0, (state.currentTurn == 1 ? 0x6600AAFF : 0x66FF0000), (state.currentTurn == 2 ? 0x6600AAFF : 0x66FF0000)};
		
		// Current data
		if (state.replayData != null && !state.replayData.equals("")) {
			try {
				JSONObject json = new JSONObject(state.replayData);

				// The stored board is used only if its row and column counts match this screen;
				// otherwise hasError sends the player back on invalidate.
				if (json.getInt("nR") == rows && json.getInt("nC") == cols) {
					String str = json.getString("pI");
					
					// pI holds one decimal digit per cell in row-major order, e.g. on a 2 x 3
					// board "120000" puts slot 1 and slot 2 in the first two cells of the top row.
					if (str.length() != cellTotal) {
						hasError = true;
					} else {
						for (int i = 0; i < cellTotal; i++) {
							cellValues[i] = Integer.parseInt(str.charAt(i) + "");
						}
					}
				} else {
					hasError = true;
				}
			} catch (Exception ex) {
				hasError = true;
			}
		}
	}

	/**
	 * Writes the board in the same nR, nC, pI form the constructor reads and sends it together
	 * with the given state.
	 */
	void saveAndSend(MatchState tmpState) {
		try {
			if (!isOver) {
				// Set first so further presses are ignored while sending. The catch below and
				// ContinueCallback's false branch clear it again.
				isOver = true;
				
				String str = "";
				
				for (int i = 0; i < cellTotal; i++) {
					// Each state is appended as its decimal digits; for states 0 to 2 that is one
					// character per cell, which matches the length check on load.
					str += cellGrid[i].state;
				}
				
				JSONStringer js = new JSONStringer();
				js.object()
					.key("nR").value(rowCount)
					.key("nC").value(columnCount)
					.key("pI").value(str);
				js.endObject();
				
				tmpState.replayData = js.toString();
				
				// Both callbacks hold tmpState, so they act on the sent state rather than on
				// matchState.
				app.apiClient.sendTurn(tmpState, new TurnCallback(this, tmpState), new ContinueCallback(this, tmpState));
			}
		} catch (Exception e) {
			app.showToast("Oups! Error occured...");
			isOver = false;
		}
	}

	/**
	 * Horizontal flood fill. Here tile.c is the grid row and tile.r the position within it,
	 * matching the index math. Each direction has its own visited flag, so a tile can join one
	 * group per direction.
	 */
	private void markGroup(Tile originTile, CellGroup group) {
		if (originTile.highlighted || originTile.state == 0 || originTile.state != group.color) return;
		
		group.cells.add(originTile);
		originTile.highlighted = true;
		
		if (originTile.r > 0) {
			markGroup(cellGrid[originTile.c * columnCount + originTile.r - 1], group);
		}
		
		if (originTile.r < columnCount - 1) {
			markGroup(cellGrid[originTile.c * columnCount + originTile.r + 1], group);
		}
	}
	
	/**
	 * Vertical counterpart using the selected flag: it steps one row up and one row down in the
	 * same position, at index (c ± 1) * columnCount + r.
	 */
	private void markGroupVertical(Tile originTile, CellGroup group) {
		if (originTile.selected || originTile.state == 0 || originTile.state != group.color) return;

		group.cells.add(originTile);
		originTile.selected = true;
		
		if (originTile.c > 0) {
			markGroupVertical(cellGrid[(originTile.c - 1) * columnCount + originTile.r], group);
		}
		
		if (originTile.c < rowCount - 1) {
			markGroupVertical(cellGrid[(originTile.c + 1) * columnCount + originTile.r], group);
		}
	}
	
	/**
	 * Follows the diagonal where row and position both change by one in the same direction, using
	 * flagged as its visited mark.
	 */
	private void markGroupDiagonal(Tile originTile, CellGroup group) {
		if (originTile.flagged || originTile.state == 0 || originTile.state != group.color) return;

		group.cells.add(originTile);
		originTile.flagged = true;

		if (originTile.c > 0 && originTile.r > 0) {
			markGroupDiagonal(cellGrid[(originTile.c - 1) * columnCount + (originTile.r - 1)], group);
		}
		
		if (originTile.c < rowCount - 1 && originTile.r < columnCount - 1) {
			markGroupDiagonal(cellGrid[(originTile.c + 1) * columnCount + (originTile.r + 1)], group);
		}
	}
	
	/**
	 * Follows the other diagonal: one row up with the position to the right, or one row down with
	 * it to the left, using marked as its visited mark.
	 */
	private void markGroupAntiDiagonal(Tile originTile, CellGroup group) {
		if (originTile.marked || originTile.state == 0 || originTile.state != group.color) return;

		group.cells.add(originTile);
		originTile.marked = true;

		if (originTile.c > 0 && originTile.r < columnCount - 1) {
			markGroupAntiDiagonal(cellGrid[(originTile.c - 1) * columnCount + (originTile.r + 1)], group);
		}
		
		if (originTile.c < rowCount - 1 && originTile.r > 0) {
			markGroupAntiDiagonal(cellGrid[(originTile.c + 1) * columnCount + (originTile.r - 1)], group);
		}
	}
	
	@Override
	public void layout() {
		super.layout();
		
		// The buttons are null on a board that opened read-only, hence the isOver guard. Continue
		// sits on the right, level with give-up.
		statusLabel.setPosition(centerX, bottom - 25 * density);
		
		if (!isOver) {
			giveUpButton.setPosition(left + gap, bottom - 10 * density - giveUpButton.height);
			continueButton.setPosition(right - gap - continueButton.width, giveUpButton.y);
		}
	}

	@Override
	public void update(double delta) {
		super.update(delta);
		
		// continueButton is null on a read-only board.
		if (continueButton != null) {
			continueButton.pulse(delta);
		}
	}
	
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		
		statusLabel.draw(canvas);
		
		if (!isOver) {
			giveUpButton.draw(canvas);
			
			// Continue is drawn only after a move has been placed.
			if (isWaiting) {
				continueButton.draw(canvas);
			}
		}
	}

	/**
	 * A click on an empty cell places the local player's mark and checks for runs. A click on a
	 * filled cell leaves continue hidden.
	 */
	public void onCellClicked(Tile tile) {
		if (isOver) return;
		
		// resetCells clears isWaiting and stops the continue button before the new click is
		// handled.
		resetCells();
		
		if (tile.state == 0) {
			tile.dim();
			tile.setCover(matchState.currentTurn, playerColors[matchState.currentTurn], activeTile);
			
			// Whether the new mark completes a run decides the outcome when continue is pressed.
			isLocked = checkGroups();
			
			if (isLocked) {
				app.sound.play(Sfx.SCORE);
			}
			
			isWaiting = true;
			continueButton.setBeating(true);
		} else {
			isWaiting = false;
			continueButton.setBeating(false);
		}
	}

	@Override
	public boolean onTouch(float x, float y) {
		// The board's buttons get the touch only when the base panel did not consume it.
		if (!super.onTouch(x, y)) {
			if (isOver) return true;
			
			if (giveUpButton.pressAt(x, y, false)) {
				// Play SFX
				app.sound.play(Sfx.TAP);
				
				// Reset cells
				resetCells();
				
				int emptyCount = 0;
				
				for (int i = 0; i < cellTotal; i++) {
					if (cellGrid[i].state == 0) {
						emptyCount++;
					}
				}
				
				// Giving up counts as a loss once at most half the cells are empty, e.g. with 42
				// cells, 21 empty loses and 22 does not.
				boolean lose = emptyCount <= cellTotal / 2;
				
				app.showConfirmDialog(app.getString(R.string.game_giveup), app.getString(R.string.game_giveup_text) + (lose ? " " + app.getString(R.string.game_giveup_lose) : ""), new GiveUpCallback(this, lose));
			} else if (isWaiting && continueButton.pressAt(x, y, false)) {
				// Play SFX
				app.sound.play(Sfx.TAP);
				
				// Works on a copy, so matchState's fields stay unchanged whatever is set below.
				MatchState tmpState = new MatchState(matchState);
				
				if (!isLocked) {
					Tile tile = null;
					
					int emptyCount = 0;
					
					for (int i = 0; i < cellTotal; i++) {
						if (cellGrid[i].state == 0) {
							emptyCount++;
							if (tile == null) {
								tile = cellGrid[i];
							}
						}
					}
					
					// A full board with no run ends the match with winnerSlot left as copied.
					if (emptyCount == 0) {
						tmpState.finished = true;
					} else if (emptyCount == 1) {
						// The last empty cell goes to the opponent
						int newSlot = tmpState.currentTurn == 1 ? 2 : 1;
						// The state is set directly, without a cover, and checkGroups then rescans
						// the whole board; any run found gives the opponent the win.
						tile.state = newSlot;
						
						if (checkGroups()) {
							tmpState.finished = true;
							tmpState.winnerSlot = newSlot;
							tmpState.winningLength = winLength;
						} else {
							tmpState.finished = true;
						}
					} else {
						// Otherwise the turn passes to the other slot, e.g. currentTurn 1 gives
						// turnSlot 2.
						tmpState.turnSlot = tmpState.currentTurn == 1 ? 2 : 1;
					}
				} else {
					// The placed mark completed a run, so the local player is the winner.
					tmpState.finished = true;
					tmpState.winnerSlot = tmpState.currentTurn;
				}
				
				saveAndSend(tmpState);
			}
		}
		
		return false;
	}
	
	@Override
	public void invalidate() {
		// With a bad stored board the panel is not rebuilt; the player is returned to the parent
		// scene instead.
		if (hasError) {
			app.showToast("Oups! Error occured!");
			view.setScene(this.parent);
       } else {
           super.invalidate();
       }
	}

	@Override
	protected ArrayList createItems() {
		// cellGrid is replaced on every call, so tiles from an earlier call are no longer
		// reachable through it.
		cellGrid = new Tile[cellTotal];

		ArrayList items = new ArrayList();
		
		int s;
		for (int y = 0; y < rowCount; y++) {
			for (int x = 0; x < columnCount; x++) {
				s = cellValues[columnCount * y + x];
				
				// Filled cells get their slot's colour and sprite, and empty ones get colour 0 and
				// no sprite. Every tile also receives isOver.
				final Tile tile = new Tile(this, cellSize, y, rowCount, x, columnCount, s, playerColors[s], s == 0 ? null : (s == 1 ? playerOneTile : playerTwoTile), isOver);

				items.add(tile);
				cellGrid[columnCount * y + x] = tile;
			}
		}
		
		return items;
	}
	
	/**
	 * Requires cellGrid from createItems and an existing continue button, i.e. a board that did
	 * not open read-only.
	 */
	protected void resetCells() {
		for (int i = 0; i < cellTotal; i++) {
			cellGrid[i].reset();
		}
		
		isWaiting = false;
		continueButton.setBeating(false);
	}

	// Looks for runs of at least minGroupSize equal cells in all four directions
	protected boolean checkGroups() {
		boolean hasGroup = false;
		
		ArrayList groups = new ArrayList();
		
        // The flood fills stop on these visited flags, so all four must be cleared before a new
        // scan.
        for (int i = 0; i < cellTotal; i++) {
			final Tile tile = cellGrid[i];
			
			tile.marked = false;
            tile.flagged = false;
            tile.selected = false;
            tile.highlighted = false;
        }

        for (int i = 0; i < rowCount; i++) {
        	int n = i * columnCount;
        	
        	for (int j = 0; j < columnCount; j++) {
        		Tile tile = cellGrid[n + j];
        		
        		// Each occupied tile not yet visited in a direction starts a new flood, so each
        		// maximal run is found once per direction. For example, with minGroupSize 4, four
        		// 1s in a row form one horizontal group and the other three tiles are skipped
        		// horizontally.
        		if (tile.state > 0) {
        			if (!tile.highlighted) {
        				final CellGroup group = new CellGroup();
        				group.color = tile.state;
        				markGroup(tile, group);
        				
        				if (group.cells.size() >= minGroupSize) {
        					groups.add(group);
        				}
        			}
        			
        			if (!tile.selected) {
        				final CellGroup group = new CellGroup();
        				group.color = tile.state;
        				markGroupVertical(tile, group);
        				
        				if (group.cells.size() >= minGroupSize) {
        					groups.add(group);
        				}
        			}
        			
        			if (!tile.flagged) {
        				final CellGroup group = new CellGroup();
        				group.color = tile.state;
        				markGroupDiagonal(tile, group);
        				
        				if (group.cells.size() >= minGroupSize) {
        					groups.add(group);
        				}
        			}
        			
        			if (!tile.marked) {
        				final CellGroup group = new CellGroup();
        				group.color = tile.state;
        				markGroupAntiDiagonal(tile, group);
        				
        				if (group.cells.size() >= minGroupSize) {
        					groups.add(group);
        				}
        			}
        		}
        	}
        }

        // Every tile of each qualifying run is dimmed; a tile lying in several runs is dimmed once
        // per run.
        if (groups.size() > 0) {
        	Iterator it = groups.iterator();
        	
        	while (it.hasNext()) {
        		for (Object obj : ((CellGroup) it.next()).cells) {
        			((Tile) obj).dim();
        		}
        	}
        	
        	hasGroup = true;
        }
        
        return hasGroup;
	}
}
