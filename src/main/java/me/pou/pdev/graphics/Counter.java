/*
 * Holds an integer as a decimal string offset by a seed picked once at random between 10000 and
 * 19999. Each update parses the string, adjusts it and stores it back, and getOffset subtracts the
 * seed to recover the caller's number.
 */
package me.pou.pdev.graphics;

/** Keeps an integer as text, offset by a random seed shared by all counters. */
public class Counter {

    private static String seed =
            "" + (int)(Math.random() * 10000 + 10000);
    private String value;

    public Counter(int val) {
        resetTo(val);
    }

    public Counter() {
        value = seed;
    }

    public int getOffset() {
        return Integer.parseInt(value)
                - Integer.parseInt(seed);
    }

    public void resetTo(int val) {
        // With seed "12345", resetTo(7) stores "12352", and getOffset then returns 7.
        value = "" + (Integer.parseInt(seed) + val);
    }

    public void increment() {
        value = "" + (Integer.parseInt(value) + 1);
    }

    public void add(int val) {
        value = "" + (Integer.parseInt(value) + val);
    }

    public void decrement() {
        value = "" + (Integer.parseInt(value) - 1);
    }

    public void subtract(int val) {
        value = "" + (Integer.parseInt(value) - val);
    }

}
