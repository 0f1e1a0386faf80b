/*
 * Holds one connected group of cells sharing a frame index, stored in color.
 */
package me.pou.pdev.game.colormatch;

import java.util.ArrayList;

public class MatchGroup {
	public int color;
	public ArrayList cells = new ArrayList();
}
