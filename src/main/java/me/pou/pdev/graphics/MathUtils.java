/*
 * Provides geometry helpers: the straight-line distance between two points and two identical
 * Catmull-Rom cubic interpolators.
 */
package me.pou.pdev.graphics;

public class MathUtils {

    public static double distance(float x1, float y1, float x2, float y2) {
        return Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2));
    }

    /**
     * Interpolates from b at t = 0 to c at t = 1, with a and d as the neighbouring points that
     * shape the curve. At t = 1 every term but 2c cancels, which leaves c.
     */
    public static float cubicInterpolate(float t, float a, float b, float c, float d) {

        return (float) (0.5 * ((2 * b) +
                (-a + c) * t +
                (2 * a - 5 * b + 4 * c - d) * Math.pow(t, 2) +
                (-a + 3 * b - 3 * c + d) * Math.pow(t, 3)));
    }

    public static float cubicSpline(float t, float a, float b, float c, float d) {

        return (float) (0.5 * ((2 * b) +
                (-a + c) * t +
                (2 * a - 5 * b + 4 * c - d) * Math.pow(t, 2) +
                (-a + 3 * b - 3 * c + d) * Math.pow(t, 3)));
    }

}
