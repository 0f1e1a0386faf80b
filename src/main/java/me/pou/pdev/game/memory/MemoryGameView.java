/*
 * Runs the pair-matching minigame on a fixed 6 by 6 card array, of which each level uses a centred
 * block bounded by minRow..maxRow and minCol..maxCol. onTick moves through one phase per tick:
 * setting up a new level, a preview that flashes random cards, a short pause, the delay after a
 * wrong pair, turning leftover time into points after a win, or plain play where the time bar
 * drains. canHandleTouch turns taps into cell picks and sets the flags and times that onTick then
 * acts on. layout fixes where the grid and the time bar sit, and draw paints them from that state.
 */
package me.pou.pdev.game.memory;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.SensorEvent;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.game.GameView;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.graphics.Counter;
import me.pou.pdev.graphics2.TextLabel;
import me.pou.pdev.food.FoodMenu;
import me.pou.pdev.ui.dialog.GameKind;
import me.pou.pdev.minigame.GameData;
import me.pou.pdev.scene.GameState;

public class MemoryGameView extends GameView {
    private int rows = 6;
    private int cols = 6;
    /**
     * Field initialisers run after the superclass constructor, so scale is already set; 480 / 6 is
     * 80, so a cell is 80*scale wide and the full grid 480*scale square.
     */
    private float baseCellWidth = 480 / cols * scale;
    private float baseCellHeight = baseCellWidth;
    private float baseGridWidth = cols * baseCellWidth;
    private float baseGridHeight = rows * baseCellHeight;

    /**
     * Inclusive bounds of the block of cells used this level, set in onTick; stopRenderThread sets
     * maxRow and maxCol to -1, which empties every range loop until the next level starts.
     */
    private int minRow;
    private int maxRow;

    private int minCol;
    private int maxCol;

    private MemoryCard[] cards;
    private int cardCount;

    /**
     * Every item from the food menu; dealing draws from it without repeats, tracked in
     * usedSymbols.
     */
    private ArrayList symbols;
    private int symbolCount;
    private ArrayList usedSymbols;

    private Paint backgroundPaint;
    private Paint barPaint;
    private Paint dimPaint;
    private float barTop;
    private float barBottom;
    /**
     * x coordinate where the green remaining-time bar meets the grey part; it eases toward
     * timeLeft instead of jumping.
     */
    private float barSplit;
    private boolean timerVisible;
    private TextLabel timerText;

    private float gridTop;
    private float gridBottom;
    private float gridLeft;
    private float gridRight;
    private float gridScale;
    private float gridWidth;
    private float gridHeight;
    private float cellWidth;
    private float cellHeight;

    private MemoryCard firstPicked;
    private MemoryCard secondPicked;
    private boolean mismatchPending;
    private double mismatchEndTime;
    private boolean inputEnabled;

    private Counter levelCounter;
    private boolean shuffling;
    private double nextShuffleTime;
    private boolean shuffleDone;
    private double shuffleEndTime;
    private boolean winning;
    private boolean winEffectStarted;
    private double winNextTime;
    /**
     * Pixels of bar converted into one point per tick while winning.
     */
    private double winDrainAmount;

    /**
     * Remaining time measured in pixels of bar width; full is width.
     */
    private float timeLeft;
    private float drainRate;
    private float matchBonus;
    private boolean needsNewGame;

    public MemoryGameView(App app, GameState scene, GameData minigame) {
        super(app, scene, minigame);
        Bitmap backImage = Assets.loadBitmap("games/memory/card_back.png");
        Bitmap frontImage = Assets.loadBitmap("games/memory/card_front.png");
        // Makes a card image exactly one unscaled cell wide.
        float cardScale = baseCellWidth / backImage.getWidth();
        cardCount = rows * cols;
        cards = new MemoryCard[cardCount];
        for (int i = 0; i < cardCount; i++) {
            cards[i] = new MemoryCard(backImage, frontImage, cardScale);
        }
        symbols = new FoodMenu().getAllItems();
        symbolCount = symbols.size();
        usedSymbols = new ArrayList();
        backgroundPaint = new Paint();
        backgroundPaint.setColor(0xffffffff);
        barPaint = new Paint();
        barPaint.setColor(0xff00ff00);
        dimPaint = new Paint();
        dimPaint.setColor(0xff444444);
        timerText = new TextLabel("Time", 30, 0xffffffff, 6, 0xff000000, app.typeface);
        levelCounter = new Counter();
        winDrainAmount = 4 * scale;
    }

