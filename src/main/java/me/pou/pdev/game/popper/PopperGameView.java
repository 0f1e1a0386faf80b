/*
 * Runs a bubble-popping game on a 9-row by 8-column grid of BallView cells, firing one ball at a
 * time from below the board's center. A press inside the board starts aiming, dragging moves an
 * aim line that folds at the side walls, and release fires. onTick flies the shooter, snaps it
 * beside the ball it hits, pops same-colored groups of three or more, drops balls cut off from the
 * top row and periodically pushes in a new top row. colorCounts keeps each next shooter's color on
 * the board, and clearing the board starts a harder round.
 */
package me.pou.pdev.game.popper;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.hardware.SensorEvent;
import android.util.FloatMath;

import java.util.ArrayList;
import java.util.Iterator;

import me.pou.pdev.App;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.game.BallView;
import me.pou.pdev.game.GameView;
import me.pou.pdev.game.SkinAssets;
import me.pou.pdev.graphics.Counter;
import me.pou.pdev.graphics2.TextLabel;
import me.pou.pdev.minigame.GameData;
import me.pou.pdev.scene.GameState;

public class PopperGameView extends GameView {
	/**
	 * Turn cycle: WAIT until a touch lands inside the board, AIM while the finger is down, SHOOT
	 * after release, POP once attachShooter places the ball; POP is resolved later in the same
	 * onTick and returns to WAIT.
	 */
	private static final int PHASE_WAIT = 0;
	private static final int PHASE_AIM = 1;
	private static final int PHASE_SHOOT = 2;
	private static final int PHASE_POP = 3;
	private int phase;
	private int rowCount;
	private int colCount;
	/**
	 * hitRadius is both the row height and the collision distance; at 0.9 of a cell width it makes
	 * rows sit closer together than columns.
	 */
	private float hitRadius;
	private float hitDistance;
	private float cellSize;
	private float boardWidth;
	private float boardHeight;
	private float boardTop;
	private float boardBottom;
	private float boardX;
	private float boardMarginRight;
	/**
	 * Launch point in board-local coordinates: horizontally centered, half a row below the grid's
	 * bottom edge.
	 */
	private float originX;
	private float originY;
	private float bounceX;
	private float bounceY;
	/**
	 * aimY stays 0, so the aim line always ends on the board's top edge.
	 */
	private float aimX;
	private float aimY;
	/**
	 * Centers of the leftmost and rightmost columns; the aim line folds back when it would cross
	 * them.
	 */
	private float minX;
	private float maxX;
	private boolean bouncing;
	/**
	 * Factor that shrinks the board to fit between barHeight and its bottom edge; 1 when it
	 * already fits.
	 */
	private float viewScale;
	private float scaledCellW;
	private float scaledCellH;
	private float scaledBoardW;
	private float scaledBoardH;
	SkinAssets skins;
	private int colorTypes;
	/**
	 * Number of occupied cells of each color; sendGameStart reads it, so every step that fills or
	 * empties a cell keeps it in step.
	 */
	private int[] colorCounts;
	private float specialChance;
	BallView shooter;
	/**
	 * Row-major grid: row r, column c is at r * colCount + c, and the index math treats a cell's
	 * posX as its row and posY as its column.
	 */
	BallView[] cells;
	int cellCount;
	private int activeRows;
	private ArrayList poppingBalls;
	private ArrayList fallingBalls;
	private BallView shotBall;
	/**
	 * A new top row is pushed in after dropInterval shots that popped a group; dropCountdown
	 * counts those shots down.
	 */
	private int dropInterval;
	private int dropCountdown;
	private boolean hasPopped;
	private Paint backgroundPaint;
	private TextLabel roundLabel;
	Paint aimPaint;
	private Path aimPath;
	private Counter roundCounter;

