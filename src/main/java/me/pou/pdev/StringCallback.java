/*
 * Receives one string; the dialog submit listeners clear App's pending callback before calling it.
 */
package me.pou.pdev;

public interface StringCallback {
    void onText(String text);
}
