/*
 * Receives the coin amount of a pack the player picked in the coin list.
 */
package me.pou.pdev.shop.coins;

public interface CoinChoiceListener {
    void onCoinsChosen(int i);
}
