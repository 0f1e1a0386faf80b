/*
 * Runs a timed path-drawing puzzle on a square grid of ConnectCell whose side grows from 5 to 8 as
 * rounds advance. When roundPending is set, onTick sizes the grid and builds one straight solution
 * path per row in its own colour. It then reshapes those paths by moving endpoints between
 * neighbouring paths, and blanks every cell that is not an endpoint. onTouchHeld extends, trims or
 * cuts paths as the finger moves between cells, using selectedCell, selectedColor and cellByColor,
 * with extendChain walking existing links to cut them. endTouch refreshes every cell and starts
 * the next round once all report complete, while a time bar drains after the first touch on the
 * board and refills on each solved round.
 */
package me.pou.pdev.game.connect;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.SensorEvent;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.game.GameView;
import me.pou.pdev.game.SkinAssets;
import me.pou.pdev.graphics.Counter;
import me.pou.pdev.graphics2.TextLabel;
import me.pou.pdev.minigame.GameData;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.audio.Sfx;

public class ConnectGameView extends GameView {

    /**
     * rows and cols are always assigned together, so the grid is square and rebuildGrid compares
     * only rows.
     */
    private int rows = 5, cols = 5;

    private SkinAssets tilePool;

    private float
            cellWidth, cellHeight, boardWidth, boardHeight,
            boardScale, scaledCellWidth, scaledCellHeight, scaledBoardWidth, scaledBoardHeight,
            boardX, boardEndX, boardY, boardBottomY;

    /**
     * cellsAllocated is the side length the cells array was last built for; selectedColor is the
     * colour of the current drag, or -1 between drags.
     */
    private int cellsAllocated, selectedColor;

    /**
     * Endpoint cells of the solution paths while a round is generated.
     */
    private ArrayList chainCells;

    /**
     * Package-private so that ConnectTileRefresher can walk the cells.
     */
    int cellCount;
    ConnectCell[] cells;

    /**
     * For each colour index, the endpoint on which that colour's latest endpoint-started drag
     * began; extendChain walks start there.
     */
    private ConnectCell[] cellByColor;

    /**
     * The last cell the current drag reached, or null when no drag is in progress.
     */
    private ConnectCell selectedCell;

    private Paint
            backgroundPaint, filledPaint, emptyPaint;

    private TextLabel timeLabel;

    private Counter roundCounter;

    /* Time bar. */
    private float
            barRight,
            barTop, barBottom,
            targetBarRight, tickStep, bonusStep;

    /**
     * roundPending makes the next onTick build a round; timerRunning is set by the first held
     * touch inside the board.
     */
    private boolean showTimeLabel, roundPending, timerRunning;

    public ConnectGameView(App app, GameState saveState, GameData miniGame) {
        super(app, saveState, miniGame);

        // rows and cols are already 5 from their initialisers, so this builds the first 5 by 5
        // grid without laying it out.
        rebuildGrid(false);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(0xff222222);

        filledPaint = new Paint();
        filledPaint.setColor(0xff00ff00);

        emptyPaint = new Paint();
        emptyPaint.setColor(0xff444444);

        timeLabel = new TextLabel("Time", 30, 0xffffffff, 6, 0xff000000, app.typeface);

        roundCounter = new Counter();
    }

    @Override
    protected int getSpriteCount() {

        return 4;
    }

    @Override
    protected String getSpriteAsset() {

        return "coin/coin_sm.png";
    }

    @Override
    protected void stopRenderThread() {
        super.stopRenderThread();

        scoreLabel.text = "Round 1";

        // In this game the bar starts full and drains leftwards.
        barRight = targetBarRight = width;
        // Until the next onTick sets a size from the round number, layout's placement loops run
        // zero times; onTick overwrites the zero before rebuildGrid reads it.
        cols = rows = 0;
        timerRunning = false;

        roundCounter.resetTo(0);
        roundPending = true;
    }

    /* Places every cell at the centre of its grid slot. */
    private void sendGameStart() {

        float cy = cellHeight * 0.5f;

        for (int y = 0; y < rows; y++) {

            float cx = cellWidth * 0.5f;

            for (int x = 0; x < cols; x++) {

                cells[y * cols + x].centerAt(cx, cy);
                cx += cellWidth;
            }

            cy += cellHeight;
        }
    }

