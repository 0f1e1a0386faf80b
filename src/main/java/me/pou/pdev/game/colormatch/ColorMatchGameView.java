/*
 * Runs a tile-matching minigame on a grid of 7 rows by 6 columns, where the player slides a whole
 * row or column and any group of three or more orthogonally connected cells with the same frame is
 * cleared. canHandleTouch starts a drag. handleScroll picks an axis and moves the line, with spare
 * cells copied as its wrap-around tail. endTouch rotates the line by whole cells, then either
 * clears matches or slides it back. onTick runs refreshes, moves cells, repeats clearing spaced by
 * nextResolveTime while resolving, and advances a timer bar that ends the game when it crosses the
 * screen. stopRenderThread resets all state and deals a board with no matches.
 */
package me.pou.pdev.game.colormatch;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.SensorEvent;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.R;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.minigame.GameData;
import me.pou.pdev.game.BallView;
import me.pou.pdev.game.GameView;
import me.pou.pdev.game.SkinAssets;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.graphics2.TextLabel;
import me.pou.pdev.scene.GameState;

public class ColorMatchGameView extends GameView {
	private int rowCount = 7;
	private int columnCount = 6;
	private SkinAssets tileSet;
	int cellCount;
    /**
     * Cells are stored row by row, so row r and column c sit at index r * columnCount + c;
     * BallView receives (row, column), which is why posX holds the row and posY the column in the
     * index arithmetic below.
     */
    BallView[] cells;
	/**
	 * Holds a copy of the dragged row or column, placed beside it so the line appears to wrap
	 * around; sized max(rowCount, columnCount) so either axis fits.
	 */
	private BallView[] spareCells;
	private Paint backgroundPaint, leftPaint, rightPaint;
	private float dividerX;
	private float panelTop, panelBottom;
	private TextLabel timerLabel;
	private boolean timerVisible;
	/**
	 * Target x of the timer divider in pixels; ticks add timeGain, and each cleared cell subtracts
	 * matchPenalty, floored at 0.
	 */
	private float timeLeft;
	
	private float timeGain;
	private float maxTimeGain;
	private float timeGainStep;
	private float matchPenalty;
	/**
	 * Records which side the spares were last placed on during the current drag, so the line is
	 * copied only once per direction rather than on every scroll event; for columns, wrappedRight
	 * means dragging down.
	 */
	private boolean wrappedRight;
	private boolean wrappedLeft;
	private boolean resolving;
	private double nextResolveTime;
	/**
	 * Number of groups found right after the last drag; while that cascade resolves with a nonzero
	 * count, the timer stops advancing.
	 */
	private int lastMatchCount;
	private float specialChance;
	private float maxSpecialChance;
	private float specialChanceStep;
	private boolean refreshRequested;
	private int refreshesLeft;
	private Sprite refreshIcon;
	private float boardLeft, boardRight, boardTop, boardBottom;
	/**
	 * 480 / columnCount is integer division, giving 80 for 6 columns, so before scale a cell is 80
	 * by 72 and the board is 480 by 504.
	 */
	private float cellWidth = (480 / columnCount) * scale;
	private float cellHeight = cellWidth * 0.9f;
	private float boardWidth = cellWidth * columnCount;
	private float boardHeight = cellHeight * rowCount;
	/**
	 * Factor that shrinks the board to fit under the top bar; 1 when it already fits.
	 */
	private float zoom;
   private float scaledCellWidth, scaledCellHeight;
   private float scaledBoardWidth, scaledBoardHeight;
   private float dragStartX, dragStartY, dragOffset;
   /**
    * dragAxis is 0 until a drag picks a direction, 1 for a row and 2 for a column.
    */
   private int dragRow, dragCol, dragAxis;
   private boolean dragging;

