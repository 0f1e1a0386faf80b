/*
 * Runs a tap game on a 6 by 6 grid of BallView cells: each round some cells inside an active
 * window are shown sad (hit), tapping all of them clears the round, and tapping any other cell
 * pushes a red time bar toward the right edge. canHandleTouch handles the taps and sets
 * needsShuffle, and the next onTick re-randomises the window and picks the new sad cells. The
 * window grows from the central 2 by 2 to 4 by 4 at round 15 and to the full board at round 30.
 * stopRenderThread puts all of this state back to its starting values.
 */
package me.pou.pdev.game.sad;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.SensorEvent;

import me.pou.pdev.App;
import me.pou.pdev.R;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.game.BallView;
import me.pou.pdev.game.GameView;
import me.pou.pdev.game.SkinAssets;
import me.pou.pdev.graphics.Counter;
import me.pou.pdev.graphics2.TextLabel;
import me.pou.pdev.minigame.GameData;
import me.pou.pdev.scene.GameState;

public class SadGameView extends GameView {

    private float timerBottom;

    private float gridLeft;
    private float gridTop;
    private float gridRight;
    private float gridBottom;
    private float boardWidth;
    private float boardHeight;

    /**
     * Inclusive bounds of the active window; only cells inside it are drawn, ticked, tappable or
     * reshuffled.
     */
    private int minRow;
    private int minCol;
    private int maxRow;
    private int maxCol;

    private int rows = 6;
    private int cols = 6;

    /**
     * Field initialisers run in textual order, so cols is already 6 here; 480 / cols is integer
     * division, giving 80 before scaling, and a cols that does not divide 480 would drop the
     * remainder.
     */
    private float cellWidth = 480 / cols * scale;

    private float cellHeight = cellWidth;

    /**
     * Set when a round is cleared in canHandleTouch and consumed by the next onTick, which redraws
     * the window and picks new sad cells.
     */
    private boolean needsShuffle;

    int cellCount;

    /**
     * Added to penaltyTime on every tick; it grows by bonusStep per cleared round while below
     * maxBonus and drops back to baseBonus at round 30.
     */
    private float bonus;
    private float baseBonus;
    private float maxBonus;
    private float bonusStep;

    private float timerTop;

    /**
     * Target length of the red bar in pixels: misses add to it, every tick adds bonus, and
     * clearing a round sets it back to 0.
     */
    private float penaltyTime;
    /**
     * Drawn length of the bar, easing a fifth of the way toward penaltyTime each tick; the game
     * ends once it passes width.
     */
    private float displayTime;

    private Counter counter;
    private int remainingTiles;
    /**
     * Passed to addCoins when a round is cleared: 1 at the start, 2 from round 15 and 3 from round
     * 30.
     */
    private int stage;
    /**
     * Number of sad cells onTick marks; every assignment sets it to the same value as
     * remainingTiles, so a round needs exactly the cells it shows.
     */
    private int shuffleCount;

    BallView[] cells;

    private Paint backgroundPaint;
    private Paint timerPaint;
    private Paint fillPaint;

    private TextLabel timerBar;

    private SkinAssets grid;

    private float gridScale;
    private float scaledCellWidth;
    private float scaledCellHeight;
    private float scaledBoardWidth;
    private float scaledBoardHeight;

    private boolean timerVisible;

    public SadGameView(App parent, GameState activity, GameData assets) {
        super(parent, activity, assets);

        boardWidth = cellWidth * cols;
        boardHeight = cellHeight * rows;

        grid = new SkinAssets(parent, activity, cellWidth, true, false, false, new SadGameListener(this));
        cellCount = rows * cols;

        cells = new BallView[cellCount];
        // Cells are stored row-major, index = row * cols + column, with j passed as the row and k
        // as the column.
        int j = 0;
        int k = 0;
        for (int i = 0; i < cellCount; i++) {
            cells[i] = new BallView(grid, j, k);
            k++;
            if (k == cols) {
                k = 0;
                j++;
            }
        }

        backgroundPaint = new Paint();
        backgroundPaint.setColor(0xff222222);

        timerPaint = new Paint();
        timerPaint.setColor(0xffff0000);

        fillPaint = new Paint();
        fillPaint.setColor(0xff444444);

        timerBar = new TextLabel("Time", 30f, 0xffffffff, 6f, 0xff000000, parent.typeface);

        counter = new Counter();
    }