    /**
     * Walks a path from endCell along its linked flags without stepping back the way it came: side
     * names the link to skip, so after moving up (side 3) the linkedDown check is skipped. The
     * walk stops at a missing link or at a cell not of splitColor. While visualize is true, each
     * step unlinks the cell it enters and blanks it to -1, unless destructive is set or the cell
     * is an endpoint. Reaching endCell2 turns visualize on, and it unlinks into endCell2 only when
     * connectLooseEnds is false. destructive is passed to unlinkCells as its bilateral flag.
     */
    private void extendChain(int splitColor, ConnectCell endCell, int side, ConnectCell endCell2, boolean visualize, boolean connectLooseEnds, boolean stripEndCells, boolean destructive) {

        boolean visualize2 = visualize;
        int side2 = 0;
        ConnectCell c = null;

        if (endCell.linkedUp && side != 1) {

            side2 = 3;
            c = cells[(endCell.posX - 1) * cols + endCell.posY];
        }

        else if (endCell.linkedRight && side != 2) {

            side2 = 4;
            c = cells[endCell.posX * cols + endCell.posY + 1];
        }

        else if (endCell.linkedDown && side != 3) {

            side2 = 1;
            c = cells[(endCell.posX + 1) * cols + endCell.posY];
        }

        else if (endCell.linkedLeft && side != 4) {

            side2 = 2;
            c = cells[endCell.posX * cols + endCell.posY - 1];
        }

        if (c == null || c.frameIndex != splitColor) return;

        if (c == endCell2) {

            if (!connectLooseEnds) {

                unlinkCells(endCell, c, destructive);

                if (destructive || c.endpoint) {

                    visualize2 = true;

                } else {

                    visualize2 = true;
                    c.frameIndex = -1;
                }

            } else {

                visualize2 = true;
            }

        } else if (visualize) {

            unlinkCells(endCell, c, destructive);

            if (!destructive && !c.endpoint) {

                c.frameIndex = -1;
            }
        }

        extendChain(splitColor, c, side2, endCell2, visualize2, connectLooseEnds, stripEndCells, destructive);
    }

    /**
     * Rows are compared through posX and columns through posY, and the facing pair of flags is set
     * on both cells; bilateral true sets only the linked flags, while false also sets the solution
     * flags.
     */
    private void linkCells(ConnectCell ca, ConnectCell cb, boolean bilateral) {

        if (ca.posX > cb.posX) {

            cb.linkedDown = true;
            ca.linkedUp = true;

            if (!bilateral) {

                cb.solutionDown = true;
                ca.solutionUp = true;
            }

        } else if (ca.posX < cb.posX) {

            ca.linkedDown = true;
            cb.linkedUp = true;

            if (!bilateral) {

                ca.solutionDown = true;
                cb.solutionUp = true;
            }
        }

        if (ca.posY > cb.posY) {

            cb.linkedRight = true;
            ca.linkedLeft = true;

            if (!bilateral) {

                cb.solutionRight = true;
                ca.solutionLeft = true;
            }

        } else if (ca.posY < cb.posY) {

            ca.linkedRight = true;
            cb.linkedLeft = true;

            if (!bilateral) {

                ca.solutionRight = true;
                cb.solutionLeft = true;
            }
        }
    }

    /**
     * Rebuilds the cell array only when the side length changes. Entering round 21 moves from 5 to
     * 6 and gives cellWidth 480 / 6 * scale = 80 * scale; for 7, integer division gives 68 * scale
     * and a 476 * scale board.
     */
    private void rebuildGrid(boolean layout) {

        if (cellsAllocated == rows) return;

        cellsAllocated = rows;
        cellWidth = 480 / cols * scale;
        cellHeight = cellWidth;
        boardWidth = cellWidth * cols;
        boardHeight = cellHeight * rows;

        tilePool = new SkinAssets(app, saveState, cellWidth, false, false, false, new ConnectTileRefresher(ConnectGameView.this));
        cellCount = rows * cols;
        cells = new ConnectCell[cellCount];

        for (int i = 0, x = 0, y = 0; i < cellCount; i++) {

            cells[i] = new ConnectCell(tilePool, y, x);

            if (++x == cols) {
                x = 0;
                y++;
            }
        }

        if (layout) layout();
    }

    /**
     * True only for cells one step apart along a row or a column; the same cell or a diagonal
     * neighbour gives false.
     */
    private boolean areAdjacent(ConnectCell ca, ConnectCell cb) {

        int xDistance = Math.abs(ca.posX - cb.posX), yDistance = Math.abs(ca.posY - cb.posY);

        return xDistance == 1 && yDistance == 0 || xDistance == 0 && yDistance == 1;
    }