	public ColorMatchGameView(App app, GameState scene, GameData gameData) {
		super(app, scene, gameData);

		tileSet = new SkinAssets(app, scene, cellWidth, false, true, false, new GridListener(this));

		cellCount = rowCount * columnCount;
		cells = new BallView[cellCount];

		// x counts columns and y counts rows, with x wrapping at columnCount, so cell i gets row i
		// / columnCount and column i % columnCount.
		for (int i = 0, x = 0, y = 0; i < cellCount; i++) {
			cells[i] = new BallView(tileSet, y, x);
			x++;

			if (x == columnCount) {
				x = 0;
				y++;
			}
		}

		int col = Math.max(rowCount, columnCount);
		spareCells = new BallView[col];

		for (int i = 0; i < col; i++) {
			spareCells[i] = new BallView(tileSet, 0, 0);
         }

		backgroundPaint = new Paint();
		backgroundPaint.setColor(0xFF222222);

		leftPaint = new Paint();
		leftPaint.setColor(Color.RED);

		rightPaint = new Paint();
		rightPaint.setColor(Color.DKGRAY);

		timerLabel = new TextLabel("Time", 30f, Color.WHITE, 6f, Color.BLACK, app.typeface);
		refreshIcon = new Sprite(Assets.loadBitmap("icons/refresh.png"));
	}

	// Timer, touch, frames
	@Override
	public void onTick(double dt) {
		// A requested refresh runs here on the tick: it rerolls every frame, drops specials, then
		// clears any accidental matches without scoring until none remain, and snaps cells into
		// place.
		if (refreshRequested) {
			refreshRequested = false;
			refreshesLeft--;

			if (refreshesLeft == 0) {
				refreshIcon.setAlpha(0);
			}

			app.sound.play(Sfx.SHUFFLE);

			for (int i = 0; i < cellCount; i++) {
				BallView cell = cells[i];
				int type = (int) (Math.random() * tileSet.frameCount);
				cell.setFrame(type);
				cell.setShadowVisible(false);
			}

			ArrayList matchGroups = sendGameStart();

			while (matchGroups.size() > 0) {
				clearMatches(matchGroups, false);
				matchGroups = sendGameStart();
			}

			for (int i = 0; i < cellCount; i++) {
				BallView cell = cells[i];
				cell.snapToTarget();
			}
		}

		for (int i = 0; i < cellCount; i++) {
			BallView cell = cells[i];
			cell.updateBlink(dt);

			if (!dragging) {
				cell.updateMotion();
			}
		}

		// Only the spares used by the current axis are updated; with no axis yet rowCount is used,
		// which still fits the array.
		int max = dragAxis == 1 ? columnCount : rowCount;

		for (int i = 0; i < max; i++) {
			BallView cell = spareCells[i];
			cell.updateBlink(dt);

			if (!dragging) {
				cell.updateMotion();
			}
		}

		// Each cascade step clears the current groups and pushes the next check 0.4 later; a step
		// that finds nothing ends resolving.
		if (resolving && dt > nextResolveTime) {
			ArrayList matchGroups = sendGameStart();

			if (matchGroups.size() > 0) {
				clearMatches(matchGroups, true);
				nextResolveTime = dt + 0.4;
			} else {
				resolving = false;
			}
		}

		// The bar keeps advancing unless a successful drag is still cascading.
		if (!resolving || lastMatchCount == 0) {
			timeLeft += timeGain;
		}
		// The divider eases a fifth of the remaining gap per tick: with timeLeft 100, dividerX
		// goes from 50 to 60, then to 68.
		dividerX += (timeLeft - dividerX) / 5f;

		if (dividerX > width) {
			endGame(false, app.getResources().getString(R.string.game_time_up));
		}

	}

	@Override
	public boolean handleTap(float x, float y) {
		if (!super.handleTap(x, y)) {
			// The refresh button works only during play, outside cascades, and while refreshes
			// remain; the tap is still reported as unhandled.
			if (scene == null && !resolving && refreshesLeft > 0) {
				if (refreshIcon.pressAt(x, y, false)) {
					refreshRequested = true;
				}
			}
		}

		return false;
	}

