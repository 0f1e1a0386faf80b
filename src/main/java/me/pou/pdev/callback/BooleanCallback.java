/*
 * A listener notified with the new boolean value on each change.
 */
package me.pou.pdev.callback;

public interface BooleanCallback {
	
	public void onChange(boolean value);

}