	public PopperGameView(App app, GameState state, GameData data) {
		super(app, state, data);
		rowCount = 9;
		colCount = 8;
		// 480 / colCount is integer division: 480 / 8 gives 60, so each cell is 60 * scale wide.
		cellSize = 480 / colCount * scale;
		hitRadius = cellSize * 0.9F;
		hitDistance = hitRadius;
		boardWidth = cellSize * colCount;
		boardHeight = hitRadius * rowCount;
		skins = new SkinAssets(app, state, cellSize, false, true, true,
				new PopperRefreshListener(this));
		cellCount = rowCount * colCount;
		cells = new BallView[cellCount];
		// i walks the columns and j the rows, so each BallView is built with (row, column),
		// matching the index math used everywhere else.
		int i = 0;
		int j = 0;
		for (int k = 0; k < cellCount; k++) {
			cells[k] = new BallView(skins, j, i);
			i++;
			if (i == colCount) {
				i = 0;
				j++;
			}
		}

		shooter = new BallView(skins, 0, 0);
		poppingBalls = new ArrayList();
		fallingBalls = new ArrayList();
		backgroundPaint = new Paint();
		backgroundPaint.setColor(0xff222222);
		roundLabel = new TextLabel("", 25F, Color.WHITE, 6F, Color.BLACK, app.typeface);
		aimPaint = new Paint(1);
		aimPaint.setStyle(Paint.Style.STROKE);
		aimPaint.setStrokeWidth(cellSize);
		aimPaint.setStrokeCap(Paint.Cap.ROUND);
		aimPath = new Path();
		roundCounter = new Counter();
	}

	/**
	 * Loads the next shooter at the launch point with a color still on the board, rolls
	 * specialChance for its shadow, and tints the aim line with that color.
	 */
	private void sendGameStart() {
		int attempts = 0;
		int frame;
		// Pick a color still present on the board, giving up after 1000 tries
		do {
			frame = (int) (Math.random() * colorTypes);
		} while (colorCounts[frame] == 0 && ++attempts < 1000);
		// When every count is zero the loop stops on its 1000th try and the last random color is
		// used.
		shooter.setFrame(frame);
		shooter.setShadowVisible(Math.random() < specialChance);
		shooter.centerAt(originX, originY);
		shooter.showNormal();
		aimPaint.setColor(0x68000000 + skins.colors[frame]);
	}

	/**
	 * Returns the x where the line from (baseX, baseY) through (targetX, targetY) reaches height
	 * probe. With scale 1 the origin is (240, 513); aiming at (300, 413) with probe 0 gives ratio
	 * 513 / 100 = 5.13 and x = 240 + 5.13 * 60 ≈ 547.8. The absolute values treat the target as
	 * lying above the base.
	 */
	private float projectAxis(float baseX, float baseY, float targetX,
			float targetY, float probe) {
		float dy1 = Math.abs(probe - baseY);
		float dy2 = Math.abs(targetY - baseY);
		float ratio = dy1 / dy2;
		float dx = targetX - baseX;
		return baseX + ratio * dx;
	}

	/**
	 * Copies the flying shooter into a grid cell, counts its color, records the cell as shotBall
	 * for the match search and switches to POP so the rest of the current onTick resolves the
	 * shot.
	 */
	private void attachShooter(BallView ball) {
		ball.copyFrom(shooter);
		ball.occupied = true;
		shotBall = ball;
		colorCounts[shooter.frameIndex]++;
		phase = PHASE_POP;
	}

