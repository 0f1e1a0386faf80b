/*
 * Runs a timed colour-flip puzzle on a 6 by 6 grid of BallView cells, of which only a centred
 * rectangle is active each round. When needsNewRound is set, onTick builds a round: it fills the
 * active area with two random colours and stores the smaller colour count in minTapsCounter.
 * canHandleTouch flips a tapped active cell between those two colours; once sendGameStart reports
 * the area is one colour, it scores the round and sets needsNewRound again. A time bar grows each
 * tick after the first tap, is pushed back by each solved round, and ends the game once it passes
 * the view width. layout fits the board below barHeight, and draw and touch handling share its
 * boardX, boardY and boardScale.
 */
package me.pou.pdev.game.colortap;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.SensorEvent;

import me.pou.pdev.App;
import me.pou.pdev.game.BallView;
import me.pou.pdev.game.GameView;
import me.pou.pdev.game.SkinAssets;
import me.pou.pdev.graphics.Counter;
import me.pou.pdev.graphics2.TextLabel;
import me.pou.pdev.minigame.GameData;
import me.pou.pdev.scene.GameState;
import me.pou.pdev.audio.Sfx;

public class ColorTapGameView extends GameView {

    /**
     * rows and columns fix the size of the cell array; every round's active rectangle lies inside
     * them.
     */
    private int rows = 6, columns = 6;

    /**
     * Instance initialisers run after the GameView constructor returns, so they read scale as it
     * stands then; 480 / columns is integer division, giving 80 * scale for 6 columns. These are
     * unscaled board sizes, and layout derives the scaled ones from them.
     */
    private float
            cellWidth       = 480 / columns * scale,
            cellHeight      = cellWidth,
            boardWidth      = cellWidth * columns,
            boardHeight     = cellHeight * rows,
            boardX, boardEndX, boardY, boardBottomY,
            boardScale,
            scaledCellWidth, scaledCellHeight,
            scaledBoardWidth, scaledBoardHeight;

    /**
     * timerStarted stays false until the first tap inside the active area, so the bar does not
     * move before play; needsNewRound tells the next onTick to build a round.
     */
    private boolean timerStarted, needsNewRound;

    /**
     * The two frame indices that cells toggle between this round; onTick keeps them different.
     */
    private int targetColorIndex, otherColorIndex;

    private SkinAssets skinAssets;

    /**
     * Package-private so that ColorTapTileRefresher can walk the cells.
     */
    int cellCount;
    BallView[] cells;

    private Paint
            backgroundPaint, filledPaint, emptyPaint;

    private TextLabel timeLabel;

    private Counter tapCounter, minTapsCounter;

    /* Time bar. */
    private float
            barRight,
            barTop, barBottom,
            targetBarRight, tickStep, bonusStep;

    private boolean showTimeLabel;

    public ColorTapGameView(App app, GameState saveState, GameData miniGame) {
        super(app, saveState, miniGame);

        // The refresher handed to SkinAssets reapplies each cell's current frame.
        skinAssets = new SkinAssets(app, saveState, cellWidth, false, false, false, new ColorTapTileRefresher(ColorTapGameView.this));
        cellCount = rows * columns;
        cells = new BallView[cellCount];

        for (int i = 0, x = 0, y = 0; i < cellCount; i++) {

            // Cells are created in row-major order with the row counter passed before the column,
            // and draw and onTick compare posX with the row bounds and posY with the column
            // bounds.
            cells[i] = new BallView(skinAssets, y, x);

            if (++x == columns) {
                x = 0;
                y++;
            }
        }

        backgroundPaint = new Paint();
        backgroundPaint.setColor(0xff222222);

        filledPaint = new Paint();
        filledPaint.setColor(0xffff0000);

        emptyPaint = new Paint();
        emptyPaint.setColor(0xff444444);

        timeLabel = new TextLabel("Time", 30, 0xffffffff, 6, 0xff000000, app.typeface);

        tapCounter = new Counter();
        minTapsCounter = new Counter();
    }

    @Override
    protected int getSpriteCount() { return 4; }

    @Override
    protected String getSpriteAsset() {
        return "coin/coin_sm.png";
    }

