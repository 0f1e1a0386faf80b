/*
 * Runs a tap-to-pop tile game on a 7-row by 6-column board. A tap on a connected group of three or
 * more tiles with the same frame removes them, drops the tiles above and refills the top, while a
 * tap on a smaller group is penalised. A pressure bar grows every tick and removed tiles drain it;
 * when it passes the screen width the game ends. Touch handling finds groups through the shared
 * visited and marked flags, removeTile shifts columns and sets fallCount, and onTick animates the
 * falls, pops, hint and shake. stopRenderThread resets the tuning values and reshuffles until
 * sendGameStart finds a group, which becomes the hint.
 */
package me.pou.pdev.game.matchtap;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.SensorEvent;

import java.util.ArrayList;
import java.util.Iterator;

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

public class MatchTapGameView extends GameView {

	/**
	 * Vertical extent of the pressure bar in screen pixels, computed in layout between the header
	 * bar and the board.
	 */
	private float barTop;
    private float barBottom;
    private boolean timerVisible;

    /**
     * Pressure in screen pixels: game events move targetPressure, and displayedPressure eases
     * toward it; displayedPressure above width ends the game.
     */
    private float displayedPressure;
    private float targetPressure;

    /**
     * Per-tick pressure growth, with its cap and its per-success increment; drainPerTile is the
     * pressure removed for each point of a removed tile's scoreValue.
     */
    private float pressureGain;
    private float maxPressureGain;
    private float pressureGainStep;
    private float drainPerTile;

    /**
     * The first group of at least three matching tiles, which starts pulsing as a hint once
     * nextHintTime passes; it also serves as a lock.
     */
    private TileGroup hintGroup;

    /**
     * Probability that a freshly drawn tile is special (shadow visible); it rises on each
     * successful tap up to maxSpecialChance.
     */
    private float specialChance;
    private float maxSpecialChance;
    private float specialChanceStep;

    private boolean shaking;

    private double shakeEndTime;

    /**
     * End of the stretch of 4 after the tenth combo tap during which further combo taps keep
     * shaking the board.
     */
    private double comboWindowEnd;
    /**
     * Shake offsets, each easing toward its own random target.
     */
    private float shakeX;
    private float shakeTargetX;
    private float shakeY;
    private float shakeTargetY;

    /**
     * Board rectangle on screen after scaling; boardScale shrinks the board when it does not fit
     * below the header.
     */
    private float boardLeft;
    private float boardRight;
    private float boardTop;
    private float boardBottom;

    private float boardScale;
    private float scaledCellWidth;
    private float scaledCellHeight;
    private float scaledBoardWidth;
    private float scaledBoardHeight;

    /**
     * 480 / columns is integer division giving 80, so a cell is 80 * scale wide and 72 * scale
     * tall, and the board is 480 * scale by 504 * scale.
     */
    private int rows = 7;
    private int columns = 6;
    private float cellWidth = (480 / columns) * scale;
    private float cellHeight = cellWidth * 0.9f;
    private float boardWidth = cellWidth * columns;
    private float boardHeight = cellHeight * rows;

    private int comboCount;

    /**
     * A successful tap counts as a combo when it comes within comboWindow of lastTapTime, both
     * measured on elapsedTime.
     */
    private double lastTapTime;
    private double comboWindow;

    private double nextHintTime;
    private double hintDelay;

    private SkinAssets board;

    private Counter tileTypes;

    /**
     * Row-major grid: the tile at row r and column c is tiles[r * columns + c]; these are
     * package-visible so TileRefresher can walk them.
     */
    int tileCount;
    BallView[] tiles;
    /**
     * Starting vertical velocity given to each tile that has to fall.
     */
    private float dropSpeed;
    /**
     * Fading copies of removed tiles; every access after construction locks this list.
     */
    private ArrayList poppingTiles;

    private Paint backgroundPaint;
    private Paint pressurePaint;
    private Paint reservePaint;

    private TextLabel timerLabel;

