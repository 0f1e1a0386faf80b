/*
 * Runs a word-tracing minigame. Each round picks a random word and hides its letters as a chain of
 * orthogonally adjacent tiles in a square grid of random letters, and the player drags across
 * tiles to spell it before a draining time bar empties. onTick builds a round whenever
 * needsNewRound is set and drains the timer. onTouchHeld extends or trims the dragged path and
 * checks it against the word, and endTouch clears a failed path. layout scales the grid to fit
 * below the bar, and draw renders tiles and word labels in that scaled grid space.
 */
package me.pou.pdev.game.pouwords;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.SensorEvent;

import java.util.ArrayList;

import me.pou.pdev.App;
import me.pou.pdev.R;
import me.pou.pdev.audio.Sfx;
import me.pou.pdev.game.GameView;
import me.pou.pdev.game.SkinAssets;
import me.pou.pdev.graphics.Assets;
import me.pou.pdev.graphics.Counter;
import me.pou.pdev.graphics2.TextLabel;
import me.pou.pdev.minigame.GameData;
import me.pou.pdev.scene.GameState;

public class PouWordsView extends GameView {
    /**
     * Row-major grid: the tile at row r and column c sits at index r * columnCount + c, the scheme
     * that pickNeighbor and onTouchHeld both use.
     */
    Tile[] tiles;
    private Tile lastSelectedTile;
    /**
     * Tiles of the current drag in touch order; entry i is compared with the word's letter i.
     */
    private ArrayList selectedTiles;
    private int rowCount;
    private int columnCount;
    private float tileWidth;
    private float tileHeight;
    private float gridWidth;
    private float gridHeight;
    private SkinAssets grid;
    private String[] wordLetters;
    private int wordLength;
    private TextLabel[] letterLabels;
    private float letterSpacing;
    private Counter roundCounter;
    private int tileCount;
    private Paint timerPaint;
    private Paint timerTrackPaint;
    private float scaledTileWidth;
    private float scaledTileHeight;
    private float gridLeft;
    private float gridTop;
    private float gridRight;
    private float gridScale;
    private float scaledGridWidth;
    private float scaledGridHeight;
    /**
     * Target width of the green part of the time bar; barSplit eases toward it each tick and is
     * what gets drawn.
     */
    private float timeWidth;
    /**
     * Set when the word is spelled; it blocks further selection during the same touch until
     * endTouch clears it.
     */
    private boolean wordCompleted;
    private boolean timerRunning;
    private float timeDrainRate;
    private float timeBonusPerWord;
    private float headerHeight;
    private ArrayList words;
    /**
     * Tells the next onTick to build a round; a solved word and stopRenderThread set it.
     */
    private boolean needsNewRound;
    private float rowsTop;
    private Paint backgroundPaint = new Paint();
    private float gameHeight;
    private float barTop;
    private float barBottom;
    private float barSplit;
    private boolean timeLabelVisible;
    private TextLabel timeLabel;
    /**
     * Row count the current tiles array was built for, so createTiles can skip rebuilding when the
     * size is unchanged.
     */
    private int builtRowCount;
    /**
     * Frame index for unselected tiles; activeStyle marks selected ones, and the two always differ
     * within a round.
     */
    private int idleStyle;
    private int activeStyle;

    public PouWordsView(App app, GameState state, GameData data) {
        super(app, state, data);
        backgroundPaint.setColor(0xff222222);
        // One word per line of the raw resource; onTick draws a random entry each round.
        words = Assets.readLines(app, R.raw.words);
        headerHeight = 70 * scale;
        // Ten labels are pooled; onTick fills the first wordLength of them and parks the rest
        // off-screen.
        letterLabels = new TextLabel[10];
        for (int i = 0; i < 10; i++) {
            TextLabel wordLabel = new TextLabel("", 36, Color.WHITE, 0, 0, app.typeface);
            wordLabel.setAlign(Paint.Align.CENTER);
            letterLabels[i] = wordLabel;
        }
        letterSpacing = 40 * scale;
        rowCount = 5;
        columnCount = 5;
        createTiles(false);

        timerPaint = new Paint();
        timerPaint.setColor(0xff00ff00);
        timerTrackPaint = new Paint();
        timerTrackPaint.setColor(0xff444444);
        timeLabel = new TextLabel("Time", 30, Color.WHITE, 6, 0xff000000, app.typeface);
        roundCounter = new Counter();
        selectedTiles = new ArrayList(2);
    }