	@Override
	protected boolean canHandleTouch(float x, float y) {
		// A drag may start only inside the board when nothing else is active; the start point is
		// board-relative in screen pixels, so with zoom 1 and 80-pixel cells, a touch 170 pixels
		// in lands in column 2.
		if (!super.canHandleTouch(x, y) && scene == null && !dragging && !resolving
				&& x > boardLeft && x < boardRight && y > boardTop && y < boardBottom) {
			dragStartX = x - boardLeft;
			dragStartY = y - boardTop;
			dragCol = (int) (dragStartX / scaledCellWidth);
			dragRow = (int) (dragStartY / scaledCellHeight);
			dragAxis = 0;
			dragging = true;
			return true;
		}

		return false;
	}

	@Override
	public boolean handleScroll(float startX, float startY, float x, float y, float distanceX, float distanceY) {
		if (!super.handleScroll(startX, startY, x, y, distanceX, distanceY)) {
			if (scene == null) {
				// From here y is board-relative while x stays in screen pixels, which is why x -
				// boardLeft appears below.
				y -= boardTop;

				for (int i = 0; i < cellCount; i++) {
					BallView cell = cells[i];
					cell.updateEyes(x, y);
				}

				if (dragging) {
					int col;

					// The axis is decided once, on the first scroll event, by whichever of dx and
					// dy is larger, and the chosen line switches to its inverted look.
					if (dragAxis == 0) {
						float dx = Math.abs((x - boardLeft) - dragStartX);
						float dy = Math.abs(y - dragStartY);

						if (dx > dy) {
							col = 1;
							int offset = dragRow * columnCount;

							for (int i = 0; i < columnCount; i++) {
								BallView cell = cells[offset + i];
								cell.showInverted();
							}
						} else {
							col = 2;

							for (int i = 0; i < rowCount; i++) {
								int index = i * columnCount + dragCol;
								BallView cell = cells[index];
								cell.showInverted();
							}
						}
					} else {
						col = dragAxis;
					}

					if (col == 1) {
						// Finger travel is divided by zoom to get unscaled board units, then
						// clamped to one board width in either direction.
						dragOffset = Math.max(-boardWidth, Math.min((x - boardLeft - dragStartX) / zoom, boardWidth));

						if (dragOffset > 0) {
							// Dragging right lays a copy of the row out to the left of it, so
							// cells leaving on the right reappear on the left.
							if (!wrappedRight) {
								wrappedRight = true;
								wrappedLeft = false;
								int rowOffset = dragRow * columnCount;
								BallView cell = cells[rowOffset];
								float cx = cell.targetX - cellWidth;
								float cy = cell.targetY;

								for (int i = columnCount - 1; i >= 0; i--) {
									BallView spare = spareCells[i];
									spare.copyFrom(cells[rowOffset + i]);
									spare.setPosition(cx, cy);
									spare.updateEyes(x, y);
									spare.showInverted();
									cx -= cellWidth;
								}
							}

							// Spares start one board width left of the drag offset, and the real
							// row continues right after them, keeping all 12 cells contiguous.
							float offset = dragOffset - boardWidth;

							for (int i = 0; i < columnCount; i++) {
								BallView spare = spareCells[i];
								spare.x = offset;
								offset += cellWidth;
							}

							int ix = dragRow * columnCount;

							for (int i = 0; i < columnCount; i++) {
								BallView cell = cells[ix + i];
								cell.x = offset;
								offset += cellWidth;
							}
						} else {
							// Dragging left, or not at all, puts the copy to the right of the row,
							// where it follows the row.
							if (!wrappedLeft) {
								wrappedLeft = true;
								wrappedRight = false;
								int rowOffset = dragRow * columnCount;
								BallView cell = cells[rowOffset + columnCount - 1];
								float cx = cell.targetX + cellWidth;
								float cy = cell.targetY;

								for (int i = 0; i < columnCount; i++) {
									BallView spare = spareCells[i];
									spare.copyFrom(cells[rowOffset + i]);
									spare.setPosition(cx, cy);
									spare.updateEyes(x, y);
									spare.showInverted();
									cx += cellWidth;
								}
							}

							int rowOffset = dragRow * columnCount;
							float offset = dragOffset;

							for (int i = 0; i < columnCount; i++) {
								BallView cell = cells[rowOffset + i];
								cell.x = offset;
								offset += cellWidth;
							}

							for (int i = 0; i < columnCount; i++) {
								BallView spare = spareCells[i];
								spare.x = offset;
								offset += cellWidth;
							}
						}
					} else {
						// Vertical drags mirror the row case, using heights and rows instead.
						dragOffset = Math.max(-boardHeight, Math.min((y - dragStartY) / zoom, boardHeight));

						if (dragOffset > 0) {
							if (!wrappedRight) {
								wrappedRight = true;
								wrappedLeft = false;
								int colOffset = dragCol;
								BallView cell = cells[colOffset];
								float cx = cell.targetX;
								float cy = cell.targetY - cellHeight;

								for (int i = rowCount - 1; i >= 0; i--) {
									BallView spare = spareCells[i];
									int index = i * columnCount + colOffset;
									spare.copyFrom(cells[index]);
									spare.setPosition(cx, cy);
									spare.updateEyes(x, y);
									spare.showInverted();
									cy -= cellHeight;
								}
							}

							float offset = dragOffset - boardHeight;

							for (int i = 0; i < rowCount; i++) {
								BallView spare = spareCells[i];
								spare.y = offset;
								offset += cellHeight;
							}

							int colOffset = dragCol;

							for (int i = 0; i < rowCount; i++) {
								int index = i * columnCount + colOffset;
								BallView cell = cells[index];
								cell.y = offset;
								offset += cellHeight;
							}
						} else {
							if (!wrappedLeft) {
								wrappedLeft = true;
								wrappedRight = false;
								int colOffset = dragCol;
								BallView cell = cells[(rowCount - 1) * columnCount + colOffset];
								float cx = cell.targetX;
								float cy = cell.targetY;
								cy += cellHeight;

								for (int i = 0; i < rowCount; i++) {
									BallView spare = spareCells[i];
									spare.copyFrom(cells[i * columnCount + colOffset]);
									spare.setPosition(cx, cy);
									spare.updateEyes(x, y);
									spare.showInverted();
									cy += cellHeight;
								}
							}

							int colOffset = dragCol;
							float offset = dragOffset;

							for (int i = 0; i < rowCount; i++) {
								BallView cell = cells[i * columnCount + colOffset];
								cell.y = offset;
								offset += cellHeight;
							}

							for (int i = 0; i < rowCount; i++) {
								BallView spare = spareCells[i];
								spare.y = offset;
								offset += cellHeight;
							}
						}
					}

					// Storing the axis keeps later scroll events of this drag on the same axis.
					dragAxis = col;
					return true;
				}
			}
		}

		return false;
	}