    /**
     * Checks only the active block; cards outside it stay unmatched after reset and would
     * otherwise block a win.
     */
    private boolean allCardsMatched() {
        for (int row = minRow; row <= maxRow; row++) {
            int offRow = row * cols;
            for (int col = minCol; col <= maxCol; col++) {
                if (!cards[offRow + col].matched) return false;
            }
        }
        return true;
    }

    @Override
    protected void layout() {
        super.layout();
        gridBottom = height;
        // The grid sits at the bottom; e.g. height 700, scale 1 and barHeight 300 give gridTop
        // 220, which overlaps the bar, so gridScale becomes 400/480, about 0.83, and gridTop moves
        // to 300.
        gridTop = gridBottom - baseGridHeight;
        // Shrink the grid when it would overlap the top bar
        if (gridTop < barHeight) {
            gridScale = (gridBottom - barHeight) / (gridBottom - gridTop);
            gridTop = barHeight;
        } else gridScale = 1;
        cellWidth = gridScale * baseCellWidth;
        cellHeight = gridScale * baseCellHeight;
        gridWidth = gridScale * baseGridWidth;
        gridHeight = gridScale * baseGridHeight;
        gridLeft = centerX - gridWidth / 2;
        // Mirror of gridLeft, so the grid is centred horizontally.
        gridRight = width - gridLeft;
        barBottom = gridTop;
        // The time bar fills the gap between the top bar and the grid but is kept at least 5*scale
        // tall, overlapping the top bar when the gap is smaller.
        if (gridTop - barHeight < 5 * scale) barTop = barBottom - 5 * scale;
        else barTop = barHeight;
        // This local shadows the inherited barHeight used above; from here on it is the time bar's
        // own height.
        float barHeight = barBottom - barTop;
        timerVisible = barHeight > 40 * scale;
        if (timerVisible) {
            // Baseline 10*scale below the bar's middle, but never more than 40*scale below its
            // top.
            timerText.setPosition(15 * scale, barTop + Math.min(barHeight / 2 + 10 * scale, 40 * scale));
        }
        // Card centers are in unscaled grid-local units. draw() applies the gridLeft/gridTop
        // offset and gridScale.
        float y = baseCellHeight * 0.5f;
        for (int row = 0; row < rows; row++) {
            float x = baseCellWidth * 0.5f;
            int offRow = row * cols;
            for (int col = 0; col < cols; col++) {
                cards[offRow + col].centerAt(x, y);
                x += baseCellWidth;
            }
            y += baseCellHeight;
        }
    }

    @Override
    public void draw(Canvas canvas, float elapsedFrac) {
        canvas.drawRect(0, 0, width, height, backgroundPaint);
        // The board is drawn only when scene is null; super.draw runs either way.
        if (scene == null) {
            // Green from 0 to barSplit is time left; the rest is grey.
            canvas.drawRect(0, barTop, barSplit, barBottom, barPaint);
            canvas.drawRect(barSplit, barTop, width, barBottom, dimPaint);
            if (timerVisible) {
                timerText.draw(canvas);
            }
            canvas.save();
            canvas.translate(gridLeft, gridTop);
            if (gridScale != 1) {
                canvas.scale(gridScale, gridScale);
            }
            for (int row = minRow; row <= maxRow; row++) {
                int offRow = row * cols;
                for (int col = minCol; col <= maxCol; col++) {
                    cards[offRow + col].draw(canvas);
                }
            }
            canvas.restore();
        }
        super.draw(canvas, elapsedFrac);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
    }

