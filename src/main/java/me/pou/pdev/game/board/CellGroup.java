/*
 * Collects the tiles of one run of equal cells; color holds the player slot they share.
 */
package me.pou.pdev.game.board;

import java.util.ArrayList;

public class CellGroup {
	
	public int color;
	public ArrayList cells;

	public CellGroup() {
    	cells = new ArrayList();
    }
}