    private void placeTiles() {
        // Tiles are centered in their cells in unscaled grid space below the header; with
        // tileWidth 96 and tileHeight 86.4 the first center is (48, headerHeight + 43.2).
        float tileY = headerHeight + 0.5f * tileHeight;
        for (int i = 0; i < rowCount; i++) {
            float tileX = 0.5f * tileWidth;
            int rowIndex = i * columnCount;
            for (int j = 0; j < columnCount; j++) {
                tiles[rowIndex + j].centerAt(tileX, tileY);
                tileX += tileWidth;
            }
            tileY += tileHeight;
        }
    }

    /**
     * Directions are tried in order: previous row, next row, previous column, next column. Each is
     * tried with probability one half and only if that neighbor is inactive, so the result can be
     * null even when a free neighbor exists. Returning only inactive tiles keeps the word path
     * from crossing itself.
     */
    private Tile pickNeighbor(Tile tile) {
        Tile neighbor = null;
        if (Math.random() < 0.5 && tile.posX > 0) {
            neighbor = tiles[(tile.posX - 1) * columnCount + tile.posY];
            if (neighbor.active) {
                neighbor = null;
            }
        }
        if (neighbor == null && Math.random() < 0.5 && tile.posX < rowCount - 1) {
            neighbor = tiles[(tile.posX + 1) * columnCount + tile.posY];
            if (neighbor.active) {
                neighbor = null;
            }
        }
        if (neighbor == null && Math.random() < 0.5 && tile.posY > 0) {
            neighbor = tiles[tile.posX * columnCount + tile.posY - 1];
            if (neighbor.active) {
                neighbor = null;
            }
        }
        if (neighbor == null && Math.random() < 0.5 && tile.posY < columnCount - 1) {
            neighbor = tiles[tile.posX * columnCount + tile.posY + 1];
            if (neighbor.active) {
                neighbor = null;
            }
        }
        return neighbor;
    }

    private void createTiles(boolean updateLayout) {
        // This class always sets rows and columns equal, so comparing the row count alone detects
        // a size change.
        if (builtRowCount == rowCount) {
            return;
        }
        builtRowCount = rowCount;
        // Integer division runs before scaling, so 7 columns give 480 / 7 = 68 rather than 68.57,
        // and the grid ends up slightly narrower than 480.
        tileWidth = (480 / columnCount) * scale;
        tileHeight = tileWidth * 0.9f;
        gridWidth = tileWidth * columnCount;
        // gridHeight includes the header strip where the word's letters are drawn.
        gridHeight = (tileHeight * rowCount) + headerHeight;
        grid = new SkinAssets(app, saveState, tileWidth, false, false, false, new TileRefresher(this));
        tileCount = rowCount * columnCount;
        tiles = new Tile[tileCount];
        int x = 0;
        int y = 0;
        // Fills in row-major order: y counts columns and wraps into the next row x, so the x and y
        // passed to each tile are its row and column.
        for (int i = 0; i < tileCount; i++) {
            tiles[i] = new Tile(grid, x, y);
            y++;
            if (y == columnCount) {
                x++;
                y = 0;
            }
        }
        if (updateLayout) {
            layout();
        }
    }

    /**
     * Only orthogonal steps count: (1,1) to (2,2) gives deltas 1 and 1 and is rejected, as is the
     * tile itself with deltas 0 and 0.
     */
    private boolean isAdjacent(Tile current, Tile last) {
        int deltaX = Math.abs(current.posX - last.posX);
        int deltaY = Math.abs(current.posY - last.posY);
        return (deltaX == 1 && deltaY == 0) || (deltaX == 0 && deltaY == 1);
    }