    @Override
    protected void layout() {
        super.layout();
        gridBottom = height;

        gridTop = gridBottom - boardHeight;
        // shrink the board when it does not fit below the top bar
        if (gridTop < barHeight) {
            // Example: height 900, barHeight 500 and boardHeight 480 give gridTop 420, so
            // gridScale = 400 / 480 ≈ 0.83 and the board is pinned to the bar.
            gridScale = (gridBottom - barHeight) / (gridBottom - gridTop);
            gridTop = barHeight;
        }
        else {
            gridScale = 1;
        }
        scaledCellWidth = cellWidth * gridScale;
        scaledCellHeight = cellHeight * gridScale;
        scaledBoardWidth = boardWidth * gridScale;
        scaledBoardHeight = boardHeight * gridScale;
        gridLeft = centerX - scaledBoardWidth / 2;
        gridRight = width - gridLeft;

        timerBottom = gridTop;
        // When the gap between bar and board is under 5 * scale, the strip is forced to that
        // height and overlaps the bar so it stays visible.
        if (gridTop - barHeight < 5 * scale) {
            timerTop = timerBottom - 5 * scale;
        }
        else {
            timerTop = barHeight;
        }
        float timerHeight = (timerBottom - timerTop);
        // The label is shown only when the strip is taller than 40 * scale; its y is half the
        // strip plus 10 * scale, capped at 40 * scale below timerTop.
        timerVisible = timerHeight > 40 * scale;
        if (timerVisible) {
            timerBar.setPosition(15 * scale, timerTop + Math.min(timerHeight / 2 + 10 * scale, 40 * scale));
        }

        int i, j;
        // Cell centres are in unscaled board coordinates. draw() applies the gridLeft/gridTop
        // translation and gridScale.
        float curY = cellHeight * 0.5f;
        float curX;
        for (j = 0; j < rows; j++) {
            curX = cellWidth * 0.5f;
            int offset = j * cols;
            for (i = 0; i < cols; i++) {
                cells[offset + i].centerAt(curX, curY);
                curX += cellWidth;
            }
            curY += cellHeight;
        }
    }

    @Override
    public void draw(Canvas canvas, float dt) {
        canvas.drawRect(0, 0, width, height, backgroundPaint);
        if (scene == null) {
            // Red runs from the left edge to displayTime and the rest is grey, so the bar is full
            // when displayTime reaches width.
            canvas.drawRect(0, timerTop, displayTime, timerBottom, timerPaint);
            canvas.drawRect(displayTime, timerTop, width, timerBottom, fillPaint);
            if (timerVisible) {
                timerBar.draw(canvas);
            }
            canvas.save();
            // Translating before scaling maps a cell's board coordinate x to gridLeft + gridScale
            // * x on screen, the same mapping spawnParticle uses below.
            canvas.translate(gridLeft, gridTop);
            if (gridScale != 1) {
                canvas.scale(gridScale, gridScale);
            }
            for (int i = 0; i < cellCount; i++) {
                BallView cell = cells[i];
                if (cell.posX < minRow || cell.posX > maxRow || cell.posY < minCol || cell.posY > maxCol) {
                    continue;
                }
                cell.draw(canvas);
            }
            canvas.restore();
        }
        super.draw(canvas, dt);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
    }