	/**
	 * Depth-first flood fill over the four row and column neighbours, gathering occupied cells of
	 * targetFrame into result, the start cell included. colorVisited is set on every cell reached,
	 * empty and other-colored ones too, so the flags must be cleared before each search, as onTick
	 * does.
	 */
	private void collectSameColor(BallView ball, int targetFrame,
			ArrayList result) {
		if (ball.colorVisited)
			return;
		ball.colorVisited = true;
		if (!ball.occupied || ball.frameIndex != targetFrame)
			return;
		result.add(ball);
		if (ball.posX > 0)
			collectSameColor(cells[(ball.posX - 1) * colCount + ball.posY],
					targetFrame, result);
		if (ball.posY > 0)
			collectSameColor(cells[ball.posX * colCount + (ball.posY - 1)],
					targetFrame, result);
		if (ball.posY < colCount - 1)
			collectSameColor(cells[ball.posX * colCount + (ball.posY + 1)],
					targetFrame, result);
		if (ball.posX < rowCount - 1)
			collectSameColor(cells[(ball.posX + 1) * colCount + ball.posY],
					targetFrame, result);
	}

	/**
	 * Inverse of projectAxis: the y where the same line reaches x = probe. Continuing the example,
	 * probe 450 gives ratio (450 - 240) / 60 = 3.5 and y = 513 + 3.5 * -100 = 163. It is called
	 * only after the line has crossed a side limit, which needs targetX to differ from baseX.
	 */
	private float unprojectAxis(float baseX, float baseY, float targetX,
			float targetY, float probe) {
		float a1 = probe - baseX;
		float a2 = targetX - baseX;
		float ratio = a1 / a2;
		float b1 = targetY - baseY;
		return baseY + ratio * b1;
	}

	/**
	 * Marks with linkVisited every occupied cell reachable from the given one through occupied
	 * neighbours; empty cells are marked but stop the spread. Started from each top-row cell, it
	 * leaves unmarked only the balls no longer hanging from the top.
	 */
	private void collectConnected(BallView ball) {
		if (ball.linkVisited)
			return;
		ball.linkVisited = true;
		if (!ball.occupied)
			return;
		if (ball.posX > 0)
			collectConnected(cells[(ball.posX - 1) * colCount + ball.posY]);
		if (ball.posY > 0)
			collectConnected(cells[ball.posX * colCount + (ball.posY - 1)]);
		if (ball.posY < colCount - 1)
			collectConnected(cells[ball.posX * colCount + (ball.posY + 1)]);
		if (ball.posX < rowCount - 1)
			collectConnected(cells[(ball.posX + 1) * colCount + ball.posY]);
	}

	/**
	 * Each removed ball is worth 3 points; a ball with its shadow shown also pays one coin and
	 * spawns a particle at its screen position, the board-local position scaled by viewScale and
	 * offset by boardX and boardTop. hasPopped lets onTick play the coin sound once per shot
	 * rather than once per ball.
	 */
	private void addScore(BallView ball) {
		scoreCounter.add(3);
		scoreLabel.text = "Score: " + scoreCounter.getOffset();
		if (ball.shadowVisible) {
			addCoins(1);
			spawnParticle(boardX + viewScale * ball.x, boardTop + viewScale * ball.y);
			hasPopped = true;
		}
	}

	/**
	 * Round 1 fills 5 rows with up to 2 colors and a 0.1 special chance. Rows reach the cap
	 * rowCount - 3 = 6 from round 3, colors grow by one per round up to the skin's frameCount, and
	 * the chance grows 0.05 per round up to 0.5. The drop interval is ceil(8 * 1.25) = 10 popping
	 * shots.
	 */
	private void startRound(int round) {
		roundCounter.resetTo(round);
		roundLabel.text = "Round " + round;
		activeRows = Math.min(round / 3 + 5, rowCount - 3);
		dropInterval = dropCountdown = (int) FloatMath.ceil(colCount * 1.25F);
		colorTypes = Math.min(round + 1, skins.frameCount);
		colorCounts = new int[colorTypes];
		specialChance = Math.min(round * 0.05F + 0.05F, 0.5F);
		phase = PHASE_WAIT;
		for (int i = 0; i < cellCount; i++) {
			BallView ball = cells[i];
			ball.occupied = ball.posX < activeRows;
			// Every cell gets a color, but only occupied ones are counted, so colorCounts matches
			// what is on the board.
			int frame = (int) (Math.random() * colorTypes);
			if (ball.occupied)
				colorCounts[frame]++;
			ball.setFrame(frame);
			ball.setShadowVisible(Math.random() < specialChance);
			ball.reset();
		}
	}

