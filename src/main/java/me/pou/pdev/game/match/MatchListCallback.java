/*
 * Receives one page of matches with paging numbers and the total match count.
 */
package me.pou.pdev.game.match;

import java.util.ArrayList;

public interface MatchListCallback {

	public void onListReady(ArrayList matches, int currentPage, int totalPages, int matchCount);
}
