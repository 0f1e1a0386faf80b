/*
 * Callback with one no-argument method, run when an unlock finishes.
 */
package me.pou.pdev.ui.dialog;

public interface Action {
	void perform();
}
