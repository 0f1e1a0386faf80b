/*
 * Receives a single int result, as StringCallback does for text.
 */
package me.pou.pdev;

public interface IntCallback {
    void onValue(int value);
}