	/**
	 * Projects the touch onto the top edge; when that point lands outside minX..maxX the line is
	 * folded at the wall. In the example above aimX 547.8 exceeds maxX 450, so the bounce sits at
	 * (450, 163) and the end point mirrors to 450 - 97.8 = 352.2.
	 */
	private void updateAim(float x, float y) {
		aimX = projectAxis(originX, originY, x, y, aimY);
		if (aimX < minX) {
			bouncing = true;
			bounceX = minX;
			bounceY = unprojectAxis(originX, originY, x, y, bounceX);
			aimX = bounceX + (bounceX - aimX);
		} else if (aimX > maxX) {
			bouncing = true;
			bounceX = maxX;
			bounceY = unprojectAxis(originX, originY, x, y, bounceX);
			aimX = bounceX - (aimX - bounceX);
		} else
			bouncing = false;
	}

	@Override
	protected void layout() {
		super.layout();
		roundLabel.setPosition(scoreLabel.x, height - 15F * scale);
		boardBottom = height - hitRadius;
		boardTop = boardBottom - boardHeight;
		if (boardTop < barHeight) {
			viewScale = (boardBottom - barHeight) / (boardBottom - boardTop);
			boardTop = barHeight;
		} else
			viewScale = 1.0F;
		scaledCellW = viewScale * cellSize;
		scaledCellH = viewScale * hitRadius;
		scaledBoardW = viewScale * boardWidth;
		scaledBoardH = viewScale * boardHeight;
		boardX = centerX - scaledBoardW / 2.0F;
		boardMarginRight = width - boardX;
		// Cell centers are laid out in unscaled board-local coordinates; the canvas transform in
		// draw applies boardX, boardTop and viewScale.
		float y = hitRadius / 2.0F;
		for (int i = 0; i < rowCount; i++) {
			float x = cellSize / 2.0F;
			int i1 = i * colCount;
			for (int j1 = 0; j1 < colCount; j1++) {
				BallView cell = cells[i1 + j1];
				cell.centerAt(x, y);
				x += cellSize;
			}
			y += hitRadius;
		}

		originX = boardWidth / 2.0F;
		originY = boardHeight + hitRadius / 2.0F;
		aimY = 0.0F;
		minX = cellSize / 2.0F;
		maxX = boardWidth - minX;
	}

	@Override
	public void draw(Canvas c, float lag) {
		c.drawRect(0.0F, 0.0F, width, height, backgroundPaint);
		// The board, aim line and balls are drawn only while no scene is open; save, translate and
		// scale let every ball draw at its board-local position.
		if (scene == null) {
			c.save();
			c.translate(boardX, boardTop);
			if (viewScale != 1.0F) {
				c.scale(viewScale, viewScale);
			}

			if (phase == PHASE_AIM) {
				if (bouncing) {
					aimPath.reset();
					aimPath.moveTo(originX, originY);
					aimPath.lineTo(bounceX, bounceY);
					aimPath.lineTo(aimX, aimY);
					c.drawPath(aimPath, aimPaint);
				} else {
					c.drawLine(originX, originY, aimX, aimY, aimPaint);
				}
			}
			for (int i = 0; i < cellCount; i++) {
				BallView ball = cells[i];
				if (ball.occupied) {
					ball.draw(c);
				}
			}
			shooter.draw(c);
			// onTick and stopRenderThread add and remove entries in these lists under the same
			// locks.
			synchronized (poppingBalls) {
				int i = poppingBalls.size();
				for (int j = 0; j < i; j++)
					((BallView) poppingBalls.get(j)).drawInterpolated(c, lag);

			}
			synchronized (fallingBalls) {
				int i = fallingBalls.size();
				for (int j = 0; j < i; j++)
					((BallView) fallingBalls.get(j)).drawInterpolated(c, lag);

			}
			c.restore();
			roundLabel.draw(c);
		}
		super.draw(c, lag);
	}