	@Override
	protected boolean endTouch(float x, float y) {
		if (!super.endTouch(x, y)) {
			if (scene == null && dragging) {
				// Round the drag distance to a whole number of cells
				int offset = 0;
            if (dragAxis == 1) {
            	// Example with 80-pixel cells: dragOffset 130 gives 1 with remainder 50, which is
            	// above 40, so offset becomes 2; -130 gives -1 with remainder -50, so offset
            	// becomes -2.
            	offset = (int) (dragOffset / cellWidth);
            	float rem = dragOffset % cellWidth;

            	if (dragOffset > 0) {
            		if (rem > cellWidth / 2) {
            			offset++;
            			offset = Math.min(offset, columnCount);
            		}
            	} else {
            		if (rem < -cellWidth / 2) {
            			offset--;
            			offset = Math.max(offset, -columnCount);
            		}
            	}
            } else if (dragAxis == 2) {
            	offset = (int) (dragOffset / cellHeight);
            	float rem = dragOffset % cellHeight;

            	if (dragOffset > 0) {
            		if (rem > cellHeight / 2) {
            			offset++;
            			offset = Math.min(offset, rowCount);
            		}
            	} else {
            		if (rem < -cellHeight / 2) {
            			offset--;
            			offset = Math.max(offset, -rowCount);
            		}
            	}
            }

				// Rotates the line by offset cells: with 6 columns and offset 2, halfWay is 4, so
				// positions 0 and 1 take old cells 4 and 5, and positions 2 to 5 take spares 0 to
				// 3, which hold the row as it was before the drag.
				if (dragAxis == 1) {
					int rowOffset = dragRow * columnCount;

					if (offset > 0) {
						int halfWay = columnCount - offset;

						for (int i = 0; i < offset; i++) {
							// Each read at i + halfWay comes before any write to that index, so
							// this in-place copy never loses a cell it still needs.
							cells[rowOffset + i].copyFrom(cells[rowOffset + i + halfWay]);
						}

						for (int i = offset; i < columnCount; i++) {
							cells[rowOffset + i].copyFrom(spareCells[i - offset]);
						}
					} else {
						// A negative offset rotates left: with offset -2, halfWay is 4, so
						// positions 0 to 3 take old cells 2 to 5, and positions 4 and 5 take
						// spares 0 and 1.
						int halfWay = columnCount + offset;

						for (int i = 0; i < halfWay; i++) {
							cells[rowOffset + i].copyFrom(cells[rowOffset + i - offset]);
						}

						for (int i = halfWay; i < columnCount; i++) {
							cells[rowOffset + i].copyFrom(spareCells[i - halfWay]);
						}
					}
				} else if (dragAxis == 2) {
					int colOffset = dragCol;

					if (offset > 0) {
						int halfWay = rowCount - offset;

						for (int i = 0; i < offset; i++) {
							cells[i * columnCount + colOffset].copyFrom(cells[(i + halfWay) * columnCount + colOffset]);
						}

						for (int i = offset; i < rowCount; i++) {
							cells[i * columnCount + colOffset].copyFrom(spareCells[i - offset]);
						}
					} else {
						int halfWay = rowCount + offset;

						for (int i = 0; i < halfWay; i++) {
							cells[i * columnCount + colOffset].copyFrom(cells[(i - offset) * columnCount + colOffset]);
						}

						for (int i = halfWay; i < rowCount; i++) {
							cells[i * columnCount + colOffset].copyFrom(spareCells[i - halfWay]);
						}
					}
				}

				// Matches are checked on the rotated board, and lastMatchCount then holds the
				// timer during the cascade.
				ArrayList matchGroups = sendGameStart();
				lastMatchCount = matchGroups.size();

				if (lastMatchCount > 0) {
					// On a match, the moved cells keep their on-screen place: x is shifted back by
					// the rotation while targetX becomes the grid slot, and the spares aim off the
					// board on the side they came from.
					if (dragAxis == 1) {
						float cellWidthx = offset * cellWidth;
						int rowOffset = dragRow * columnCount;

						for (int i = 0; i < columnCount; i++) {
							BallView cell = cells[rowOffset + i];
							cell.x -= cellWidthx;
							cell.targetX = i * cellWidth;
							cell.showNormal();

							BallView spare = spareCells[i];
							spare.x -= cellWidthx;

							if (wrappedRight) {
								spare.targetX = -boardWidth + (i * cellWidth);
							} else {
								spare.targetX = boardWidth + (i * cellWidth);
							}

							spare.showNormal();
						}
					} else if (dragAxis == 2) {
						float vOffset = offset * cellHeight;
						int ix = dragCol;

						for (int i = 0; i < rowCount; i++) {
							int index = i * columnCount + ix;
							BallView cell = cells[index];
							cell.y -= vOffset;
							cell.targetY = i * cellHeight;
							cell.showNormal();

							BallView spare = spareCells[i];
							spare.y -= vOffset;

							if (wrappedRight) {
								spare.targetY = -boardHeight + (i * cellHeight);
							} else {
								spare.targetY = boardHeight + (i * cellHeight);
							}

							spare.showNormal();
						}
					}

					clearMatches(matchGroups, true);
				} else {
					// With no match, the line is restored from the spares in its original order,
					// and every cell and spare gets a target shifted back by the drag distance, so
					// the line slides back to where it started.
					if (dragAxis == 1) {
						int rowOffset = dragRow * columnCount;

						for (int i = 0; i < columnCount; i++) {
							cells[rowOffset + i].copyFrom(spareCells[i]);
						}

						for (int i = 0; i < columnCount; i++) {
							BallView cell = cells[rowOffset + i];
							cell.targetX = cell.x - dragOffset;
							cell.showNormal();

							BallView spare = spareCells[i];
							spare.targetX = spare.x - dragOffset;
							spare.showNormal();
						}
					} else if (dragAxis == 2) {
						int colOffset = dragCol;

						for (int i = 0; i < rowCount; i++) {
							cells[i * columnCount + colOffset].copyFrom(spareCells[i]);
						}

						for (int i = 0; i < rowCount; i++) {
							BallView cell = cells[i * columnCount + colOffset];
							cell.targetY = cell.y - dragOffset;
							cell.showNormal();

							BallView spare = spareCells[i];
							spare.targetY = spare.y - dragOffset;
							spare.showNormal();
						}
					}
				}

				// Resolving starts in both cases, so cascades are checked after the move and no
				// new drag can begin meanwhile.
				nextResolveTime = elapsedTime + 0.4;
				resolving = true;
				dragging = false;
				wrappedLeft = false;
				wrappedRight = false;
				return true;
			}
		}
		return false;
	}

