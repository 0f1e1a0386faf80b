/*
 * Plays four tap games through real touch events on a Robolectric App. open walks the game list
 * and the start screen's Play, touch and tap queue MotionEvents that the next update hands to the
 * game, and step advances the shared clock by 1/60 s a frame until a scene shows. Each game test
 * scores, then coinsThenTimeUp checks the balance against the one read in start, which must run
 * before any open.
 */
package me.pou.pdev.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.view.KeyEvent;
import android.view.MotionEvent;
import java.util.ArrayList;
import java.util.List;
import me.pou.pdev.App;
import me.pou.pdev.game.matchtap.TileGroup;
import me.pou.pdev.game.pouwords.Tile;
import me.pou.pdev.graphics2.Button;
import me.pou.pdev.graphics2.Sprite;
import me.pou.pdev.minigame.GameData;
import me.pou.pdev.widget.Widget;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A round of Match Tap, Color Tap, Memory and pet Words, opened from the game list and played by taps and drags:
 * each coin reaches the balance as it is picked up, the time running out ends the round with its score as the
 * record and no second credit. The pause menu stops the clock, resumes, and quits to the start screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TapRoundsTest {
    App app;
    /**
     * Seconds handed to update; it only grows, so each frame sees time move forward.
     */
    double clock;
    /**
     * The coin total before the round, the baseline for every credit check.
     */
    int balance;

    @Before
    public void start() {
        app = Robolectric.buildActivity(App.class).setup().get();
        balance = app.gameState.coinStore.getCoinTotal();
    }

    /** The game room's Games button, the game's card in the list, then Play on the start screen. */
    static GameView open(App app, int id) {
        // Cards match by identity of their game field with the requested game; the touched card
        // opens the view that GameRound.shown then returns.
        for (Object card : GameRound.games(app).items) {
            if (getField(card, "game") == app.gameState.games.getGame(id)) ((Widget) card).onTouch(0, 0);
        }
        GameView v = (GameView) GameRound.shown(app);
        Sprite play = ((GameOverView) v.scene).playAgainButton;
        touch(v, MotionEvent.ACTION_DOWN, play.getCenterX(), play.getCenterY());
        touch(v, MotionEvent.ACTION_UP, play.getCenterX(), play.getCenterY());
        // The queued touches are handled only on a frame, so one runs before checking that the
        // start screen closed.
        v.update(0);
        assertNull(v.scene);
        return v;
    }

    /** A finger event on the game view; the next frame hands it to the game. */
    static void touch(GameView v, int action, float x, float y) {
        v.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    void tap(GameView v, float x, float y) {
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        touch(v, MotionEvent.ACTION_UP, x, y);
        v.update(clock += 1 / 60.0);
    }

    void step(GameView v, int ticks) {
        // Stops once a scene shows; 20000 ticks give about 333 s of clock.
        for (int i = 0; i < ticks && v.scene == null; i++) v.update(clock += 1 / 60.0);
    }

    /** Checks the coins credited so far, then lets the time run out. */
    void coinsThenTimeUp(GameView v, int id, int coins) {
        // The coins must be credited before time runs out; an unchanged total after the results
        // screen shows ending credits nothing more.
        assertTrue(coins > 0);
        assertEquals(balance + coins, app.gameState.coinStore.getCoinTotal());
        step(v, 20000);
        assertTrue(v.scene instanceof GameOverView);
        assertEquals(v.scoreCounter.getOffset(), ((GameData) app.gameState.games.getGame(id)).hotStreak.getOffset());
        assertEquals(balance + coins, app.gameState.coinStore.getCoinTotal());
    }

    @Test
    public void matchTapClearsGroupsUntilACoinTile() {
        GameView v = open(app, 11);
        step(v, 5);
        // The cell centre is tapped: posY picks the 80 px column, posX the 72 px row below y 296.
        while (v.coinCounter.getOffset() == 0 && v.scene == null) {
            BallView t = (BallView) ((TileGroup) getField(v, "hintGroup")).tiles.get(0);
            tap(v, t.posY * 80 + 40, 296 + t.posX * 72 + 36);
            step(v, 5);
        }
        assertTrue(v.scoreCounter.getOffset() >= 3);
        coinsThenTimeUp(v, 11, v.coinCounter.getOffset());
    }

    @Test
    public void colorTapTurnsTheAreaOneColour() {
        GameView v = open(app, 12);
        step(v, 1);
        BallView[] cells = getField(v, "cells");
        // The target is the colour at index 2 * 6 + 2 = 14; every other-coloured cell is tapped
        // once.
        int colour = cells[2 * 6 + 2].frameIndex;
        for (BallView c : cells) {
            if (c.frameIndex != colour) tap(v, c.posY * 80 + 40, 320 + c.posX * 80 + 40);
        }
        int score = v.scoreCounter.getOffset();
        assertTrue(score > 0);
        // One coin plus one per 6 points: a score of 13 gives 13 / 6 + 1 = 3.
        assertEquals(score / 6 + 1, v.coinCounter.getOffset());
        coinsThenTimeUp(v, 12, score / 6 + 1);
    }

    @Test
    public void memoryFindsAPair() {
        GameView v = open(app, 13);
        step(v, 200);
        // Each try taps the card at (40, 520), then card k, k % 6 its column and k / 6 its row,
        // until a pair scores 20.
        for (int k = 1; k < 12 && v.scoreCounter.getOffset() == 0; k++) {
            tap(v, 40, 520);
            tap(v, k % 6 * 80 + 40, 520 + k / 6 * 80);
            step(v, 40);
        }
        assertEquals(20, v.scoreCounter.getOffset());
        coinsThenTimeUp(v, 13, 1);
    }

    @Test
    public void wordsDragAlongTheHiddenWord() {
        GameView v = open(app, 23);
        step(v, 1);
        // A down on the first letter and moves on the rest, a frame after each, make one
        // continuous drag.
        int action = MotionEvent.ACTION_DOWN;
        for (Tile t : spell(getField(v, "tiles"), getField(v, "wordLetters"), new ArrayList<>())) {
            touch(v, action, t.posY * 96 + 48, 368 + t.posX * 86.4f + 43);
            action = MotionEvent.ACTION_MOVE;
            v.update(clock += 1 / 60.0);
        }
        touch(v, MotionEvent.ACTION_UP, 0, 0);
        v.update(clock += 1 / 60.0);
        assertEquals(1, v.scoreCounter.getOffset());
        coinsThenTimeUp(v, 23, 2);
    }

    /**
     * Depth-first search for distinct tiles spelling word in order, each one step from the last; a
     * dead end removes its tile and tries the next, and null means no chain exists.
     */
    static List<Tile> spell(Tile[] tiles, String[] word, List<Tile> path) {
        if (path.size() == word.length) return path;
        Tile last = path.isEmpty() ? null : path.get(path.size() - 1);
        for (Tile t : tiles) {
            if (t.letter.equals(word[path.size()]) && !path.contains(t)
                    && (last == null || Math.abs(t.posX - last.posX) + Math.abs(t.posY - last.posY) == 1)) {
                path.add(t);
                if (spell(tiles, word, path) != null) return path;
                path.remove(t);
            }
        }
        return null;
    }

    @Test
    public void pauseMenuResumesAndQuits() {
        GameView v = open(app, 12);
        step(v, 10);
        // A whole second then passes with elapsedTime unchanged, so the clock stops while paused.
        app.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertTrue(v.scene instanceof GameMenuView);
        double paused = v.elapsedTime;
        v.update(clock += 1);
        assertEquals(paused, v.elapsedTime, 0);
        Button resume = getField(v.scene, "continueButton");
        tap(v, 240, resume.getTop() + resume.height / 2);
        assertNull(v.scene);
        step(v, 10);
        assertTrue(v.elapsedTime > paused);

        app.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        Button quit = getField(v.scene, "exitButton");
        tap(v, 240, quit.getTop() + quit.height / 2);
        assertTrue(v.scene instanceof GameOverView);
        // For a fresh app the record stays 0: a quit round is not recorded.
        assertEquals(0, ((GameData) app.gameState.games.getGame(12)).hotStreak.getOffset());
    }
}