    @Override
    public boolean canHandleTouch(float x, float y) {
        // Every path returns true, so a tap is always consumed; the early returns only skip the
        // pick logic.
        if (super.canHandleTouch(x, y)) {
            return true;
        }
        if (scene != null) {
            return true;
        }
        if (!inputEnabled) {
            return true;
        }

        // Bounds are exclusive, so a tap exactly on an edge is ignored.
        if (x <= gridLeft || x >= gridRight || y <= gridTop || y >= gridBottom) {
            return true;
        }
        // Cell index from the scaled cell size, e.g. gridScale 0.5 and scale 1 make cells 40px
        // wide, so a tap 100px right of gridLeft lands in column 2.
        int col = (int)((x - gridLeft) / cellWidth);
        int row = (int)((y - gridTop) / cellHeight);
        // Cells outside this level's block are blank and ignored.
        if (col < minCol || col > maxCol || row < minRow || row > maxRow) {
            return true;
        }
        MemoryCard card = cards[col + row * cols];
        if (card.matched) {
            return true;
        }
        app.sound.play(me.pou.pdev.audio.Sfx.FLIP);
        // Tapping the open first card again closes it and clears the pick.
        if (card == firstPicked) {
            card.hide();
            firstPicked = null;
        } else {
            card.reveal(0);
            if (firstPicked != null) {
                secondPicked = card;
                // Each symbol is dealt to exactly two cards, so equal item references mean the two
                // halves of one pair.
                if (firstPicked.item == secondPicked.item) {
                    firstPicked.matched = secondPicked.matched = true;
                    scoreCounter.add(20);
                    scoreLabel.text = "Score: " + scoreCounter.getOffset();
                    addCoins(1);
                    app.sound.play(me.pou.pdev.audio.Sfx.MATCH);
                    spawnParticle(gridLeft + gridScale * secondPicked.getCenterX(), gridTop + gridScale * secondPicked.getCenterY());
                    // A match gives back twice matchBonus pixels of bar, capped at the full width.
                    timeLeft += 2 * matchBonus;
                    if (timeLeft > width) {
                        timeLeft = width;
                    }
                    firstPicked = secondPicked = null;
                    // The last pair starts the win phase; input stays off until the next level's
                    // preview ends.
                    if (allCardsMatched()) {
                        inputEnabled = false;
                        winning = true;
                        winEffectStarted = false;
                        winNextTime = elapsedTime + 0.5;
                        app.sound.play(me.pou.pdev.audio.Sfx.WIN);
                    }
                } else {
                    // A wrong pair stays face up for half a second; onTick then hides both and
                    // turns input back on.
                    inputEnabled = false;
                    mismatchPending = true;
                    mismatchEndTime = elapsedTime + 0.5;
                }
            } else {
                firstPicked = card;
            }
        }
        return true;
    }

