package me.pou.pdev.game;

/**
 * The result of a finished game for the game-over panel: won or lost, the closing message, the
 * score and the coins collected.
 */
public class GameOptions {
    public boolean won;
    public String message;
    public int score;
    public int coins;

    public GameOptions(boolean won, String message, int score, int coins) {
        this.won = won;
        this.message = message;
        this.score = score;
        this.coins = coins;
    }
}
