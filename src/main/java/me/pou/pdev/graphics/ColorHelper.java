/*
 * Converts a colour code from 1 to 20 into an ARGB int, a hue angle in degrees, a brightness
 * factor and an English name, each through its own switch, so one code means the same colour in
 * all four methods. applyShade combines hueAngle and brightnessFactor to recolour a bitmap through
 * Assets. Codes without a case fall to each method's default.
 */
package me.pou.pdev.graphics;

import android.graphics.Bitmap;
import android.graphics.Color;

public class ColorHelper {

    /**
     * Returns an Android ARGB int. Codes outside 1 to 20 give 0, which Android treats as fully
     * transparent black. The hex strings are parsed again on every call.
     */
    public static int colorValue(int code) {
        switch (code) {
            case 1: return Color.BLACK;
            default: return 0;
            case 18: return Color.WHITE;
            case 12: return Color.parseColor("#0055ff");
            case 13: return Color.parseColor("#00a9ff");
            case 14: return Color.CYAN;
            case 15: return Color.parseColor("#00ffa9");
            case 16: return Color.GREEN;
            case 17: return Color.parseColor("#aaff00");
            case 2: return Color.parseColor("#7f3f00");
            case 3: return Color.YELLOW;
            case 4: return Color.parseColor("#ffd400");
            case 5: return Color.parseColor("#ff7f00");
            case 6: return Color.RED;
            case 8: return Color.parseColor("#ff00aa");
            case 9: return Color.MAGENTA;
            case 10: return Color.parseColor("#aa00ff");
            case 11: return Color.parseColor("#6a00ff");
            case 7: return Color.parseColor("#ff0059");
            case 19: return Color.parseColor("#ff8080");
            case 20: return Color.parseColor("#888888");
        }
    }

    /**
     * Gives degrees on the colour wheel for applyShade's hue path. Black (1) shares the default
     * case, and white, pink and grey (18, 19, 20) have no case, so all of these return 0, like
     * red. Brown and orange both map to 30.
     */
    public static int hueAngle(int code) {
        switch (code) {
            case 1: default: return 0;
            case 6: return 0;
            case 7: return 340;
            case 8: return 320;
            case 9: return 300;
            case 10: return 280;
            case 11: return 265;
            case 12: return 220;
            case 13: return 200;
            case 14: return 180;
            case 15: return 160;
            case 16: return 120;
            case 17: return 80;
            case 2: return 30;
            case 5: return 30;
            case 3: return 60;
            case 4: return 50;
        }
    }

    /**
     * Only codes 1, 18, 19 and 20 have a level other than 1, and pink (19) is the only one at 0.5.
     */
    public static float brightnessFactor(int code) {
        switch (code) {
            case 1: return 0;
            default: return 1;
            case 18: return 0;
            case 19: return 0.5f;
            case 20: return 0;
        }
    }

    public static String colorName(int code) {
        switch (code) {
            case 1: return "black";
            default: return "";
            case 18: return "white";
            case 6: return "red";
            case 19: return "pink";
            case 20: return "grey";
            case 5: return "orange";
            case 3: return "yellow";
            case 4: return "gold";
            case 16: return "green";
            case 17: return "lime";
            case 12: return "blue";
            case 13: return "turquoise";
            case 14: return "cyan";
            case 15: return "aqua";
            case 7: return "rose";
            case 8: return "fuschia";
            case 9: return "magenta";
            case 10: return "purple";
            case 11: return "violet";
            case 2: return "brown";
        }
    }

    /**
     * For example, grey (20) calls applyLightness with 0 and 0.5, and black (1) with 0 and 0.07.
     * Brown (2) calls applyHue with 30 and 0.5, and orange (5) also uses hue 30 but with 1, so
     * only the last argument separates them.
     */
    public static Bitmap applyShade(Bitmap bitmap, int code) {
        // black, red, white, pink and grey are shaded by lightness, the rest by hue
        switch (code) {
            case 1: case 6: case 18: case 19: case 20:
                float desaturate = code == 1 ? 0.07f : code == 20 ? 0.5f : 1;
                return Assets.applyLightness(bitmap, brightnessFactor(code), desaturate);
            case 2: return Assets.applyHue(bitmap, hueAngle(code), 0.5f);
            default: return Assets.applyHue(bitmap, hueAngle(code), 1);
        }
    }

}