	// Rendering
	@Override
	public void draw(Canvas canvas, float dt) {
		canvas.drawRect(0, 0, width, height, backgroundPaint);

		if (scene == null) {
			canvas.drawRect(0, panelTop, dividerX, panelBottom, leftPaint);
			canvas.drawRect(dividerX, panelTop, width, panelBottom, rightPaint);

			if (timerVisible) {
				timerLabel.draw(canvas);
			}

			if (refreshesLeft > 0) {
				refreshIcon.draw(canvas);
			}

			// The board is clipped to its rectangle and drawn in unscaled board coordinates, with
			// the canvas applying offset and zoom.
			canvas.save();
			canvas.clipRect(boardLeft, boardTop, boardRight, boardBottom);
			canvas.translate(boardLeft, boardTop);

			if (zoom != 1) {
				canvas.scale(zoom, zoom);
			}

			for (int i = 0; i < cellCount; i++) {
				cells[i].draw(canvas);
			}

			// Spares are drawn after the grid so they sit over it, and only once an axis has been
			// chosen.
			if (dragAxis != 0) {
				int max = dragAxis == 1 ? columnCount : rowCount;

				for (int i = 0; i < max; i++) {
					spareCells[i].draw(canvas);
				}
			}

			canvas.restore();
		}

		super.draw(canvas, dt);
	}