    /**
     * Counterpart of linkCells: clears the facing flags, and also the solution flags when
     * bilateral is false.
     */
    private void unlinkCells(ConnectCell ca, ConnectCell cb, boolean bilateral) {

        if (ca.posX > cb.posX) {

            cb.linkedDown = false;
            ca.linkedUp = false;

            if (!bilateral) {

                cb.solutionDown = false;
                ca.solutionUp = false;
            }

        } else if (ca.posX < cb.posX) {

            ca.linkedDown = false;
            cb.linkedUp = false;

            if (!bilateral) {

                ca.solutionDown = false;
                cb.solutionUp = false;
            }
        }

        if (ca.posY > cb.posY) {

            cb.linkedRight = false;
            ca.linkedLeft = false;

            if (!bilateral) {

                cb.solutionRight = false;
                ca.solutionLeft = false;
            }

        } else if (ca.posY < cb.posY) {

            ca.linkedRight = false;
            cb.linkedLeft = false;

            if (!bilateral) {

                ca.solutionRight = false;
                cb.solutionLeft = false;
            }
        }
    }

    @Override
    protected void layout() {
        super.layout();

        boardBottomY = height;

        boardY = boardBottomY - boardHeight;

        // When the board would overlap the top bar, it is shrunk by the ratio of the height below
        // barHeight to the board height.
        if (boardY < barHeight) {

            boardScale = (boardBottomY - barHeight) / (boardBottomY - boardY);
            boardY = barHeight;

        } else {

            boardScale = 1;
        }

        scaledCellWidth = cellWidth * boardScale;
        scaledCellHeight = cellHeight * boardScale;
        scaledBoardWidth = boardWidth * boardScale;
        scaledBoardHeight = boardHeight * boardScale;

        boardX = centerX - scaledBoardWidth / 2;

        boardEndX = width - boardX;

        barBottom = boardY;

        // The bar fills the gap above the board, or becomes a 5 * scale strip when that gap is
        // thinner.
        if (boardY - barHeight < 5 * scale) barTop = barBottom - 5 * scale;
        else barTop = barHeight;

        float barH = barBottom - barTop;

        showTimeLabel = barH > 40 * scale;

        if (showTimeLabel) {

            timeLabel.setPosition(15 * scale, barTop + Math.min(barH / 2 + 10 * scale, 40 * scale));
        }

        // Cell centres depend on cellWidth, which changes whenever the grid is rebuilt.
        sendGameStart();
    }

    @Override
    public void draw(Canvas canvas, float inter) {
        canvas.drawRect(0, 0, width, height, backgroundPaint);

        if (scene == null) {

            canvas.drawRect(0, barTop, barRight, barBottom, filledPaint);
            canvas.drawRect(barRight, barTop, width, barBottom, emptyPaint);

            if (showTimeLabel) {

                timeLabel.draw(canvas);
            }

            canvas.save();
            canvas.translate(boardX, boardY);

            if (boardScale != 1) canvas.scale(boardScale, boardScale);

            for (int i = 0; i < cellCount; i++) {

                cells[i].draw(canvas);
            }

            canvas.restore();
        }

        super.draw(canvas, inter);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

    }