    @Override
    public boolean canHandleTouch(float x, float y) {
        // The base view gets the touch first; every path in this method also returns true.
        if (super.canHandleTouch(x, y)) {
            return true;
        }

        if (scene != null)
            return true;

        // Eyes on every cell follow the touch before any bounds check, even for cells outside the
        // window.
        float gridY = y - gridTop;

        int i;
        for (i = 0; i < cellCount; i++) {
            cells[i].updateEyes(x, gridY);
        }

        if (x < gridLeft || x >= gridRight) {
            return true;
        }
        if (y <= gridTop || y >= gridBottom) {
            return true;
        }

        // Column and row come from the scaled cell size; e.g. with scaledCellWidth 80, x -
        // gridLeft = 170 gives column 2.
        i = (int)((x - gridLeft) / scaledCellWidth);
        int j = (int)((y - gridTop) / scaledCellHeight);
        if (i < minCol || i > maxCol || j < minRow || j > maxRow) {
            return true;
        }

        BallView selectedCell = cells[i + j * cols];

        // A tap on a sad cell scores, while any other cell in the window counts as a miss.
        if (selectedCell.hit) {
            selectedCell.showNormal();

            app.sound.play(Sfx.HIT);

            // remainingTiles counts sad (hit) cells still to be tapped in this round.
            remainingTiles--;
            scoreCounter.add(1);
            scoreLabel.text = "Score: " + scoreCounter.getOffset();

            // Round cleared: coins for the current stage, then the next round's values are set
            // below and its sad cells appear on the next tick.
            if (remainingTiles == 0) {
                addCoins(stage);
                app.sound.play(Sfx.SUCCESS);

                spawnParticle(gridLeft + gridScale * selectedCell.x, gridTop + gridScale * selectedCell.y);

                needsShuffle = true;
                counter.increment();

                i = counter.getOffset();

                penaltyTime = 0;
                if (bonus < maxBonus) {
                    bonus += bonusStep;
                }

                // The window widens only at exactly rounds 15 and 30, and stage follows it.
                if (i == 15) {
                    minRow = 1;
                    minCol = 1;
                    maxRow = 4;
                    maxCol = 4;

                    stage = 2;
                }
                else if (i == 30) {
                    minRow = 0;
                    minCol = 0;
                    maxRow = 5;
                    maxCol = 5;

                    bonus = baseBonus;

                    stage = 3;
                }

                // Sad cells per round cycle 1, 2, 3 in blocks of five rounds for each window size,
                // then 4 for rounds 45 to 49 and 5 from round 50; e.g. round 22 gives 2.
                if (i < 5) {
                    remainingTiles = 1;
                    shuffleCount = 1;
                }
                else if (i < 10) {
                    remainingTiles = 2;
                    shuffleCount = 2;
                }
                else if (i < 15) {
                    remainingTiles = 3;
                    shuffleCount = 3;
                }
                else if (i < 20) {
                    remainingTiles = 1;
                    shuffleCount = 1;
                }
                else if (i < 25) {
                    remainingTiles = 2;
                    shuffleCount = 2;
                }
                else if (i < 30) {
                    remainingTiles = 3;
                    shuffleCount = 3;
                }
                else if (i < 35) {
                    remainingTiles = 1;
                    shuffleCount = 1;
                }
                else if (i < 40) {
                    remainingTiles = 2;
                    shuffleCount = 2;
                }
                else if (i < 45) {
                    remainingTiles = 3;
                    shuffleCount = 3;
                }
                else if (i < 50) {
                    remainingTiles = 4;
                    shuffleCount = 4;
                }
                else {
                    remainingTiles = 5;
                    shuffleCount = 5;
                }
            }
        }
        else {
            // A miss adds half, a third or a quarter of the width depending on the round, so
            // before round 15 two misses without clearing a round already bring the target to the
            // full width.
            i = counter.getOffset();
            if (i < 15) {
                penaltyTime += width / 2;
            }
            else if (i < 30) {
                penaltyTime += width / 3;
            }
            else {
                penaltyTime += width / 4;
            }
            app.sound.play(Sfx.FAIL);
        }
        return true;
    }

    @Override
    public boolean handleScroll(float x1, float y1, float x2, float y2, float distanceX, float distanceY) {
        if (super.handleScroll(x1, y1, x2, y2, distanceX, distanceY))
            return true;
        // While no scene is shown, the eyes follow the drag's current point, using the same
        // grid-relative y as taps.
        if (scene == null) {
            y2 -= gridTop;
            for (int i = 0; i < cellCount; i++) {
                cells[i].updateEyes(x2, y2);
            }
        }
        return true;
    }