	// Logic
	@Override
	protected void onRoundStart() {
		refreshIcon.setAlpha(0);
	}

	@Override
	protected void onRoundStop() {
		if (refreshesLeft > 0) {
			refreshIcon.setAlpha(255);
		}
	}

	@Override
	protected void layout() {
		super.layout();
		// The board sits at the bottom and is scaled down if it would reach into the top bar: with
		// height 800, boardHeight 700 and barHeight 150, boardTop 100 gives zoom 650 / 700, about
		// 0.93, and boardTop becomes 150.
		boardBottom = height;
		boardTop = boardBottom - boardHeight;

		if (boardTop < barHeight) {
			zoom = (boardBottom - barHeight) / (boardBottom - boardTop);
			boardTop = barHeight;
		} else {
			zoom = 1;
		}

      scaledCellWidth = cellWidth * zoom;
      scaledCellHeight = cellHeight * zoom;
      scaledBoardWidth = boardWidth * zoom;
      scaledBoardHeight = boardHeight * zoom;
      // The board is centered horizontally, and boardRight mirrors boardLeft across the screen
      // width.
      boardLeft = centerX - (scaledBoardWidth / 2);
      boardRight = width - boardLeft;

		// Timer panel rect
		panelBottom = boardTop;

		// The timer panel fills the gap between the bar and the board, but is never thinner than 5
		// * scale; when the gap is smaller, the panel reaches up into the bar.
		if (boardTop - barHeight < 5 * scale) {
			panelTop = panelBottom - (5 * scale);
		} else {
			panelTop = barHeight;
		}

		float h = panelBottom - panelTop;

		// The label is shown only when the panel is taller than 40 * scale.
		timerVisible = h > 40 * scale;

		if (timerVisible) {
			timerLabel.setPosition(15 * scale, panelTop + Math.min((h / 2) + (10 * scale), 40 * scale));
		}

		refreshIcon.setPosition(pouSprite.x - (10 * scale) - refreshIcon.width, pouSprite.y);

		float y = 0;

		// Cells are placed in unscaled board coordinates from 0,0; draw applies the translation
		// and zoom.
		for (int i = 0; i < rowCount; i++) {
			float x = 0;

			for (int j = 0; j < columnCount; j++) {
				int index = i * columnCount + j;
				cells[index].setPosition(x, y);
				x += cellWidth;
			}

			y += cellHeight;
		}
	}

