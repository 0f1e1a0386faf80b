/*
 * Supplies the eight ball colours for each palette id and holds the static listener that rebuilds
 * ball skins.
 */
package me.pou.pdev.game;

import me.pou.pdev.callback.ActionCallback;

public class Palettes {
    /**
     * Set by each SkinAssets constructor, which replaces any earlier listener, and cleared in
     * GameView.onStop.
     */
    public static ActionCallback skinListener;

    // Returns the eight ball colours of a palette.
    public static int[] getPalette(int paletteId) {
        // A new array is built on each call, so callers may change it freely.
        int[] c = new int[8];
        switch (paletteId) {
            case 2:
                c[0] = 16722474;
                c[1] = 65280;
                c[2] = 16776960;
                c[3] = 39423;
                c[4] = 16744192;
                c[5] = 16711935;
                c[6] = 16777215;
                c[7] = 10066329;
                break;
            case 3:
                c[0] = 25337;
                c[1] = 16771104;
                c[2] = 6065143;
                c[3] = 13546496;
                c[4] = 148124;
                c[5] = 9074176;
                c[6] = 16777215;
                c[7] = 10066329;
                break;
            case 4:
                c[0] = 45055;
                c[1] = 16449629;
                c[2] = 6157567;
                c[3] = 16093862;
                c[4] = 25223;
                c[5] = 9109812;
                c[6] = 16777215;
                c[7] = 10066329;
                break;
            case 5:
                c[0] = 9326336;
                c[1] = 4220440;
                c[2] = 9923644;
                c[3] = 14276748;
                c[4] = 6242593;
                c[5] = 10135629;
                c[6] = 16777215;
                c[7] = 10066329;
                break;
            case 6:
                c[0] = 15073382;
                c[1] = 1870848;
                c[2] = 16744632;
                c[3] = 3407616;
                c[4] = 8519745;
                c[5] = 16737792;
                c[6] = 16777215;
                c[7] = 10066329;
                break;
            // Any id other than 2 to 6 gets this palette. The last two entries are the same in
            // every palette.
            default:
                c[0] = 16744624;
                c[1] = 4387636;
                c[2] = 15855416;
                c[3] = 6341885;
                c[4] = 16744482;
                c[5] = 12154108;
                c[6] = 16777215;
                c[7] = 10066329;
                break;
        }
        return c;
    }
}