    @Override
    public void onTick(double mod) {
        int i;

        if (roundPending) {

            roundPending = false;

            roundCounter.increment();

            int round = roundCounter.getOffset();

            scoreLabel.text = "Round " + round;

            // Board side by round: 1 to 20 gives 5, 21 to 40 gives 6, 41 to 60 gives 7, and later
            // rounds give 8.
            if (round <= 20) {

                cols = rows = 5;

            } else if (round <= 40) {

                cols = rows = 6;

            } else if (round <= 60) {

                cols = rows = 7;

            } else {

                cols = rows = 8;
            }

            rebuildGrid(true);

            // rebuildGrid returns early when the size is unchanged, so the cells are re-centred
            // here as well.
            sendGameStart();

            for (i = 0; i < cellCount; i++) {

                cells[i].reset();
            }

            chainCells = new ArrayList(rows * 2);
            // A fresh table each round, so no drag start from the previous round carries over.
            cellByColor = new ConnectCell[tilePool.frameCount];

            ArrayList usedColors = new ArrayList(rows);
            int color;

            for (int y = 0; y < rows; y++) {

                // Each row gets a colour no other row has; this loop ends only if
                // tilePool.frameCount is at least rows.
                do {

                    color = (int) (tilePool.frameCount * Math.random());

                } while (usedColors.contains(color));

                usedColors.add(color);

                // Each row becomes a straight solution path: its two outer cells are endpoints,
                // and inner links are marked through solutionLeft and solutionRight.
                for (int cellI = y * cols, x = 0; x < cols; x++, cellI++) {

                    ConnectCell c = cells[cellI];

                    c.setFrame(color);

                    if (x == 0 || x == cols - 1) {

                        chainCells.add(c);

                        c.endpoint = true;

                    } else {

                        c.endpoint = false;
                    }

                    if (x > 0) c.solutionLeft = true;
                    if (x < cols - 1) c.solutionRight = true;
                }
            }

            ConnectCell c, t;

            // Reshapes the paths with rows * 100 attempts, e.g. 500 on a 5 by 5 board. Each
            // attempt picks a random endpoint c and looks for an endpoint t directly above, below,
            // left or right of it, in that order.
            for (int a = 0; a < rows * 100; a++) {

                c = (ConnectCell) chainCells.get((int) (Math.random() * chainCells.size()));

                t = null;

                if (c.posX > 0) {

                    t = cells[(c.posX - 1) * cols + c.posY];

                    if (!t.endpoint) t = null;
                }

                if (t == null && c.posX < rows - 1) {

                    t = cells[(c.posX + 1) * cols + c.posY];

                    if (!t.endpoint) t = null;
                }

                if (t == null && c.posY > 0) {

                    t = cells[c.posX * cols + c.posY - 1];

                    if (!t.endpoint) t = null;
                }

                if (t == null && c.posY < cols - 1) {

                    t = cells[c.posX * cols + c.posY + 1];

                    if (!t.endpoint) t = null;
                }

                if (t == null) continue;

                int length = 1;

                ConnectCell cb, ct = null;

                int side2;

                cb = c;
                side2 = 0;

                // Walks c's solution path, never stepping back the way it came, to count its cells
                // into length; ct is the first cell after c.
                while (cb != null) {

                    if (cb.solutionUp && side2 != 1) {

                        side2 = 3;
                        cb = cells[(cb.posX - 1) * cols + cb.posY];
                    }

                    else if (cb.solutionDown && side2 != 3) {

                        side2 = 1;
                        cb = cells[(cb.posX + 1) * cols + cb.posY];
                    }

                    else if (cb.solutionRight && side2 != 2) {

                        side2 = 4;
                        cb = cells[cb.posX * cols + cb.posY + 1];
                    }

                    else if (cb.solutionLeft && side2 != 4) {

                        side2 = 2;
                        cb = cells[cb.posX * cols + cb.posY - 1];
                    }

                    else {

                        cb = null;
                    }

                    if (cb != null) {

                        if (ct == null) ct = cb;

                        length++;
                    }
                }

                // Moves c from its own path onto the end of t's path, but only when its path has
                // more than 3 cells, so that path keeps at least 3. ct becomes the new endpoint
                // there, c takes t's colour and t stops being an endpoint.
                if (length > 3 && ct != null) {

                    unlinkCells(c, ct, false);
                    linkCells(t, c, false);

                    c.setFrame(t.frameIndex);

                    ct.endpoint = true;
                    chainCells.add(ct);

                    t.endpoint = false;
                    chainCells.remove(t);
                }
            }

            for (i = 0; i < cellCount; i++) {

                cells[i].reset();
            }

            selectedCell = null;
            selectedColor = -1;

            for (i = 0; i < cellCount; i++) {

                c = cells[i];

                // Only endpoints keep a colour; the player must draw every other cell.
                if (!c.endpoint) {

                    c.frameIndex = -1;
                }
            }

            // Larger boards drain the bar more slowly and refill it more per row when solved.
            switch (rows) {
                case 5: tickStep = 0.05f * scale; bonusStep = 2.4f * scale; break;
                case 6: tickStep = 0.04f * scale; bonusStep = 2.4f * scale; break;
                case 7: tickStep = 0.03f * scale; bonusStep = 2.57f * scale; break;
                default: tickStep = 0.02f * scale; bonusStep = 2.7f * scale;
            }
        }

        for (i = 0; i < cellCount; i++) {

            cells[i].updateBlink(mod);
        }

        if (timerRunning) {

            targetBarRight -= tickStep;

            // barRight closes a fifth of its gap to the target each tick; the game ends once it
            // reaches zero.
            barRight += (targetBarRight - barRight) / 5;

            if (barRight <= 0) {
                endGame(false, app.getResources().getString(me.pou.pdev.R.string.game_time_up));
            }
        }
    }