	// Main logic
	// Marks every group of three or more connected cells of the same type and returns the groups
	private ArrayList sendGameStart() {
		// visited and marked stay on cells between calls, so both are cleared first; each
		// unvisited cell then seeds a flood fill, which puts every cell into exactly one group.
		ArrayList matchGroups = new ArrayList();

		for (int i = 0; i < cellCount; i++) {
			BallView cell = cells[i];
			cell.marked = false;
			cell.visited = false;
		}

		for (int i = 0; i < rowCount; i++) {
			int rowStart = i * columnCount;

			for (int j = 0; j < columnCount; j++) {
				int index = rowStart + j;
				BallView cell = cells[index];

				if (!cell.visited) {
					MatchGroup group = new MatchGroup();
					group.color = cell.frameIndex;
					collectConnected(cell, group);

					// Only groups of 3 or more count; their cells are marked for clearMatches, and
					// each is worth 1 point and one matchPenalty of time.
					if (group.cells.size() > 2) {
						matchGroups.add(group);

						for (Object obj : group.cells) {
							BallView c = (BallView) obj;
							c.marked = true;
							c.scoreValue = 1;
						}
					}
				}
			}
		}

		return matchGroups;
	}

	/**
	 * Depth-first fill over the four orthogonal neighbours, adding cells whose frameIndex equals
	 * the group's color; the visited flag stops revisits, so recursion depth is at most 42 cells.
	 */
	public void collectConnected(BallView tile, MatchGroup connection) {
		if (!tile.visited && tile.frameIndex == connection.color) {
			connection.cells.add(tile);
			tile.visited = true;

			if (tile.posX > 0) {
				collectConnected(cells[(tile.posX - 1) * columnCount + tile.posY], connection);
			}

			if (tile.posY > 0) {
				collectConnected(cells[tile.posX * columnCount + (tile.posY - 1)], connection);
			}

			if (tile.posY < columnCount - 1) {
				collectConnected(cells[tile.posX * columnCount + (tile.posY + 1)], connection);
			}

			if (tile.posX < rowCount - 1) {
				collectConnected(cells[(tile.posX + 1) * columnCount + tile.posY], connection);
			}
		}
	}