    @Override
    protected void layout() {
        super.layout();
        gameHeight = this.height;
        rowsTop = gameHeight - gridHeight;
        // If the grid is taller than the space below the bar, shrink it to fit exactly. gameHeight
        // - rowsTop equals gridHeight, so height 800, bar 100 and grid 900 give gridScale = 700 /
        // 900, about 0.78.
        if (rowsTop < barHeight) {
            gridScale = (gameHeight - barHeight) / (gameHeight - rowsTop);
            rowsTop = barHeight;
        } else {
            gridScale = 1;
        }
        scaledTileWidth = gridScale * tileWidth;
        scaledTileHeight = gridScale * tileHeight;
        scaledGridWidth = gridScale * gridWidth;
        scaledGridHeight = gridScale * gridHeight;
        // gridLeft centers the scaled grid horizontally; gridTop skips the scaled header, so touch
        // math maps straight onto tile rows.
        gridLeft = centerX - (scaledGridWidth / 2);
        gridRight = width - gridLeft;
        gridTop = rowsTop + (headerHeight * gridScale);
        // Letter labels use the grid's unscaled coordinates, since draw applies the translate and
        // gridScale to them.
        float labelY = headerHeight - 20 * scale;
        for (TextLabel textLabel : letterLabels) {
            textLabel.y = labelY;
        }
        // The time bar fills the gap between barHeight and the grid top; if that gap is under 5 *
        // scale, the bar gets that minimum height ending at the grid top instead.
        barBottom = rowsTop;
        if (barBottom - barHeight < 5 * scale) {
            barTop = barBottom - (5 * scale);
        } else {
            barTop = barHeight;
        }
        float barHeight = barBottom - barTop;
        // At scale 1 a 60-pixel bar puts the label at barTop + min(40, 40), and a 50-pixel bar
        // puts it at barTop + 35.
        timeLabelVisible = barHeight > 40 * scale;
        if (timeLabelVisible) {
            timeLabel.setPosition(15 * scale, barTop + Math.min((barHeight / 2) + (10 * scale), 40 * scale));
        }
        placeTiles();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
    }

    @Override
    public void draw(Canvas c, float frameTime) {
        c.drawRect(0, 0, this.width, this.height, backgroundPaint);
        if (this.scene == null) {
            // The green part runs from the left edge to barSplit, and the grey track fills the
            // rest.
            c.drawRect(0, barTop, barSplit, barBottom, timerPaint);
            c.drawRect(barSplit, barTop, this.width, barBottom, timerTrackPaint);
            if (timeLabelVisible) {
                timeLabel.draw(c);
            }
            // Tiles and letter labels are drawn in grid space: origin at the grid's top left,
            // above the header, scaled by gridScale.
            c.save();
            c.translate(gridLeft, rowsTop);
            if (gridScale != 1) {
                c.scale(gridScale, gridScale);
            }
            for (int i = 0; i < wordLength; i++) {
                letterLabels[i].draw(c);
            }
            for (Tile tile : tiles) {
                tile.draw(c);
            }
            c.restore();
        }
        super.draw(c, frameTime);
    }