    @Override
    protected void stopRenderThread() {
        super.stopRenderThread();

        // Resets for a fresh game: the bar empties, and the next onTick sees needsNewRound and
        // builds a new active area.
        timerStarted = false;
        tapCounter.resetTo(0);
        needsNewRound = true;

        scoreLabel.text = "Score: 0";

        barRight = targetBarRight = 0;
        // tickStep is how far the bar's target moves each tick; bonusStep is how far it moves back
        // for each minimum tap of a solved round.
        tickStep = 0.6f * scale;
        bonusStep = 10 * scale;

        for (int i = 0; i < cellCount; i++) {
            cells[i].reset();
        }
    }

    /**
     * Inclusive row and column bounds of the active area, set in onTick and read by draw, onTick,
     * touch handling and sendGameStart.
     */
    private int minRow, minCol, maxRow, maxCol;

    /* True when every cell of the active area shows the same colour. */
    private boolean sendGameStart() {

        // The top-left active cell gives the reference colour; the scan returns false at the first
        // cell that differs.
        int c = cells[minRow * columns + minCol].frameIndex;

        for (int y = minRow; y <= maxRow; y++) {
            for (int cellI = y * columns + minCol, x = minCol; x <= maxCol; x++, cellI++) {

                if (cells[cellI].frameIndex != c) {

                    return false;
                }
            }
        }

        return true;
    }

    @Override
    protected void layout() {
        super.layout();

        boardBottomY = height;

        boardY = boardBottomY - boardHeight;

        // When the board would overlap the top bar it is shrunk to fill the gap. With height 500,
        // barHeight 100 and boardHeight 480, boardY would be 20, so boardScale = 400 / 480 ≈ 0.83
        // and boardY becomes 100.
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

        // boardX mirrored across the view width; the touch bounds check uses it as the right edge.
        boardEndX = width - boardX;

        barBottom = boardY;

        // The time bar fills the gap between barHeight and the board, or becomes a 5 * scale strip
        // just above the board when that gap is thinner.
        if (boardY - barHeight < 5 * scale) barTop = barBottom - 5 * scale;
        else barTop = barHeight;

        float barH = barBottom - barTop;

        // The label is shown only when the bar is taller than 40 * scale; its y is half the bar
        // plus 10 * scale below barTop, capped at 40 * scale.
        showTimeLabel = barH > 40 * scale;

        if (showTimeLabel) {

            timeLabel.setPosition(15 * scale, barTop + Math.min(barH / 2 + 10 * scale, 40 * scale));
        }

        // Cell centres are in unscaled board coordinates; draw's translate and scale map them onto
        // the screen.
        float cy = cellHeight * 0.5f;

        for (int y = 0; y < rows; y++) {

            float cx = cellWidth * 0.5f;

            for (int x = 0; x < columns; x++) {

                cells[y * columns + x].centerAt(cx, cy);
                cx += cellWidth;
            }

            cy += cellHeight;
        }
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

                BallView c = cells[i];

                // Only active-area cells are drawn; the rest of the 6 by 6 grid stays hidden.
                if (c.posX >= minRow && c.posX <= maxRow && c.posY >= minCol && c.posY <= maxCol)
                    c.draw(canvas);
            }