	/**
	 * Clears marked cells by shifting the column above each one down a row and rolling a new cell
	 * into the top row; userAction decides whether score, time penalty, coins, difficulty and
	 * sounds apply, while the refill runs either way.
	 */
	private void clearMatches(ArrayList matchGroups, boolean userAction) {
		if (matchGroups.size() > 0) {
			int c = cellCount;

			// fallCount is reset only for player moves; it grows as cells shift and gives how many
			// rows each cell must drop.
			if (userAction) {
				for (int i = 0; i < c; i++) {
					BallView cell = cells[i];
					cell.fallCount = 0;
				}
			}

			boolean bonus = false;

			for (int i = 0; i < c; i++) {
				BallView cell = cells[i];

				if (cell.marked) {
					if (userAction) {
						// Each cleared cell pushes the timer back: with matchPenalty 10 * scale, a
						// group of 3 takes back 30 * scale pixels.
						timeLeft -= cell.scoreValue * matchPenalty;

						if (timeLeft < 0) {
							timeLeft = 0;
						}

						scoreCounter.add(cell.scoreValue);
						scoreLabel.text = "Score: " + scoreCounter.getOffset();

						// Special cells, those with shadowVisible set, also give a coin and a
						// particle at their screen position.
						if (cell.shadowVisible) {
							addCoins(1);
							spawnParticle(boardLeft + zoom * cell.x, boardTop + zoom * cell.y);
							bonus = true;
						}
					}

					// The column is copied down from the bottom up, so each source is read before
					// it is overwritten, and each moved cell falls one row further than its source
					// did.
					for (int j = cell.posX; j > 0; j--) {
						BallView c1 = cells[j * columnCount + cell.posY];
						BallView c2 = cells[(j - 1) * columnCount + cell.posY];
						c1.copyFrom(c2);
						c1.fallCount = c2.fallCount + 1;
					}

					BallView cell2 = cells[cell.posY];
					// The top-row cell of this column gets a random frame and becomes special with
					// probability specialChance.
					int type = (int) (Math.random() * tileSet.frameCount);
					cell2.setFrame(type);
					boolean shadow = Math.random() < specialChance;
					cell2.setShadowVisible(shadow);

					if (userAction) {
						// The new top cell starts one row above the cell below it so they fall
						// together.
						cell2.fallCount = cell2.fallCount + 1;
					}
				}
			}

			// Each shifted cell is drawn fallCount rows higher, so it has to drop back into its
			// slot.
			for (int i = 0; i < c; i++) {
				BallView cell = cells[i];

				if (cell.fallCount > 0) {
					cell.y -= cell.fallCount * cellHeight;
				}
			}

			if (userAction) {
				// Difficulty rises with each player clear: timeGain grows by 0.005 * scale until
				// it reaches 0.5 * scale, and specialChance grows by 0.025 until it reaches 0.15.
				if (timeGain < maxTimeGain) {
					timeGain += timeGainStep;
				}

				if (userAction && specialChance < maxSpecialChance) {
					specialChance += specialChanceStep;
				}

				app.sound.play(Sfx.MATCH);

				if (bonus) {
					app.sound.play(Sfx.COIN);
				}
			}
		}
	}

	@Override
	protected void stopRenderThread() {
		super.stopRenderThread();
		scoreLabel.text = "Score: 0";
		timeLeft = 0;
		dividerX = 0;
		// The bar starts empty and gains 0.25 * scale per tick at first.
		timeGain = 0.25f * scale;
		timeGainStep = 0.005f * scale;
		maxTimeGain = 0.5f * scale;
		matchPenalty = 10f * scale;
		dragging = false;
		resolving = false;
		dragAxis = 0;
		wrappedLeft = false;
		wrappedRight = false;
		specialChance = 0f;
		maxSpecialChance = 0.15f;
		specialChanceStep = 0.025f;

		for (int i = 0; i < cellCount; i++) {
			BallView cell = cells[i];
			int type = (int) (Math.random() * tileSet.frameCount);
			cell.setFrame(type);
			cell.setShadowVisible(false);
			cell.reset();
		}

		// Clearing without player credit repeats until the fresh board has no groups, so play
		// never starts with a match.
		ArrayList matchGroups = sendGameStart();

		while (matchGroups.size() > 0) {
			clearMatches(matchGroups, false);
			matchGroups = sendGameStart();
		}

		for (int i = 0; i < cellCount; i++) {
			BallView cell = cells[i];
			cell.snapToTarget();
		}

		// Each round allows three refreshes.
		refreshesLeft = 3;
		refreshRequested = false;
		refreshIcon.setAlpha(255);
	}

	@Override
	protected int getSpriteCount() {
		return 4;
	}

	@Override
	protected String getSpriteAsset() {
		return "coin/coin_tiny.png";
   }

   @Override
   public void onSensorChanged(SensorEvent event) {}
}