    @Override
    public void onTick(double dt) {
        int round;
        // Round setup: resize the grid for the round, pick a word, lay it out as a path, fill the
        // rest randomly, restyle the tiles and set the drain rate.
        if (needsNewRound) {
            needsNewRound = false;
            roundCounter.increment();
            round = roundCounter.getOffset();
            scoreLabel.text = "Word " + round;
            // The grid grows by one row and one column every 20 rounds, capped at 8 by 8 from
            // round 61 on.
            if (round <= 20) {
                columnCount = 5;
                rowCount = 5;
            } else if (round <= 40) {
                columnCount = 6;
                rowCount = 6;
            } else if (round <= 60) {
                columnCount = 7;
                rowCount = 7;
            } else {
                columnCount = 8;
                rowCount = 8;
            }
            // createTiles rebuilds and lays out only when the size changed, so placeTiles still
            // runs to re-center tiles reused from the last round.
            createTiles(true);
            placeTiles();
            for (int i = 0; i < tileCount; i++) {
                tiles[i].reset();
            }
            String word = (String) words.get((int) (Math.random() * ((double) words.size())));
            // one entry per character
            wordLetters = word.split("(?!^)");
            wordLength = wordLetters.length;
            // Labels are centered on centerX: four letters at spacing 40 give wordX = centerX - 80
            // and letters at centerX - 60, -20, +20 and +60.
            float wordX = centerX - ((((float) wordLength) * letterSpacing) / 2);
            float letterX = wordX + (letterSpacing / 2);
            for (int i = 0; i < 10; i++) {
                if (i < wordLength) {
                    TextLabel label = letterLabels[i];
                    label.setText(wordLetters[i]);
                    label.x = letterX + (((float) i) * letterSpacing);
                } else {
                    // Unused labels are parked off-screen to the left.
                    letterLabels[i].x = -this.width;
                }
            }
            // lay the word out along a snaking path, row by row
            int tIndex = 0;
            Tile[] validTiles = new Tile[wordLength];
            for (int y = 0; y < rowCount; y++) {
                int xIndex = y * columnCount;
                // Even rows run left to right and odd rows right to left, so consecutive letters
                // always land on orthogonally adjacent tiles; tiles past the word are marked
                // inactive.
                if (y % 2 == 0) {
                    for (int x = 0; x < columnCount; x++) {
                        if (tIndex < wordLength) {
                            Tile tile = tiles[x + xIndex];
                            tile.active = true;
                            int tIndex2 = tIndex + 1;
                            validTiles[tIndex] = tile;
                            tIndex = tIndex2;
                        } else {
                            tiles[x + xIndex].active = false;
                        }
                    }
                } else {
                    for (int x = columnCount - 1; x >= 0; x--) {
                        if (tIndex < wordLength) {
                            Tile tile = tiles[x + xIndex];
                            tile.active = true;
                            int tIndex2 = tIndex + 1;
                            validTiles[tIndex] = tile;
                            tIndex = tIndex2;
                        } else {
                            tiles[x + xIndex].active = false;
                        }
                    }
                }
            }
            // slide the path around the grid by growing one end and dropping the other
            for (int i = 0; i < 100; i++) {
                // Each step moves one end of the chain onto a free neighbor and frees the tile at
                // the other end. validTiles therefore stays a non-crossing chain of adjacent tiles
                // in letter order, and a null neighbor just skips the step.
                if (Math.random() < 0.5) {
                    Tile nextTile = pickNeighbor(validTiles[0]);
                    if (nextTile != null) {
                        validTiles[wordLength - 1].active = false;
                        for (int j = wordLength - 1; j > 0; j--) {
                            validTiles[j] = validTiles[j - 1];
                        }
                        validTiles[0] = nextTile;
                        nextTile.active = true;
                    }
                } else {
                    Tile nextTile = pickNeighbor(validTiles[wordLength - 1]);
                    if (nextTile != null) {
                        validTiles[0].active = false;
                        for (int k = 0; k < wordLength - 1; k++) {
                            validTiles[k] = validTiles[k + 1];
                        }
                        validTiles[wordLength - 1] = nextTile;
                        nextTile.active = true;
                    }
                }
            }
            // validTiles[i] gets the word's letter i, so tracing the chain from index 0 spells the
            // word.
            for (int i = 0; i < wordLength; i++) {
                Tile tile = validTiles[i];
                tile.letter = wordLetters[i];
            }
            for (Tile tile : tiles) {
                if (!tile.active) {
                    // A random uppercase letter from A to Z fills every tile off the path; these
                    // letters may repeat letters of the word.
                    tile.letter = String.valueOf((char) ((int) ((Math.random() * 26) + 65)));
                }
            }
            for (Tile tile : tiles) {
                tile.updateLabel();
            }
            // idleStyle is redrawn until it differs from the previous round's, and activeStyle
            // until it differs from idleStyle; both loops need grid.frameCount of at least 2 to
            // finish.
            int lastIdleStyle = this.idleStyle;
            do {
                this.idleStyle = (int) (grid.frameCount * Math.random());
            } while (this.idleStyle == lastIdleStyle);
            do {
                this.activeStyle = (int) (grid.frameCount * Math.random());
            } while (this.idleStyle == this.activeStyle);
            for (Tile tile : tiles) {
                tile.setFrame(this.idleStyle);
            }
            lastSelectedTile = null;
            switch (rowCount) {
                case 5:
                    timeDrainRate = 0.05f * scale;
                    break;
                case 6:
                    timeDrainRate = 0.05f * scale;
                    break;
                case 7:
                    timeDrainRate = 0.04f * scale;
                    break;
                default:
                    timeDrainRate = 0.04f * scale;
                    break;
            }
            // At scale 1 on a 5 by 5 grid, drain 0.05 and a 4-letter word give 1.0 per word;
            // onTouchHeld adds it rowCount times for 5.0, worth 100 ticks of drain.
            timeBonusPerWord = (timeDrainRate * 5) * wordLength;
        }
        for (Tile tile : tiles) {
            tile.updateBlink(dt);
        }
        if (timerRunning) {
            // The target shrinks by a fixed amount per tick regardless of dt, and the drawn split
            // moves a fifth of the remaining gap toward it.
            timeWidth -= timeDrainRate;
            barSplit += (timeWidth - barSplit) / 5;
            float ratio = barSplit / this.width;
            // round is reused here as the red channel. Red stays 255 below half and then falls to
            // 0 at full, while green is 510 * ratio up to 255 at half. A ratio of 0.25 gives (255,
            // 127), and 0.75 gives (127, 255).
            round = ratio < 0.5f ? 255 : (int) (255.0 * (1.0 - (2.0 * (ratio - 0.5))));
            int g = ratio > 0.5f ? 255 : (int) (510 * ratio);
            timerPaint.setColor(Color.rgb(round, g, 0));
            // The game ends when the drawn bar, not the target, reaches zero.
            if (barSplit <= 0) {
                endGame(false, app.getResources().getString(R.string.game_time_up));
            }
        }
    }

