/*
 * Pairs a game id with its score, held in a Counter built from the initial value.
 */
package me.pou.pdev.game.highscores;

import me.pou.pdev.graphics.Counter;

public class GameScore {

    public int gameId;
    public Counter score;

    public GameScore(int gameId, int score) {
        this.gameId = gameId;
        this.score = new Counter(score);
    }
}
