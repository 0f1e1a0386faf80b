/*
 * A single-method hook, called from Panel.dispose when an updater is set.
 */
package me.pou.pdev.widget;

public interface Updatable {

	public void tick();
}