    @Override
    public void onTick(double elapsedTime) {
        // Set by stopRenderThread and at the end of a win; levelCounter was reset to 0 there, so
        // the first setup is level 1.
        if (needsNewGame) {
            needsNewGame = false;
            levelCounter.increment();
            int level = levelCounter.getOffset();
            // Grid size grows with the level
            int baseRows;
            int baseCols;
            // Levels 1 to 5 use 12 cards, alternating 2x6 and 6x2; 6 to 10 use 4x4; 11 to 15
            // alternate 4x6 and 6x4; later levels use all 36.
            if (level <= 5) {
                if (level % 2 == 1) {
                    baseRows = 2;
                    baseCols = 6;
                } else {
                    baseRows = 6;
                    baseCols = 2;
                }
            } else if (level <= 10) {
                baseRows = 4;
                baseCols = 4;
            } else if (level <= 15) {
                if (level % 2 == 1) {
                    baseRows = 4;
                    baseCols = 6;
                } else {
                    baseRows = 6;
                    baseCols = 4;
                }
            } else {
                baseRows = 6;
                baseCols = 6;
            }
            // Centres the block in the 6x6 array, e.g. 2 rows uses rows 2 and 3.
            switch (baseRows) {
                case 2: minRow = 2; maxRow = 3; break;
                case 4: minRow = 1; maxRow = 4; break;
                case 6: minRow = 0; maxRow = 5; break;
            }
            switch (baseCols) {
                case 2: minCol = 2; maxCol = 3; break;
                case 4: minCol = 1; maxCol = 4; break;
                case 6: minCol = 0; maxCol = 5; break;
            }
            // All 36 cards are reset, not only the active block, clearing items, matches and
            // preview marks.
            for (int i = 0; i < cardCount; i++) {
                cards[i].reset();
            }
            secondPicked = firstPicked = null;
            usedSymbols.clear();
            // Deal each unused symbol to two random free cards
            for (int row = minRow; row <= maxRow; row++) {
                int offRow = row * cols;
                for (int col = minCol; col <= maxCol; col++) {
                    MemoryCard card = cards[offRow + col];
                    // Already filled as the partner of an earlier card.
                    if (card.item != null) continue;
                    GameKind item;
                    // Keeps drawing until it finds an unused symbol, so the loop only ends if the
                    // menu has at least as many items as the level has pairs, up to 18.
                    do {
                        item = (GameKind)symbols.get((int)(Math.random() * symbolCount));
                    } while (usedSymbols.contains(item));
                    usedSymbols.add(item);
                    card.assignItem(item);
                    MemoryCard card2;
                    do {
                        // The search starts at the current row because earlier rows are already
                        // fully dealt; every block has an even cell count, so a free card always
                        // remains. E.g. row 2 and maxRow 3 give 2 + r*1.5, truncated to 2 or 3.
                        int row2 = (int)(row + Math.random() * (maxRow + 0.5 - row));
                        int col2 = (int)(minCol + Math.random() * (maxCol + 0.5 - minCol));
                        card2 = cards[row2 * cols + col2];
                    } while (card2 == card || card2.item != null);
                    card2.assignItem(item);
                }
            }
            // Both the time and its bar start full.
            timeLeft = barSplit = width;
            // drainRate is pixels per tick, e.g. level 1 gives 0.55*scale and level 16 gives
            // 0.2*scale; each band restarts lower as the grid grows.
            if (level <= 5) {
                drainRate = (0.5f + 0.05f * level) * scale;
                matchBonus = 10 * scale;
            } else if (level <= 10) {
                drainRate = (0.4f + 0.05f * (level - 6)) * scale;
                matchBonus = 10 * scale;
            } else if (level <= 15) {
                drainRate = (0.3f + 0.025f * (level - 11)) * scale;
                matchBonus = 15 * scale;
            } else {
                drainRate = (0.2f + 0.02f * (level - 16)) * scale;
                matchBonus = 15 * scale;
            }
            shuffling = true;
            shuffleDone = false;
            nextShuffleTime = 0.5 + elapsedTime;
            winning = false;
            mismatchPending = false;
            inputEnabled = false;
        } else if (shuffling) {
            // Preview: briefly show random cards one after another
            if (elapsedTime > nextShuffleTime) {
                // Every 0.1s one card not yet shown this level is flashed, and its flipAt hides it
                // again 0.5s later.
                nextShuffleTime = elapsedTime + 0.1;
                int attempts = 0;
                do {
                    int row = (int)(minRow + Math.random() * (maxRow + 0.5 - minRow));
                    int col = (int)(minCol + Math.random() * (maxCol + 0.5 - minCol));
                    MemoryCard card = cards[row * cols + col];
                    if (!card.flipQueued) {
                        card.reveal(0.5 + elapsedTime);
                        card.flipQueued = true;
                        break;
                    }
                    attempts++;
                } while (attempts < 100);
                // After 100 random misses in a row the preview ends, which can happen before every
                // card has been shown; input turns on 0.5s later.
                if (attempts == 100) {
                    shuffling = false;
                    shuffleDone = true;
                    shuffleEndTime = 0.5 + elapsedTime;
                }
            }
        } else if (shuffleDone) {
            if (elapsedTime > shuffleEndTime) {
                shuffleDone = false;
                inputEnabled = true;
            }
        } else if (mismatchPending) {
            if (elapsedTime > mismatchEndTime) {
                // Both picks are set here, since mismatchPending is only raised after a second
                // card was picked.
                firstPicked.hide();
                secondPicked.hide();
                firstPicked = secondPicked = null;
                mismatchPending = false;
                inputEnabled = true;
            }
        } else if (winning) {
            // Remaining time is converted into score points
            if (timeLeft > winDrainAmount) {
                timeLeft -= winDrainAmount;
                scoreCounter.add(1);
                scoreLabel.text = "Score: " + scoreCounter.getOffset();
                winEffectStarted = false;
                winNextTime = 0.5 + elapsedTime;
            } else {
                // Hides all cards once, then after 0.5s requests the next level.
                if (!winEffectStarted) {
                    winEffectStarted = true;
                    for (int i = 0; i < cardCount; i++) {
                        cards[i].hide();
                    }
                }
                if (elapsedTime > winNextTime) {
                    needsNewGame = true;
                }
            }
            // Each tick barSplit closes a fifth of its gap to timeLeft, e.g. 200 toward 100
            // becomes 180.
            barSplit += (timeLeft - barSplit) / 5;
        } else {
            timeLeft -= drainRate;
            barSplit += (timeLeft - barSplit) / 5;
            // Tests the eased barSplit, which trails timeLeft, so time-up comes a little after
            // timeLeft reaches zero.
            if (barSplit <= 0) {
                endGame(false, app.getResources().getString(me.pou.pdev.R.string.game_time_up));
            }
        }
        // Flip animations and scheduled hides advance every tick whatever the phase, but only for
        // cards in the active block.
        for (int row = minRow; row <= maxRow; row++) {
            int offRow = row * cols;
            for (int col = minCol; col <= maxCol; col++) {
                cards[offRow + col].update(elapsedTime);
            }
        }
    }

    @Override
    protected int getSpriteCount() { return 4; }
    @Override
    protected String getSpriteAsset() { return ("coin/coin_sm.png"); }

    @Override
    protected void stopRenderThread() {
        super.stopRenderThread();
        scoreLabel.text = "Score: 0";

        // Empties every range loop until onTick sets up the next level.
        maxCol = -1;
        maxRow = maxCol;
        levelCounter.resetTo(0);
        needsNewGame = true;
    }
}