    @Override
    public void onTick(double dt) {
        if (needsShuffle) {
            needsShuffle = false;
            int dY, dX, k, j, i;
            BallView selectedCell;
            // Each cell in the window gets a random frame and a random target angle of 0, 90, 180
            // or 270, each with chance 1/4; updateRotation then turns the cell toward it.
            for (dY = minRow; dY <= maxRow; dY++) {
                i = dY * cols;
                for (dX = minCol; dX <= maxCol; dX++) {
                    selectedCell = cells[i + dX];
                    selectedCell.setFrame((int)(Math.random() * grid.frameCount));
                    j = 0;
                    double random = Math.random();
                    if (random < 0.25) {
                        j = 90;
                    }
                    else if (random < 0.5) {
                        j = 180;
                    }
                    else if (random < 0.75) {
                        j = 270;
                    }
                    selectedCell.targetRotation = j;
                }
            }
            for (j = 0; j < shuffleCount; j++) {
                // Repeats until it finds a cell that is not sad (hit) yet. If shuffleCount were
                // larger than the window, this loop would never end.
                do {
                    // Adding 0.5 to the span makes the top index reachable; with a span of 1 (rows
                    // 2 to 3) the factor is 1.5, so row 3 comes up only when Math.random() is at
                    // least 2/3.
                    i = minRow + (int)(Math.random() * ((double)(maxRow - minRow) + 0.5d));
                    k = minCol + (int)(Math.random() * ((double)(maxCol - minCol) + 0.5d));
                    selectedCell = cells[i + k * rows];
                }
                while (selectedCell.hit);
                selectedCell.showHit();
            }
        }

        // Only cells inside the window blink and rotate.
        for (int i = 0; i < cellCount; i++) {
            BallView cell = cells[i];
            if (cell.posX < minRow || cell.posX > maxRow || cell.posY < minCol || cell.posY > maxCol) {
                continue;
            }
            cell.updateBlink(dt);
            cell.updateRotation();
        }
        // Ignoring bonus, easing from 0 toward a penaltyTime of 100 reads 20, 36, 48.8 on
        // successive ticks.
        penaltyTime += bonus;
        displayTime = (displayTime + (penaltyTime - displayTime) / 5);
        if (displayTime > width) {
            endGame(false, app.getResources().getString(R.string.game_time_up));
        }
    }

    @Override
    protected int getSpriteCount() {
        return 4;
    }

    @Override
    protected String getSpriteAsset() {
        return "coin/coin_sm.png";
    }

    /**
     * Restores the starting game after the base class stops rendering: stage 1, the central 2 by 2
     * window, counter at 1 and a single sad cell.
     */
    @Override
    protected void stopRenderThread() {
        super.stopRenderThread();

        stage = 1;
        int i;
        BallView selectedCell;

        scoreLabel.text = "Score: 0";

        penaltyTime = 0;
        displayTime = 0;

        baseBonus = 0.4f * scale;
        maxBonus = 0.8f *scale;
        bonus = baseBonus;
        bonusStep = 0.005f * scale;
        counter.resetTo(1);

        needsShuffle = false;

        minRow = 2;
        maxRow = 3;
        minCol = 2;
        maxCol = 3;

        remainingTiles = 1;
        shuffleCount = 1;

        for (i = 0; i < cellCount; i++) {
            selectedCell = cells[i];
            selectedCell.setFrame((int)(Math.random() * grid.frameCount));
            int j = 0;
            double random = Math.random();
            if (random < 0.25) {
                j = 90;
            }
            else if (random < 0.5) {
                j = 180;
            }
            else if (random < 0.75) {
                j = 270;
            }
            // setRotation applies the angle at once, unlike the targetRotation that onTick sets,
            // and reset() runs on every cell before the sad cells are picked below.
            selectedCell.setRotation(j);
            selectedCell.reset();
        }

        for (i = 0; i < shuffleCount; i++) {
            do {
                int j = minRow + (int)(Math.random() * ((double)(maxRow - minRow) + 0.5d));
                int k = minCol + (int)(Math.random() * ((double)(maxCol - minCol) + 0.5d));
                // Indexed row * cols + column, as in the constructor.
                selectedCell = cells[j * cols + k];
            } while (selectedCell.hit);
            selectedCell.showHit();
        }
    }
}