    @Override
    public void onTouchHeld(float x, float y) {
        if (scene != null) return;

        float boardY2 = y - boardY;

        for (int i = 0; i < cellCount; i++) {

            cells[i].updateEyes(x, boardY2);
        }

        // Touches off the board only update eyes; they neither select cells nor start the timer.
        if (x <= boardX || x >= boardEndX || y <= boardY || y >= boardBottomY) return;

        int xIndex = (int) ((x - boardX) / scaledCellWidth);
        int yIndex = (int) ((y - boardY) / scaledCellHeight);
        ConnectCell t = cells[xIndex + yIndex * cols];
        int tc = t.frameIndex;

        if (selectedCell == null) {

            // Pressing a coloured cell starts a drag. Pressing an endpoint clears that colour's
            // path from its recorded start, while pressing a path cell keeps the path up to that
            // cell and cuts what follows. Blank cells start nothing.
            if (tc > -1) {

                ConnectCell c = cellByColor[tc];

                if (c != null) {

                    if (t.endpoint) {

                        extendChain(c.frameIndex, c, 0, null, true, false, false, false);

                    } else {

                        extendChain(c.frameIndex, c, 0, t, false, true, false, false);
                    }
                }

                selectedCell = t;
                selectedColor = tc;

                // Only a drag that starts on an endpoint records that endpoint as the colour's
                // start.
                if (t.endpoint) cellByColor[tc] = t;
            }

        } else if (t != selectedCell && areAdjacent(t, selectedCell) && (!t.endpoint || tc == selectedColor)) {

            // Once the drag has reached the colour's other endpoint, it cannot go further.
            if (selectedCell.endpoint && selectedCell != cellByColor[selectedColor]) return;

            boolean sameColor = tc == selectedColor;

            if (tc > -1) {

                ConnectCell c = cellByColor[tc];

                // Reaching the matching other endpoint just links to it. Otherwise extendChain
                // from that colour's start trims the drag's own path back to t when t has the same
                // colour. When t has a different colour, it cuts that path at t without blanking
                // its cells, so t can be repainted.
                if (sameColor && t.endpoint && t != c) {

                    linkCells(selectedCell, t, true);

                } else {

                    extendChain(c.frameIndex, c, 0, t, t == c, sameColor, sameColor, !sameColor);
                }
            }

            if (!sameColor) {

                // Blank or cut cells take the drag's colour and are linked to the previous cell.
                t.setFrame(selectedColor);

                linkCells(selectedCell, t, true);
            }

            selectedCell = t;
        }

        if (!timerRunning) {

            timerRunning = true;
        }
    }

    @Override
    protected boolean endTouch(float x, float y) {
        if (super.endTouch(x, y) || scene != null) return true;

        if (selectedCell == null) {

            return true;
        }

        if (selectedCell.endpoint) {

            // Releasing on the colour's other endpoint plays the joining effect on both ends.
            ConnectCell c = cellByColor[selectedColor];

            if (c != null && selectedCell != c) {

                selectedCell.onChainJoined();
                c.onChainJoined();

                app.sound.play(Sfx.chainJoined);
            }
        }

        int i;
        ConnectCell t;

        for (i = 0; i < cellCount; i++) {

            t = cells[i];

            t.refreshState();

            // Non-endpoint cells that isComplete rejects after refreshState are blanked.
            if (!t.endpoint && !t.isComplete()) {

                t.frameIndex = -1;
            }

            if (t.frameIndex > -1 && t.isComplete()) {

                t.showComplete();

            } else {

                t.showIncomplete();

                if (t.endpoint && t.highlighted) {

                    t.removeHighlight();
                }
            }
        }

        // The round is solved only when every cell reports complete. It scores 1, pays 2 coins and
        // refills the bar by rows * bonusStep, capped at width, e.g. 5 * 2.4 * scale = 12 * scale
        // on a 5 by 5 board.
        boolean connected = true;

        for (i = 0; i < cellCount; i++) {

            if (!cells[i].isComplete()) connected = false;
        }

        if (connected) {

            scoreCounter.add(1);
            addCoins(2);

            app.sound.play(Sfx.ROUND_COMPLETE);
            spawnParticle(boardX + boardScale * selectedCell.x, boardY + boardScale * selectedCell.y);

            targetBarRight += rows * bonusStep;

            if (targetBarRight > width) targetBarRight = width;

            roundPending = true;
        }

        // Clears the drag so that the next onTouchHeld starts a new selection.
        selectedCell = null;
        selectedColor = -1;

        return true;
    }
}
