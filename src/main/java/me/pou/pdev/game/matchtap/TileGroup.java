/*
 * Holds one connected set of same-frame tiles and their shared frame.
 */
package me.pou.pdev.game.matchtap;

import java.util.ArrayList;

public class TileGroup {

	public int color;
    public ArrayList tiles;

    public TileGroup() {
        tiles = new ArrayList();
    }
}