    @Override
    public void onTouchHeld(float x, float y) {
        if (this.scene == null) {
            // The eyes get y relative to the grid's top edge, with x left in screen units.
            float relativeY = y - rowsTop;
            for (int i = 0; i < tileCount; i++) {
                tiles[i].updateEyes(x, relativeY);
            }
            if (!this.wordCompleted && x > gridLeft && x < gridRight && y > gridTop && y < gameHeight) {
                // A touch maps to a cell by dividing its offset from the tile area by the scaled
                // tile size, so row 0 starts at gridTop below the header.
                int tileX = (int) ((x - gridLeft) / scaledTileWidth);
                int tileY = (int) ((y - gridTop) / scaledTileHeight);
                Tile tile = tiles[tileX + (tileY * columnCount)];
                // A new drag starts when lastSelectedTile is null, dropping the path left over
                // from the previous touch.
                if (lastSelectedTile == null) {
                    selectedTiles.clear();
                }
                // The first tile is always taken; later ones are taken only if unselected and
                // orthogonally adjacent to the last, so the path never revisits a tile.
                if (lastSelectedTile == null || (!tile.selected && isAdjacent(tile, lastSelectedTile))) {
                    tile.selected = true;
                    tile.setFrame(activeStyle);
                    selectedTiles.add(tile);
                    int index = selectedTiles.size();
                    lastSelectedTile = tile;
                    // Pitch rises along the word: the 2nd correct letter of 4 plays at 1.5, and
                    // the last at 2.0.
                    if (index <= wordLength && tile.letter.equals(wordLetters[index - 1])) {
                        app.sound.play(Sfx.WORD_FOUND, 1f + ((float) index) / wordLength);
                    }
                    // Turns green the longest prefix of the path that matches the word; the loop
                    // stops at the first mismatch, so only a full-length match reaches the
                    // completion branch.
                    int endIndex = Math.min(index, wordLength);
                    int correctLetterIndex = 0;
                    while (correctLetterIndex < endIndex) {
                        if (!((Tile) selectedTiles.get(correctLetterIndex)).letter.equals(wordLetters[correctLetterIndex])) {
                            break;
                        }
                        letterLabels[correctLetterIndex].setTextColor(0xff00ff00);
                        if (correctLetterIndex == wordLength - 1) {
                            scoreCounter.add(1);
                            addCoins(2);
                            app.sound.play(Sfx.COIN_REWARD);
                            spawnParticle(gridLeft + gridScale * tile.x, rowsTop + gridScale * tile.y);
                            // The bonus target is capped at the full width.
                            timeWidth += ((float) rowCount) * timeBonusPerWord;
                            if (timeWidth > this.width) {
                                timeWidth = this.width;
                            }
                            this.needsNewRound = true;
                            this.wordCompleted = true;
                            app.sound.play(Sfx.ROUND_COMPLETE);
                            for (int i2 = 0; i2 < wordLength; i2++) {
                                letterLabels[i2].setTextColor(Color.WHITE);
                            }
                        }
                        correctLetterIndex++;
                    }
                    // Labels past the matched prefix go back to white, undoing green left by a
                    // longer earlier path.
                    while (correctLetterIndex < wordLength) {
                        letterLabels[correctLetterIndex].setTextColor(Color.WHITE);
                        correctLetterIndex++;
                    }
                } else if (tile.selected && tile != lastSelectedTile) {
                    // going back over the path drops every tile selected after this one
                    int index = selectedTiles.indexOf(tile);
                    for (int i3 = selectedTiles.size() - 1; i3 > index; i3--) {
                        Tile toUnselect = (Tile) selectedTiles.get(i3);
                        toUnselect.selected = false;
                        toUnselect.setFrame(this.idleStyle);
                        selectedTiles.remove(i3);
                    }
                    // The tile the path was trimmed back to becomes its end, so the drag continues
                    // from there.
                    lastSelectedTile = tile;
                }
                // The timer starts on the first touch inside the grid, not when the round appears.
                if (!timerRunning) {
                    timerRunning = true;
                }
            }
        }
    }