	@Override
	public void onSensorChanged(SensorEvent sensorevent) {
	}

	@Override
	public boolean canHandleTouch(float touchX, float touchY) {
		if (!super.canHandleTouch(touchX, touchY) && scene == null) {
			if (phase == PHASE_WAIT && touchY > boardTop && touchY < boardBottom) {
				float localX = (touchX - boardX) / viewScale;
				float localY = (touchY - boardTop) / viewScale;
				updateAim(localX, localY);
				phase = PHASE_AIM;
				return true;
			}
		}
		return false;
	}

	@Override
	public void onTick(double elapsed) {
		for (int i = 0; i < cellCount; i++) {
			BallView ball = cells[i];
			if (ball.occupied) {
				ball.updateBlink(elapsed);
				ball.updateMotion();
				if (phase == PHASE_SHOOT) {
					ball.updateEyes(shooter.x, shooter.y);
				}
			}
		}
		shooter.updateBlink(elapsed);
		if (phase == PHASE_SHOOT) {
			shooter.updateMotion();
			// Velocity flips at either side wall and the ball is put back inside the board.
			if (shooter.x < 0.0F) {
				shooter.velocityX = -shooter.velocityX;
				shooter.x = -shooter.x;
			} else if (shooter.x + shooter.width > boardWidth) {
				shooter.velocityX = -shooter.velocityX;
				shooter.x = shooter.x
						- (shooter.x + shooter.width - boardWidth);
			}
			// Past the top edge the ball sticks to the top-row cell under its center column.
			if (shooter.y < 0.0F) {
				attachShooter(cells[(int) (shooter.getCenterX() / cellSize)]);
			} else if (shooter.y < boardHeight) {
				// Only the row holding the shooter's top edge is searched, in the hit column and
				// its two neighbours. With scale 1, y 120 and center x 200 give row 2 and column
				// 3, so columns 2 to 4 are tested against hitDistance.
				BallView hit = null;
				int hitRow = (int) (shooter.y / hitRadius);
				int hitCol = (int) (shooter.getCenterX() / cellSize);
				int lastCol = Math.min(hitCol + 1, colCount - 1);
				for (int col = Math.max(0, hitCol - 1); col <= lastCol; col++) {
					BallView cell = cells[hitRow * colCount + col];
					if (cell.occupied) {
						float dist = cell.distanceTo(shooter.getCenterX(),
								shooter.getCenterY());
						if (dist < hitDistance) {
							hit = cell;
							break;
						}
					}
				}

				if (hit != null) {
					// Placement order: directly below the hit ball when the shooter is further
					// below it than off to the side; otherwise, or when that cell is taken, the
					// side cell toward the shooter, then the cell below that side cell. If no
					// candidate is free the game ends.
					boolean placed = false;
					if (shooter.y - hit.y > Math.abs(shooter.getCenterX()
							- hit.getCenterX())) {
						int row = hit.posX + 1;
						if (row <= rowCount - 1) {
							BallView cell = cells[row * colCount
									+ hit.posY];
							if (!cell.occupied) {
								placed = true;
								attachShooter(cell);
							}
						}
					}
					if (!placed) {
						if (shooter.x < hit.x) {
							int col = hit.posY - 1;
							if (col >= 0) {
								BallView sideCell = cells[hit.posX
										* colCount + col];
								if (!sideCell.occupied) {
									placed = true;
									attachShooter(sideCell);
								} else {
									int row = hit.posX + 1;
									if (row <= rowCount - 1) {
										BallView lowerCell = cells[row
												* colCount + col];
										if (!lowerCell.occupied) {
											placed = true;
											attachShooter(lowerCell);
										}
									}
								}
							}
						} else {
							int col = hit.posY + 1;
							if (col <= colCount - 1) {
								BallView sideCell = cells[hit.posX
										* colCount + col];
								if (!sideCell.occupied) {
									placed = true;
									attachShooter(sideCell);
								} else {
									int row = hit.posX + 1;
									if (row <= rowCount - 1) {
										BallView lowerCell = cells[row
												* colCount + col];
										if (!lowerCell.occupied) {
											placed = true;
											attachShooter(lowerCell);
										}
									}
								}
							}
						}
					}
					if (!placed)
						endGame(
								false,
								app.getResources().getString(
										me.pou.pdev.R.string.game_no_room));
				}
			}
		}
		if (phase == PHASE_POP) {
			// Visit flags from the previous shot are cleared first, since both flood fills skip
			// any cell already marked.
			hasPopped = false;
			for (int j = 0; j < cellCount; j++) {
				BallView cell = cells[j];
				cell.linkVisited = false;
				cell.colorVisited = false;
			}

			ArrayList result = new ArrayList();
			collectSameColor(shotBall, shotBall.frameIndex, result);
			int count = result.size();
			// Only groups of three or more, the shot ball included, are removed; a smaller group
			// leaves the board as it is and does not advance the drop countdown.
			if (result.size() >= 3) {
				for (int k = 0; k < count; k++) {
					BallView ball = (BallView) result.get(k);
					ball.occupied = false;
					colorCounts[ball.frameIndex]--;
					// The grid cell is only marked empty; a detached copy that grows and fades out
					// stands in for it on screen.
					BallView popBall = new BallView(skins, 0, 0);
					popBall.setPosition(ball.x, ball.y);
					popBall.setFrame(ball.frameIndex);
					popBall.setShadowVisible(false);
					popBall.showInverted();
					popBall.alphaStep = -10;
					popBall.scaleVelocityY = 0.01F;
					popBall.scaleVelocityX = 0.01F;
					synchronized (poppingBalls) {
						poppingBalls.add(popBall);
					}
					addScore(ball);
				}

				app.sound.play(Sfx.POP);
				// Connectivity is traced from every top-row cell; any occupied ball left unmarked
				// afterwards has lost its link to the top and falls.
				for (int k = 0; k < colCount; k++) {
					BallView cell = cells[k];
					collectConnected(cell);
				}

				for (int k = 0; k < cellCount; k++) {
					BallView ball = cells[k];
					if (ball.occupied && !ball.linkVisited) {
						ball.occupied = false;
						colorCounts[ball.frameIndex]--;
						BallView fallBall = new BallView(skins, 0, 0);
						fallBall.setPosition(ball.x, ball.y);
						fallBall.setFrame(ball.frameIndex);
						fallBall.setShadowVisible(false);
						fallBall.showInverted();
						fallBall.velocityY = 20.0F * scale;
						fallBall.targetScaleX = 1.1F;
						fallBall.targetScaleY = 1.1F;
						synchronized (fallingBalls) {
							fallingBalls.add(fallBall);
						}
						addScore(ball);
					}
				}
				dropCountdown--;
				// At zero, every row shifts down one and a random new top row is added; a ball
				// already in the bottom row ends the game.
				if (dropCountdown == 0) {
					dropCountdown = dropInterval;
					int bottomRow = rowCount - 1;
					int bottomStart = colCount * bottomRow;
					for (int k2 = 0; k2 < colCount; k2++) {
						BallView cell = cells[bottomStart
								+ k2];
						if (cell.occupied)
							endGame(
									false,
									app.getResources()
											.getString(
													me.pou.pdev.R.string.game_no_room));
					}

					// Rows are copied from the bottom up so each row reads the row above before
					// that row is overwritten.
					for (int row = rowCount - 1; row > 0; row--) {
						int rowStart = row * colCount;
						for (int k2 = 0; k2 < colCount; k2++) {
							BallView cell = cells[rowStart + k2];
							BallView upperCell = cells[(row - 1) * colCount + k2];
							cell.occupied = upperCell.occupied;
							if (cell.occupied)
								cell.copyFrom(upperCell);
						}

					}

					for (int k2 = 0; k2 < colCount; k2++) {
						BallView ball = cells[k2];
						ball.occupied = true;
						int frame = (int) (Math.random() * colorTypes);
						ball.setFrame(frame);
						ball.setShadowVisible(Math.random() < specialChance);
						colorCounts[frame]++;
					}

				}
			}
			if (hasPopped)
				app.sound.play(Sfx.COIN);
			// After the fall pass every remaining ball hangs from the top row, so an empty top row
			// means the board is cleared and the next round starts.
			boolean boardEmpty = true;
			for (int k2 = 0; k2 < colCount; k2++)
				if (cells[k2].occupied) {
					boardEmpty = false;
					break;
				}

			if (boardEmpty)
				startRound(roundCounter.getOffset() + 1);
			// The next shooter is loaded after any round change, so its color comes from the new
			// round's colorCounts.
			sendGameStart();
			phase = PHASE_WAIT;
		}
		synchronized (poppingBalls) {
			// Popping copies are dropped once their alpha target reaches 0, falling copies once
			// they pass the view's height.
			if (poppingBalls.size() > 0) {
				Iterator iterator = poppingBalls.iterator();
				do {
					if (!iterator.hasNext())
						break;
					BallView ball = (BallView) iterator.next();
					ball.updateScale();
					ball.updateAlpha();
					if (ball.targetAlpha == 0)
						iterator.remove();
				} while (true);
			}
		}
		synchronized (fallingBalls) {
			if (fallingBalls.size() > 0) {
				Iterator iterator1 = fallingBalls.iterator();
				do {
					if (!iterator1.hasNext())
						break;
					BallView ball = (BallView) iterator1.next();
					ball.updateScale();
					ball.updateMotion();
					if (ball.y > height)
						iterator1.remove();
				} while (true);
			}
		}
	}