    public MatchTapGameView(App activity, GameState scene, GameData gameData) {
    	super(activity, scene, gameData);

        board = new SkinAssets(activity, scene, cellWidth, false, true, false, new TileRefresher(this));

        tileTypes = new Counter();

        tileCount = rows * columns;
        tiles = new BallView[tileCount];
        int currentX = 0;
        int currentY = 0;

        // Fills the grid row by row: currentX is the row and currentY the column, which wraps to 0
        // and advances the row after columns tiles, matching the index row * columns + column.
        for (int i = 0; i < tileCount; i++) {
            BallView t = new BallView(board, currentX, currentY);
            t.enableBitmapFilter();
            tiles[i] = t;
            currentY++;

            if (currentY == columns) {
                currentX++;
                currentY = 0;
            }
        }

        dropSpeed = 15f * scale;

        poppingTiles = new ArrayList();

        backgroundPaint = new Paint();
        backgroundPaint.setColor(0xFF222222);

        pressurePaint = new Paint();
        pressurePaint.setColor(0xFFFF0000);

        reservePaint = new Paint();
        reservePaint.setColor(0xFF444444);

        timerLabel = new TextLabel("Time", 30.0f, 0xFFFFFFFF, 6.0f, 0xFF000000, activity.typeface);
    }

    /**
     * Returns the first group of three or more connected same-frame tiles, scanning rows from top
     * to bottom, or null when the board has no valid move. Visited flags are cleared first because
     * collectGroup skips visited tiles, so a tile already taken into a small group is not used to
     * start a new search.
     */
    private TileGroup sendGameStart() {
        for (int i = 0; i < tileCount; i++) {
            tiles[i].visited = false;
        }

        BallView t;

        synchronized (tiles) {
            for (int x = 0; x < rows; x++) {
                int ex = x * columns;

                for (int y = 0; y < columns; y++) {
                    t = tiles[ex + y];

                    if (!t.visited) {
                        TileGroup group = new TileGroup();
                        group.color = t.frameIndex;
                        collectGroup(t, group);
                        if (group.tiles.size() > 2) return group;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Redraws every tile with a random frame below tileTypes.getOffset() and makes it special with
     * probability specialChance; callers repeat this until sendGameStart finds a group.
     */
    private void sendResult() {
        for (int i = 0; i < tileCount; i++) {
            BallView t = tiles[i];
            t.setFrame((int) (Math.random() * tileTypes.getOffset()));
            t.setShadowVisible(Math.random() < specialChance);
        }
    }

    /**
     * Leaves a growing, fading copy of the tile in poppingTiles, lowers targetPressure without
     * going below zero, adds scoreValue to the score, and pays a coin for a special tile only when
     * addScore is set.
     */
    private void removeTile(BallView t, boolean addScore) {
        BallView p = new BallView(board, 0, 0);
        p.copyFrom(t);
        p.setShadowVisible(false);
        p.setPosition(t.x, t.y);
        p.alphaStep = -10;
        p.scaleVelocityY = 0.03f;
        p.scaleVelocityX = 0.03f;
        p.enableBitmapFilter();

        synchronized (poppingTiles) {
            poppingTiles.add(p);
        }

        targetPressure -= t.scoreValue * drainPerTile;

        if (targetPressure < 0) {
            targetPressure = 0;
        }

        scoreCounter.add(t.scoreValue);
        scoreLabel.text = "Score: " + scoreCounter.getOffset();

        if (addScore && t.shadowVisible) {
            addCoins(1);
            spawnParticle(boardLeft + boardScale * t.x, boardTop + boardScale * t.y);
        }

        // Shifts the column down by one row from the removed tile upward, and each moved tile
        // falls one row more than the tile it came from. Example: after a first removal in a
        // column the new top tile has fallCount 1; a second removal copies that into row 1 as 2
        // and raises row 0 to 2, so both new tiles start two rows up.
        for (int i = t.posX; i > 0; i--) {
            BallView w = tiles[i * columns + t.posY];
            BallView s = tiles[(i - 1) * columns + t.posY];
            w.copyFrom(s);
            w.fallCount = s.fallCount + 1;
        }

        // The loop never writes row 0, so that tile gets a fresh random frame and has its
        // fallCount incremented rather than copied.
        BallView w = tiles[t.posY];
        w.setFrame((int) (Math.random() * tileTypes.getOffset()));
        w.setShadowVisible(Math.random() < specialChance);
        w.fallCount = w.fallCount + 1;
    }

    @Override
    protected void layout() {
        super.layout();

        // Anchors the board to the bottom of the screen; if its top would cross barHeight, the
        // board is scaled to fit exactly between the header and the bottom. Example: height 800,
        // barHeight 400 and boardHeight 504 give boardTop 296, so boardScale = 400 / 504 ≈ 0.79
        // and boardTop becomes 400.
        boardBottom = height;
        boardTop = boardBottom - boardHeight;

        if (boardTop < barHeight) {
            boardScale = (boardBottom - barHeight) / (boardBottom - boardTop);
            boardTop = barHeight;
        } else {
            boardScale = 1.0f;
        }

        scaledCellWidth = cellWidth * boardScale;
        scaledCellHeight = cellHeight * boardScale;
        scaledBoardWidth = boardWidth * boardScale;
        scaledBoardHeight = boardHeight * boardScale;

        boardLeft = centerX - scaledBoardWidth / 2.0f;
        // boardRight is width - boardLeft, which leaves the same margin on the right as on the
        // left.
        boardRight = width - boardLeft;

        // The pressure bar fills the gap between the header and the board but is never thinner
        // than 5 * scale; when the gap is smaller, the bar overlaps the header.
        barBottom = boardTop;

        if (boardTop - barHeight < 5 * scale) {
            barTop = barBottom - 5 * scale;
        } else {
            barTop = barHeight;
        }

        float barHeightReal = barBottom - barTop;
        // The timer label is shown only when the bar is taller than 40 * scale.
        timerVisible = barHeightReal > 40 * scale;

        if (timerVisible) {
            timerLabel.setPosition(15 * scale, barTop + Math.min(10 * scale + barHeightReal / 2.0f, 40 * scale));
        }

        // Tiles are placed in unscaled board coordinates; draw applies the board offset and
        // boardScale through the canvas.
        BallView t;
        float top = 0;

        for (int x = 0; x < rows; x++) {
            int ex = x * columns;
            float left = 0;

            for (int y = 0; y < columns; y++) {
                t = tiles[ex + y];
                t.setPosition(left, top);
                left += cellWidth;
            }

            top += cellHeight;
        }
    }

    @Override
    public void draw(Canvas canvas, float interpolation) {
        canvas.drawRect(0, 0, width, height, backgroundPaint);

        // The bar and board are drawn only while no scene overlays the game; super.draw runs in
        // every case.
        if (scene == null) {
            // The red part of the bar runs from x = 0 to displayedPressure, and the rest of the
            // width is grey.
            canvas.drawRect(0, barTop, displayedPressure, barBottom, pressurePaint);
            canvas.drawRect(displayedPressure, barTop, width, barBottom, reservePaint);

            if (timerVisible) {
                timerLabel.draw(canvas);
            }

            canvas.save();

            // The clip is set in screen coordinates before the translations, so the shake offset
            // cannot draw outside the board area.
            canvas.clipRect(boardLeft, boardTop, boardRight, boardBottom);
            canvas.translate(boardLeft, boardTop);

            if (shaking) {
                canvas.translate(shakeX, shakeY);
            }

            if (boardScale != 1.0f) {
                canvas.scale(boardScale, boardScale);
            }

            BallView t;

            // Pop effects are drawn before the live tiles, so the tiles cover them.
            synchronized (poppingTiles) {
                int count = poppingTiles.size();

                for (int i = 0; i < count; i++) {
                    t = (BallView) poppingTiles.get(i);
                    t.drawInterpolated(canvas, interpolation);
                }
            }

            for (int i = 0; i < tileCount; i++) {
                t = tiles[i];
                t.draw(canvas);
            }

            canvas.restore();
        }

        super.draw(canvas, interpolation);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
    }

    /**
     * Recursive flood fill over the four orthogonal neighbours: it adds each unvisited tile whose
     * frame equals group.color and marks it visited. On a single-colour board the recursion can
     * reach all 42 tiles.
     */
    public void collectGroup(BallView t, TileGroup group) {
        if (!t.visited && t.frameIndex == group.color) {
            group.tiles.add(t);
            t.visited = true;
            if (t.posX > 0) collectGroup(tiles[(t.posX - 1) * columns + t.posY], group);
            if (t.posY > 0) collectGroup(tiles[t.posX * columns + t.posY - 1], group);
            if (t.posY < columns - 1) collectGroup(tiles[t.posX * columns + t.posY + 1], group);
            if (t.posX < rows - 1) collectGroup(tiles[(t.posX + 1) * columns + t.posY], group);
        }
    }

    @Override
    public boolean canHandleTouch(float x, float y) {
    	if (!super.canHandleTouch(x, y)) {
            if (scene == null) {
                // For any touch while no scene is shown, the eyes track the touch in unscaled
                // board coordinates.
                float boardY = (y - boardTop) / boardScale;

                for (int i = 0; i < tileCount; i++) {
                    this.tiles[i].updateEyes((x - boardLeft) / boardScale, boardY);
                }

                if (x > boardLeft && x < boardRight && y > boardTop && y < boardBottom) {
                    BallView t;

                    // Per-tap flags are cleared across the board, so fallCount counts only this
                    // tap's removals.
                    for (int i = 0; i < tileCount; i++) {
                        t = this.tiles[i];
                        t.marked = false;
                        t.visited = false;
                        t.fallCount = 0;
                    }

                    // Converts the screen point to a cell using the scaled cell sizes. Example
                    // with scale and boardScale 1: x - boardLeft = 170 gives column 2, and y -
                    // boardTop = 150 gives row 2.
                    int column = (int) ((x - boardLeft) / scaledCellWidth);
                    int row = (int) ((y - boardTop) / scaledCellHeight);
                    t = this.tiles[column + row * columns];
                    TileGroup group = new TileGroup();
                    group.color = t.frameIndex;
                    collectGroup(t, group);

                    if (group.tiles.size() > 2) {
                        boolean shake = false;

                        // A successful tap within comboWindow of the previous one extends the
                        // combo; otherwise the combo resets to 0. The tenth combo tap starts a
                        // shake and opens a window of 4 in which every further combo tap also
                        // shakes; a combo tap after that window resets the count to 0.
                        if (elapsedTime < lastTapTime + comboWindow) {
                            comboCount++;

                            if (comboCount >= 10) {
                                if (comboCount == 10) {
                                    shake = true;
                                    comboWindowEnd = elapsedTime + 4;
                                } else if (elapsedTime > comboWindowEnd) {
                                    comboCount = 0;
                                } else {
                                    shake = true;
                                }
                            }

                            if (shake) {
                                shaking = true;
                                // The shake lasts 1 from this tap; any active shake also selects
                                // the blast sound below.
                                shakeEndTime = elapsedTime + 1.0f;
                            }
                        } else {
                            comboCount = 0;
                        }

                        lastTapTime = elapsedTime;

                        boolean specialPop = false;

                        for (BallView s : (ArrayList<BallView>) group.tiles) {
                            t = s;
                            t.marked = true;
                            t.scoreValue = 1;

                            if (t.shadowVisible) {
                                specialPop = true;
                            }

                            // During a shake, the four neighbours of each group tile are removed
                            // too; neighbours with another frame go through removeTile with
                            // addScore false, so they pay no coin.
                            if (shake) {
                                if (t.posX > 0) this.tiles[(t.posX - 1) * columns + t.posY].marked = true;
                                if (t.posX < rows - 1) this.tiles[(t.posX + 1) * columns + t.posY].marked = true;
                                if (t.posY > 0) this.tiles[t.posX * columns + t.posY - 1].marked = true;
                                if (t.posY < columns - 1) this.tiles[t.posX * columns + t.posY + 1].marked = true;
                            }
                        }

                        // Removing a tile rewrites only its own column at or above its row, so
                        // visiting tiles in ascending index order never moves a marked tile that
                        // is still to be visited.
                        for (int i = 0; i < tileCount; i++) {
                            t = this.tiles[i];

                            if (t.marked) {
                                removeTile(t, (t.frameIndex == group.color));
                            }
                        }

                        for (int i = 0; i < tileCount; i++) {
                            t = this.tiles[i];

                            // Each fallen tile is moved up by the rows it fell and given
                            // dropSpeed, so onTick animates it back down.
                            if (t.fallCount > 0) {
                                t.y -= t.fallCount * cellHeight;
                                t.velocityY = dropSpeed;
                            }
                        }

                        // Each successful tap raises pressure growth and special chance until they
                        // reach their caps.
                        if (pressureGain < maxPressureGain) pressureGain += pressureGainStep;
                        if (specialChance < maxSpecialChance) specialChance += specialChanceStep;

                        if (shaking) {
                            app.sound.play(Sfx.BLAST);
                        } else {
                            // The second argument grows by 0.1 per combo step, reaching 1.5 at a
                            // combo of 5.
                            app.sound.play(Sfx.POP, 1.0f + 0.1f * comboCount);
                        }

                        if (specialPop) {
                            app.sound.play(Sfx.COIN);
                        }

                        // Stop the current hint and restart its delay
                        synchronized (hintGroup) {
                            for (BallView h : (ArrayList<BallView>) hintGroup.tiles) {
                                h.setBeating(false);
                            }

                            nextHintTime = elapsedTime + hintDelay;
                        }

                        // Find the next hint group, reshuffling the board until one exists
                        hintGroup = sendGameStart();

                        while (hintGroup == null) {
                            sendResult();
                            hintGroup = sendGameStart();
                        }
                    } else {
                        // A tap on a group of fewer than three adds as much pressure as 60 ticks
                        // of growth.
                        targetPressure += pressureGain * 60;
                    }
                }

                // Any touch inside the board is consumed, hit or miss.
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean handleScroll(float downX, float downY, float lastX, float lastY, float currentX, float currentY) {
    	// Drags only turn the tiles' eyes toward the last point, in board coordinates; they never
    	// pop tiles.
    	if (!super.handleScroll(downX, downY, lastX, lastY, currentX, currentY)) {
            if (scene == null) {
                float y = (lastY - boardTop) / boardScale;

                for (int i = 0; i < tileCount; i++) {
                    tiles[i].updateEyes((lastX - boardLeft) / boardScale, y);
                }

                return true;
            }
        }

        return false;
    }

    @Override
    public void onTick(double elapsed) {
        BallView t;

        for (int i = 0; i < tileCount; i++) {
            t = tiles[i];
            t.updateBlink(elapsed);

            // Only moving tiles are stepped and settled.
            if (t.velocityY != 0) {
                t.updateMotion();
                t.settleY();
            }

            if (t.beating) {
                t.pulse(elapsed);
            }
        }

        synchronized (poppingTiles) {
            if (poppingTiles.size() > 0) {
                Iterator it = poppingTiles.iterator();

                while (it.hasNext()) {
                    BallView p = (BallView) it.next();
                    p.updateScale();
                    p.updateAlpha();
                    if (p.targetAlpha == 0) it.remove();
                }
            }
        }

        // Pressure grows by pressureGain every tick, and the bar closes a fifth of the gap each
        // tick. Example: with the target held at 100, the bar shows 20, then 36, then 48.8.
        targetPressure += pressureGain;
        displayedPressure += (targetPressure - displayedPressure) / 5.0f;

        // Once the bar passes the screen width, the game ends as time up.
        if (displayedPressure > width) {
            endGame(false, app.getResources().getString(R.string.game_time_up));
        }

        if (hintGroup != null) {
            synchronized (hintGroup) {
                // The hint starts beating once nextHintTime passes; nextHintTime then jumps 9999
                // ahead, so this fires once until a successful tap resets it.
                if (elapsed > nextHintTime) {
                    for (BallView h : (ArrayList<BallView>) hintGroup.tiles) {
                        h.setBeating(true);
                    }

                    nextHintTime = elapsed + 9999;
                }
            }
        }

        //  Shake
        if (shaking) {
            // On each axis the offset closes half its distance to a random target in [-5, 5) *
            // scale, and a new target is picked once the offset is within one pixel.
            if (elapsed > shakeEndTime) {
                shaking = false;
                shakeX = 0;
            } else {
                shakeX += (shakeTargetX - shakeX) / 2.0f;

                if (Math.abs(shakeX - shakeTargetX) < 1) {
                    shakeTargetX = (float) ((-5 + Math.random() * 10) * scale);
                }

                shakeY += (shakeTargetY - shakeY) / 2.0f;

                if (Math.abs(shakeY - shakeTargetY) < 1) {
                    shakeTargetY = (float) ((-5 + Math.random() * 10) * scale);
                }
            }
        }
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
    protected void stopRenderThread() {
        super.stopRenderThread();

        // Resets a round: score label, pressure, difficulty and hint timer. Example: pressureGain
        // climbs from 0.25 * scale to 0.8 * scale in about 110 successful taps, and specialChance
        // goes from 0 to 0.15 in 50.
        scoreLabel.text = "Score: 0";

        targetPressure = 0;
        displayedPressure = 0;
        pressureGain = 0.25f * scale;
        pressureGainStep = 0.005f * scale;
        maxPressureGain = 0.8f * scale;
        drainPerTile = 10.0f * scale;
        specialChance = 0;
        maxSpecialChance = 0.15f;
        specialChanceStep = 0.003f;

        hintDelay = 3;
        nextHintTime = hintDelay;

        // Stops any beating on the previous hint before it is replaced.
        if (hintGroup != null) {
            synchronized (hintGroup) {
                for (BallView h : (ArrayList<BallView>) hintGroup.tiles) {
                    h.setBeating(false);
                }
            }
        }

        // Frames are drawn below tileTypes.getOffset(), so the count is set before the board is
        // shuffled.
        tileTypes.resetTo(4);

        do {
            sendResult();
            hintGroup = sendGameStart();
        } while (hintGroup == null);

        // Reset combo
        comboWindow = 1.5;
        comboCount = 0;
        lastTapTime = 0;

        // Reset balls
        for (int i = 0; i < tileCount; i++) {
            tiles[i].reset();
        }

        // Reset pops
        synchronized (poppingTiles) {
            poppingTiles.clear();
        }

        // Shake
        shaking = false;
    }
}