    @Override
    protected boolean endTouch(float x, float y) {
        boolean handled = super.endTouch(x, y);
        if (!handled && this.scene == null) {
            // An unsolved path has its selection and label colors reset; a solved one is left for
            // the next round setup to reset.
            if (!this.wordCompleted) {
                for (Tile tile : tiles) {
                    tile.selected = false;
                    tile.setFrame(this.idleStyle);
                }
                for (int i = 0; i < wordLength; i++) {
                    letterLabels[i].setTextColor(Color.WHITE);
                }
            }
            if (this.wordCompleted) {
                this.wordCompleted = false;
            }
            // Clearing lastSelectedTile makes the next touch start a fresh path.
            lastSelectedTile = null;
        }
        return true;
    }

    @Override
    protected String getSpriteAsset() {
        return "coin/coin_sm.png";
    }

    @Override
    protected int getSpriteCount() {
        return 4;
    }

    @Override
    protected void stopRenderThread() {
        super.stopRenderThread();
        // Resets the run with a full bar, a stopped timer, the round counter at 0 and
        // needsNewRound set, so the next onTick opens a new round sized by the round thresholds.
        this.scoreLabel.text = "Round 1";
        this.timerRunning = false;
        this.barSplit = this.timeWidth = this.width;
        this.timerPaint.setColor(0xff00ff00);
        this.columnCount = 0;
        this.rowCount = 0;
        this.roundCounter.resetTo(0);
        this.needsNewRound = true;
        this.wordCompleted = false;
    }
}