            canvas.restore();
        }

        super.draw(canvas, inter);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

    }

    @Override
    public boolean canHandleTouch(float x, float y) {

        if (super.canHandleTouch(x, y) || scene != null) return true;

        // Every cell gets the touch x and the touch y made relative to boardY, even for touches
        // outside the board.
        float boardY2 = y - boardY;

        for (int i = 0; i < cellCount; i++) {

            cells[i].updateEyes(x, boardY2);
        }

        if (x > boardX && x < boardEndX && y > boardY && y < boardBottomY) {

            // Offsets divided by the scaled cell size give the grid index, e.g. x - boardX = 170
            // with 80-wide scaled cells is column 2.
            int xIndex = (int) ((x - boardX) / scaledCellWidth);
            int yIndex = (int) ((y - boardY) / scaledCellHeight);

            // Touches on hidden cells are consumed without effect.
            if (xIndex < minCol || xIndex > maxCol || yIndex < minRow || yIndex > maxRow) {

                return true;
            }

            BallView c = cells[xIndex + yIndex * columns];

            if (!timerStarted) {
                timerStarted = true;
            }

            // A tap toggles between the two round colours, so tapping each minority cell once
            // solves the round.
            int newFrameIndex = c.frameIndex == targetColorIndex ? otherColorIndex : targetColorIndex;

            app.sound.play(Sfx.TAP);
            c.setFrame(newFrameIndex);

            if (sendGameStart()) {

                // minTapsCounter holds the fewest taps that solve this round. It is the score
                // gained and sets the coins: 5 gives 5 / 6 + 1 = 1 coin, and 12 gives 3.
                int o = minTapsCounter.getOffset();

                scoreCounter.add(o);
                scoreLabel.text = "Score: " + scoreCounter.getOffset();
                addCoins(o / 6 + 1);

                app.sound.play(Sfx.ROUND_COMPLETE);
                spawnParticle(boardX + boardScale * c.x, boardY + boardScale * c.y);

                // A solved round pulls the bar's target back by o * bonusStep, clamped at zero;
                // with bonusStep 10 * scale and o = 3 that is 30 * scale.
                targetBarRight -= o * bonusStep;

                if (targetBarRight < 0) targetBarRight = 0;

                needsNewRound = true;
            }
        }

        return true;
    }

    @Override
    public boolean handleScroll(float x1, float y1, float x2, float y2, float dx, float dy) {
        if (super.handleScroll(x1, y1, x2, y2, dx, dy) || scene != null) return true;

        float boardY2 = y2 - boardY;

        for (int i = 0; i < cellCount; i++) {

            cells[i].updateEyes(x2, boardY2);
        }

        return true;
    }

    @Override
    public void onTick(double mod) {

        if (needsNewRound) {

            needsNewRound = false;

            tapCounter.increment();

            int n, p;

            while (true) {

                // Each side is drawn as 2 to 5, then odd values are raised to the next even one,
                // giving 2, 4 or 6. The loop retries until the area has at most 16 cells, so 4 by
                // 6 and 6 by 6 are rejected while 2 by 6 is kept.
                n = (int) Math.max(2, Math.random() * rows);
                p = (int) Math.max(2, Math.random() * columns);

                if (n % 2 == 1) n++;
                if (p % 2 == 1) p++;

                if (n * p <= 16) break;
            }

            // Each even size is centred in the 6-wide grid: 2 gives indices 2 to 3, 4 gives 1 to
            // 4, and 6 gives 0 to 5.
            switch (n) {
                case 2: minRow = 2; maxRow = 3; break;
                case 4: minRow = 1; maxRow = 4; break;
                case 6: minRow = 0; maxRow = 5; break;
            }

            switch (p) {
                case 2: minCol = 2; maxCol = 3; break;
                case 4: minCol = 1; maxCol = 4; break;
                case 6: minCol = 0; maxCol = 5; break;
            }

            targetColorIndex = (int) (Math.random() * skinAssets.frameCount);

            // This loop ends only if skinAssets.frameCount is at least two.
            do {

                otherColorIndex = (int) (Math.random() * skinAssets.frameCount);

            } while (targetColorIndex == otherColorIndex);

            while (true) {

                int targetColorCount = 0, otherColorCount = 0;

                for (int y = minRow; y <= maxRow; y++) {
                    for (int cellI = y * columns + minCol, x = minCol; x <= maxCol; x++, cellI++) {

                        int colorI = Math.random() < 0.5 ? targetColorIndex : otherColorIndex;

                        cells[cellI].setFrame(colorI);

                        if (colorI == targetColorIndex) {
                            targetColorCount++;

                        } else {

                            otherColorCount++;
                        }
                    }
                }

                // A fill of one colour would already be solved, so it is redrawn.
                if (targetColorCount == 0 || otherColorCount == 0) continue;

                // The smaller count is the fewest taps needed: 3 target and 5 other cells are
                // solved in 3 taps.
                minTapsCounter.resetTo(targetColorCount < otherColorCount ? targetColorCount : otherColorCount);

                break;
            }
        }

        for (int i = 0; i < cellCount; i++) {

            BallView c = cells[i];

            // Blink updates run only for visible cells.
            if (c.posX >= minRow && c.posX <= maxRow && c.posY >= minCol && c.posY <= maxCol) {

                c.updateBlink(mod);
            }
        }

        if (timerStarted) {

            // The target grows by tickStep each tick, and barRight closes a fifth of the remaining
            // gap each tick, so a gap of 10 shrinks to 8.
            targetBarRight += tickStep;

            barRight += (targetBarRight - barRight) / 5;

            if (barRight > width) {

                endGame(false, app.getResources().getString(me.pou.pdev.R.string.game_time_up));
            }
        }
    }
}