	@Override
	public void onTouchHeld(float touchX, float touchY) {
		if (scene == null) {
			float localX = touchX - boardX;
			float localY = touchY - boardTop;
			localX /= viewScale;
			localY /= viewScale;
			for (int i = 0; i < cellCount; i++) {
				cells[i].updateEyes(localX, localY);
			}
			shooter.updateEyes(localX, localY);
			if (phase == PHASE_AIM) {
				localY = Math.min(localY, boardHeight);
				updateAim(localX, localY);
			}
		}
	}

	@Override
	protected boolean endTouch(float touchX, float touchY) {
		if (!super.endTouch(touchX, touchY) && scene == null) {
			if (phase == PHASE_AIM) {
				app.sound.play(Sfx.SHOOT);
				float localY = touchY - boardTop;
				localY /= viewScale;
				localY = Math.min(localY, boardHeight);
				float localX = touchX - boardX;
				localX /= viewScale;
				float yAngle = (float) Math.atan2(localY - originY, localX
						- originX);
				float shootSpeed = 10.0F * scale;
				shooter.velocityX = shootSpeed * FloatMath.cos(yAngle);
				shooter.velocityY = shootSpeed * FloatMath.sin(yAngle);
				shooter.showInverted();
				phase = PHASE_SHOOT;
				return true;
			}
		}
		return false;
	}

	@Override
	protected int getSpriteCount() {
		return 5;
	}

	@Override
	protected String getSpriteAsset() {
		return "coin/coin_tiny.png";
	}

	@Override
	protected void stopRenderThread() {
		super.stopRenderThread();
		scoreLabel.text = "Score: 0";
		startRound(1);
		sendGameStart();
		synchronized (poppingBalls) {
			poppingBalls.clear();
		}
		synchronized (fallingBalls) {
			fallingBalls.clear();
		}
	}
}
